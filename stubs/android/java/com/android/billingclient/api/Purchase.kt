// Stand-in for Google Play Billing's purchase record: the product bought, its token, its state
// and whether it has been acknowledged.
package com.android.billingclient.api

class Purchase(val productId: String, val purchaseToken: String, val purchaseState: Int, var isAcknowledged: Boolean) {
    companion object {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

// Stand-in for Google Play Billing's acknowledge request: the token of the purchase to acknowledge.
package com.android.billingclient.api

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        /**
         * An unset token builds as empty here, while Play Billing's builder throws.
         */
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

/** Told the result of an acknowledge request. */
fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(result: m1.e)
}

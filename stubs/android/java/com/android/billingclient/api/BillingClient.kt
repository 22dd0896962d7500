// Stand-in for Google Play Billing's client: the store can't be had here. It connects at once,
// serves the details of the subscriptions in its catalog, and answers unpaid: a purchase flow
// ends with no purchase (as if the user closed the store's sheet) and the account owns nothing,
// unless a test's own call adds a purchase with addOwnedPurchase. Answers arrive on the main
// thread, as the store's do.
package com.android.billingclient.api

import android.os.Handler
import android.os.Looper

class BillingClient(private val onPurchasesUpdated: (m1.e, List<Purchase>?) -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var connected = false
    private val owned = ArrayList<Purchase>()

    /** The product ids of the purchase flows started, oldest first. */
    @JvmField val launched = ArrayList<String>()

    fun startConnection(onSetupFinished: (m1.e) -> Unit) {
        handler.post {
            connected = true
            onSetupFinished(m1.e(OK))
        }
    }

    fun endConnection() {
        connected = false
    }

    /** [endConnection] under the name the app calls it by. */
    fun b() = endConnection()

    /** The details of the catalog's products among productIds. */
    fun queryProductDetails(productIds: List<String>, onResult: (m1.e, l2.i_2) -> Unit) {
        val found = if (connected) productIds.mapNotNull { catalog[it] } else emptyList()
        handler.post { onResult(m1.e(if (connected) OK else SERVICE_DISCONNECTED), l2.i_2(found)) }
    }

    /** The subscriptions the account owns. */
    fun queryPurchases(onResult: (m1.e, List<Purchase>) -> Unit) {
        val list = if (connected) ArrayList(owned) else emptyList()
        handler.post { onResult(m1.e(if (connected) OK else SERVICE_DISCONNECTED), list) }
    }

    /** Opens the store's purchase sheet for the offer; here it closes with no purchase. */
    fun launchBillingFlow(details: m1.i_2, offerToken: String): m1.e {
        if (!connected) return m1.e(SERVICE_DISCONNECTED)
        launched.add(details.c)
        handler.post { onPurchasesUpdated(m1.e(USER_CANCELED), null) }
        return m1.e(OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // Unlike Play Billing, which answers SERVICE_DISCONNECTED while not connected, this stub
        // acknowledges whether or not a connection is up.
        val purchase = owned.firstOrNull { it.purchaseToken == params.purchaseToken }
        purchase?.isAcknowledged = true
        handler.post { listener.onAcknowledgePurchaseResponse(m1.e(if (purchase != null) OK else ITEM_NOT_OWNED)) }
    }

    /** For tests: the account owns this purchase from now on. The store itself never adds one. */
    fun addOwnedPurchase(purchase: Purchase) {
        owned.add(purchase)
    }

    companion object {
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_DISCONNECTED = -1
        const val ITEM_NOT_OWNED = 8

        /** The subscriptions on sale for this app, by product id, each with one weekly or yearly price. */
        @JvmField val catalog = linkedMapOf(
            "premium_yearly_android" to subscription("premium_yearly_android", "$39.99", 39_990_000),
            "premium_weekly" to subscription("premium_weekly", "$4.99", 4_990_000)
        )

        private fun subscription(id: String, price: String, micros: Long) =
            m1.i_2(id, arrayListOf(m1.h_2(b8.m_2(arrayListOf(m1.g_2(price, micros, "USD"))), "$id-offer")))
    }
}

/*
 * Billing calls go to the store client, and its answers are posted to the activity's handler for
 * PurchaseProcessor and DispatchTask kind 9. Products and owned purchases load only after
 * startConnection succeeds. Each purchase handed to handlePurchase goes to a PurchaseTask on the
 * executor, and grantSubscription writes the premium preferences. processedTokens and
 * purchaseSource are the state these steps share.
 */
package app.ui

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.zalrinex.nativeapp.MainActivity
import org.json.JSONObject

/**
 * The app's side of Play Billing: the premium subscriptions' details for the paywall, the purchase
 * flow, and owned purchases, each validated as a receipt (PurchaseTask) and acknowledged before
 * the subscription is granted.
 */
class BillingManager(@JvmField val activity: MainActivity) {
    /**
     * connected is set only when the connection succeeds, and nothing here clears it.
     */
    @JvmField var connected = false
    /** A finished purchase flow reports here; its purchases are handled with notify on. */
    @JvmField val billingClient = BillingClient { result, purchases -> activity.handler.post(PurchaseProcessor(result, purchases ?: emptyList<Purchase>(), this, true)) }
    val client get() = billingClient
    /** Told when a subscription is granted. */
    @JvmField var purchaseListener: (() -> Unit)? = null
    /** The loaded details of the subscriptions, by product id (replaced by app.ads.DispatchTask kind 9). */
    @JvmField val productDetails = LinkedHashMap<String, m1.i_2>()
    /** The paywall's, run when product details arrive. */
    @JvmField var productsListener: kotlin.jvm.functions.Function0<*>? = null
    /** Tokens of purchases being validated, so one is not handled twice at once. */
    @JvmField val processedTokens = HashSet<String>()
    /** The paywall source of the purchase flow last started. */
    @JvmField var purchaseSource = ""

    fun startConnection() {
        billingClient.startConnection { result ->
            if (result.a == 0) {
                // Only a result whose a is 0 goes on to load products and purchases; any other
                // result leaves connected false and does nothing further.
                connected = true
                refreshProducts()
                syncPurchases(false)
            }
        }
    }

    fun refreshProducts() {
        // The answer is posted to the main thread rather than handled on the thread the store
        // answers on.
        billingClient.queryProductDetails(PRODUCTS) { result, response -> activity.handler.post(app.ads.DispatchTask(9, result, this, response)) }
    }

    /** Hands each owned purchase to [handlePurchase]; notify when the user asked (restore). */
    fun syncPurchases(notify: Boolean) {
        billingClient.queryPurchases { result, purchases -> activity.handler.post(PurchaseProcessor(result, purchases, this, notify)) }
    }

    /**
     * This is an alias that behaves exactly like syncPurchases.
     */
    fun queryPurchases(notify: Boolean) = syncPurchases(notify)

    /** Opens the store's sheet for the product's first offer; nothing happens before its details load. */
    fun launchPurchaseFlow(productId: String, source: String) {
        val details = productDetails[productId] ?: return
        // If the product has no entry in h, the call ends silently without opening the sheet.
        val offer = details.h?.firstOrNull() ?: return
        // The source is recorded before launching, so handlePurchase can send it with the receipt.
        purchaseSource = source
        billingClient.launchBillingFlow(details, offer.token)
    }

    /** Validates a bought subscription's receipt off the main thread, once per token at a time. */
    fun handlePurchase(purchase: Purchase, notify: Boolean) {
        // Only PURCHASED states go on. add returns false for a token already in the set, so a
        // purchase reported twice while its first check is open is skipped.
        if (purchase.purchaseState != Purchase.PURCHASED || !processedTokens.add(purchase.purchaseToken)) return
        // The signed-in user id is captured now, so later steps can compare it with whoever is
        // signed in when the answer comes.
        val userId = activity.prefs.getString("userId")
        val checker = JSONObject()
            .put("productId", purchase.productId)
            .put("purchaseToken", purchase.purchaseToken)
            .put("packageName", activity.packageName)
            .put("userId", userId)
            .put("source", purchaseSource)
        // Validation runs on the activity's executor, with the user's session token read at this
        // moment.
        activity.executor.execute(PurchaseTask(this, checker, purchase.purchaseToken, userId, activity.prefs.getString("token"), purchase, notify))
    }

    companion object {
        @JvmField val PRODUCTS = listOf("premium_yearly_android", "premium_weekly")

        /** The receipt validator's address: the system property zalrinex.validator (a base URL) replaces its host. */
        @JvmStatic fun validatorUrl(url: String): String {
            // When the property is missing or blank, url is returned unchanged.
            val base = System.getProperty("zalrinex.validator")?.takeIf { it.isNotBlank() } ?: return url
            return base.removeSuffix("/") + "/" + url.substringAfter("://").substringAfter('/')
        }

        /** Marks the account premium as the server's login reply does for subscribers. */
        @JvmStatic fun grantSubscription(billing: BillingManager, purchaseToken: String, notify: Boolean) {
            val prefs = billing.activity.prefs
            // The three premium preferences are set to 1, and nothing here clears them.
            prefs.putString("sub", "1")
            prefs.putString("hideAds", "1")
            prefs.putString("viewsEnabled", "1")
            // The listener runs after the preferences are written, so it reads the granted state.
            billing.purchaseListener?.invoke()
            // A purchase the user just made or restored shows at once: the page on top is rebuilt.
            if (notify) billing.activity.showTopPage(true)
        }
    }
}

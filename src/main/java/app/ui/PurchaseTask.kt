/*
 * Validates a purchase and then grants or acknowledges it, with one Runnable class doing both
 * steps. Mode 0 posts the checker JSON to a validator, wraps the outcome in a Result, and posts a
 * mode 1 task carrying that Result to the activity's handler. Mode 1 clears the product from
 * processedTokens, then returns early if the activity is destroyed, either b_2.m check fails, or
 * validation failed. Otherwise it grants the subscription directly for an acknowledged purchase,
 * or asks the billing client to acknowledge it and leaves the rest to AcknowledgeListener. Mode 1
 * casts its source to Result, which is what mode 0 supplies.
 */
package app.ui

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.auth.b_2
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class PurchaseTask private constructor(
    val mode: Int,
    val controller: BillingManager,
    val source: Any,
    val productKey: String,
    val userId: String,
    val token: String,
    val purchase: Purchase,
    val notify: Boolean
) : Runnable {
    constructor(
        controller: BillingManager,
        checker: JSONObject,
        productKey: String,
        userId: String,
        token: String,
        purchase: Purchase,
        notify: Boolean
    ) : this(0, controller, checker, productKey, userId, token, purchase, notify)

    constructor(
        controller: BillingManager,
        productKey: String,
        userId: String,
        token: String,
        receipt: Any,
        purchase: Purchase,
        notify: Boolean
    ) : this(1, controller, receipt, productKey, userId, token, purchase, notify)

    override fun run() {
        when (mode) {
            0 -> {
                val checker = source as JSONObject
                // Validates the receipt off the main thread, then hands the result back to it.
                val receipt = runCatching {
                    val conn = URL(BillingManager.validatorUrl("https://validator.fovea.cc/v1/validate?appName=YOUR_APP_NAME&apiKey=YOUR_API_KEY"))
                        .openConnection() as HttpURLConnection
                    try {
                        conn.connectTimeout = 15000
                        conn.readTimeout = 15000
                        conn.requestMethod = "POST"
                        conn.doOutput = true
                        conn.setRequestProperty("Content-Type", "application/json")
                        conn.outputStream.use { it.write(checker.toString().toByteArray(Charsets.UTF_8)) }
                        if (conn.responseCode !in 200..299) error("Check failed.")
                        JSONObject(
                            BufferedReader(
                                InputStreamReader(conn.inputStream, Charsets.UTF_8),
                                DEFAULT_BUFFER_SIZE
                            ).use { it.readText() }
                        ).takeIf { it.optBoolean("ok") }
                            ?: error("Receipt validation failed")
                    } finally {
                        conn.disconnect()
                    }
                }
                controller.activity.handler.post(
                    PurchaseTask(
                        controller,
                        productKey,
                        userId,
                        token,
                        receipt,
                        purchase,
                        notify
                    )
                )
            }

            else -> {
                // This removal comes before every early return, so the product key is cleared even
                // when the result is discarded.
                controller.processedTokens.remove(productKey)
                val activity = controller.activity
                if (activity.isDestroyed ||
                    !b_2.m(activity, "userId", userId) ||
                    !b_2.m(activity, "token", token)
                ) return
                // A failed validation ends here silently, with no grant and no acknowledgment.
                if ((source as Result<*>).exceptionOrNull() != null) return
                // The same productKey and notify flow into the grant or, through the listener,
                // into the later step after acknowledgment.
                if (purchase.isAcknowledged) {
                    BillingManager.grantSubscription(controller, productKey, notify)
                } else {
                    controller.billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build(),
                        AcknowledgeListener(controller, userId, productKey, notify)
                    )
                }
            }
        }
    }
}

/*
 * Builds the gift page as one scrolling column: the recipient's name, the coin badge, the
 * reward-video button and an empty grid. The grid and the name view go to the getGifts reply
 * handler. The mutable fields are state shared with the listeners and dialogs the page creates.
 * balance and balanceView carry the coin count, dialog holds the open confirm dialog, and active
 * and generation mark which build is current. createRoot must run before updateBalance can show
 * anything, and dispose closes any open dialog.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.internal.play_billing.t1_2
import com.zalrinex.nativeapp.MainActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * The gifts page (route "gifts", id = the recipient's user id): the user's coins, the gifts on
 * sale (ReplyHandler2 kind 6 fills the grid), a confirm dialog per gift (app.ui.DispatchTask kind
 * 6) that sends it (GiftConfirmClickListener), and a rewarded ad that earns coins.
 */
class GiftDialog @Throws(JSONException::class) constructor(activity: MainActivity, route: JSONObject) : RoutePage(activity, route) {
    @JvmField val context: Context = activity
    /** The gift confirm dialog while it is up. */
    @JvmField var dialog: Dialog? = null
    /** The user's coins. */
    @JvmField var balance = 0L
    /** The recipient's username, shown under the title and in the confirm dialog. */
    @JvmField var pendingTag = ""
    /** True while the page is built and not disposed. */
    @JvmField var active = false
    /** Counts the builds of this page, so actions of an earlier build do nothing. */
    @JvmField var generation = 0
    /**
     * The text view of the balance badge. It is null until createRoot and replaced on each
     * rebuild.
     */
    @JvmField var balanceView: TextView? = null

    /**
     * Another name for pendingTag; reading or writing either one uses the same value.
     */
    var selection: String
        get() = pendingTag
        set(value) {
            pendingTag = value
        }

    /**
     * The route's id.
     */
    val recipientId: String get() = id

    /**
     * Reads the preference on each call, so a view takes the mode current when it is built.
     */
    fun isNightMode() = activity.prefs.getBoolean("nightMode")

    val secondaryTextColor: Int get() = if (isNightMode()) -4473925 else -9338483

    override fun createRoot(): LinearLayout {
        super.createRoot()
        active = true
        // Incremented before createRewardButton, so that button's listener receives this build's
        // generation.
        generation++
        buildTitleBar("send_gift", listOf("close" to DeferredAction(2, this)))
        val column = addScrollColumn(16, false)
        val nameView = t1_2.S(activity, pendingTag, 16.0f, secondaryTextColor, 4)
        nameView.gravity = Gravity.CENTER
        // A blank name is hidden with GONE so it takes no space.
        nameView.visibility = if (pendingTag.isBlank()) View.GONE else View.VISIBLE
        t1_2.d(column, nameView, -3, -3)
        val coins = createCoinsBadge(balance.toString(), true)
        // Relies on createCoinsBadge adding the amount text as the second child, after the coin.
        balanceView = coins.getChildAt(1) as TextView
        val coinsParams = LinearLayout.LayoutParams(-2, -2)
        coinsParams.gravity = Gravity.CENTER_HORIZONTAL
        coinsParams.topMargin = t1_2.n(activity, 8)
        column.addView(coins, coinsParams)
        t1_2.d(column, createRewardButton(), -3, -3)
        val grid = t1_2.j(activity)
        grid.setPadding(0, t1_2.n(activity, 16), 0, 0)
        t1_2.d(column, grid, -3, -3)
        request("getGifts", mapOf("recipient" to recipientId), null, "", null, ReplyHandler2(6, this, nameView, grid))
        return root
    }

    /** A button that shows a rewarded ad for coins, with a spinner over it while one loads. */
    private fun createRewardButton(): View {
        val frame = android.widget.FrameLayout(activity)
        frame.setPadding(0, t1_2.n(activity, 12), 0, 0)
        val label = translate("watch_a_video_for_coins")
        // The button's text and its spoken description are the same translated label.
        val button = createActionButton("watch_a_video_for_coins", true)
        button.contentDescription = label
        val spinner = ProgressBar(activity, null, android.R.attr.progressBarStyleSmall)
        spinner.indeterminateTintList = ColorStateList.valueOf(-1)
        spinner.visibility = View.GONE
        t1_2.d(frame, button, -1, -2)
        // The frame stacks the spinner over the button at Gravity.CENTER.
        views.ViewFactory.addChild(frame, spinner, 24, 24, 0, 0, 0, 0, Gravity.CENTER, 120)
        // The listener receives this build's generation, plus the button, spinner and label it
        // changes while an ad loads.
        button.setOnClickListener(RewardButtonClickListener(generation, button, spinner, label, this))
        return frame
    }

    override fun dispose() {
        // Dismissing and clearing dialog means no confirm dialog outlives the page.
        active = false
        dialog?.dismiss()
        dialog = null
        super.dispose()
    }

    /** Shows the current balance. */
    fun updateBalance() {
        // Does nothing before createRoot, while balanceView is still null.
        balanceView?.text = balance.toString()
    }

    fun refresh() = updateBalance()

    /** A coin and an amount; large for the balance and the confirm dialog, small under a gift. */
    fun createCoinsBadge(amount: String, large: Boolean): LinearLayout {
        val badge = t1_2.I(activity)
        // Screen readers hear the amount followed by the translated "coins" as one item.
        badge.contentDescription = amount + " " + translate("coins")
        val coin = View(activity)
        coin.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(-16121)
            setStroke(t1_2.n(activity, 2), -1662464)
        }
        // Large uses a 24 coin with 20f text; small uses 16 with 15f.
        val size = if (large) 24 else 16
        t1_2.d(badge, coin, size, size)
        val text = t1_2.S(activity, amount, if (large) 20.0f else 15.0f, if (isNightMode()) -1 else -14079703, 0)
        text.setPadding(t1_2.n(activity, 6), 0, 0, 0)
        t1_2.d(badge, text, -2, -2)
        return badge
    }

    fun createCoinLabel(amount: String, large: Boolean): View = createCoinsBadge(amount, large)

    /** The confirm dialog's buttons: primary is filled blue with white text, the other grey. */
    fun createActionButton(key: String, primary: Boolean): Button {
        val button = Button(activity)
        button.text = translate(key)
        button.isAllCaps = false
        button.setTextColor(if (primary) -1 else if (isNightMode()) -1 else -14079703)
        val fill = if (primary) -15819280 else if (isNightMode()) -12303292 else -1513240
        button.background = RippleDrawable(ColorStateList.valueOf(570425344), t1_2.H(fill, t1_2.n(activity, 12)), null)
        button.minHeight = t1_2.n(activity, 44)
        return button
    }

    companion object {
        /** While sending, the send button shows the spinner instead of its text and the dialog stays put. */
        @JvmStatic fun setLoading(send: Button, cancel: Button, dialog: Dialog, page: GiftDialog, spinner: ProgressBar, loading: Boolean) {
            // Calling with loading true blocks every way out of the dialog: disabling cancel and
            // calling setCancelable(false) together hold it open. Calling with loading false
            // undoes every change.
            send.isEnabled = !loading
            send.setTextColor(if (loading) 0 else -1)
            cancel.isEnabled = !loading
            dialog.setCancelable(!loading)
            spinner.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
}

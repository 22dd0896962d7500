/*
 * Builds and drives the screens shown before an account is in use: startup loading, welcome,
 * banned, email login and profile registration, chosen by the route's "name". createRoot builds
 * one layout per name and stores the shared progressBar and actionButton, so setLoading can toggle
 * whichever pair the current route created. Server calls go through requestWithCallbacks or
 * activity.api with ResponseHandler objects told apart by a step number, and scheduleRetry
 * restarts startup on the loading route with growing delays. Google sign-in starts in
 * startGoogleSignIn and continues in completeGoogleSignIn and continueAfterPermission through
 * pendingAccount. onHide and dispose cancel posted runnables, dialogs and input hooks, and dispose
 * also drops the draft photo.
 */
package app.ui

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.play_billing.t1_2
import com.zalrinex.nativeapp.MainActivity
import json.JsonUtil
import kotlin.jvm.internal.Ref
import media.MediaDrafts
import net.ServerStatusCallback
import org.json.JSONException
import org.json.JSONObject
import signin.SignInIntents
import views.ViewFactory
import app.ads.DispatchRunnable

class AuthScreen @Throws(JSONException::class) constructor(activity: MainActivity, route: JSONObject) : RoutePage(activity, route) {
    /**
     * Spinner of the current route; it stays null on routes that build none (banned), which is why
     * setLoading uses safe calls.
     */
    @JvmField var progressBar: ProgressBar? = null
    /**
     * Control disabled while loading: the Google image on welcome, the log_in button on login, the
     * continue button on register.
     */
    @JvmField var actionButton: View? = null
    /**
     * Last runnable posted by scheduleRetry, kept so dispose can remove it from the activity
     * handler.
     */
    @JvmField var retryTask: Runnable? = null
    /**
     * Set only by the register route; onHide and handlePhotoAdded do nothing with it while it is
     * null.
     */
    @JvmField var focusScrollView: ChatScrollView? = null
    @JvmField var dialog: AlertDialog? = null
    /**
     * Retries scheduled so far; scheduleRetry uses it as an index into its delays, capped at the
     * last one.
     */
    var retryCount = 0
    var pendingAccount: GoogleSignInAccount? = null
    /**
     * One instance is both posted by onShow and removed by onHide; removeCallbacks matches by
     * identity, so a new instance could not be cancelled.
     */
    @JvmField val delayedRunnable = MainActivityTask(this, 0)

    override fun dispose() {
        // onHide runs first so the dialog, input hook and delayed task are cleared before the
        // fields below are dropped.
        onHide()
        focusScrollView = null
        retryTask?.let { activity.handler.removeCallbacks(it) }
        retryTask = null
        // The photo draft under this page's state is kept while the page is still in pageStack and
        // discarded only once it has left it.
        if (!activity.pageStack.contains(this)) {
            MediaDrafts.from(activity).discard("photo", state)
        }
        super.dispose()
    }

    override fun onHide() {
        focusScrollView?.detachInput()
        root.removeCallbacks(delayedRunnable)
        // The dismiss listener is cleared before dismiss so that dismissing here does not run it.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
    }

    /**
     * handlePhotoAdded runs on every show; the welcome task is posted to root rather than run, so
     * it runs later on the UI thread, after onShow returns.
     */
    override fun onShow() {
        handlePhotoAdded()
        if (JsonUtil.getString(route, "name", "") == "welcome") {
            root.post(delayedRunnable)
        }
    }

    /**
     * super.createRoot prepares root; each branch adds that route's content, and an unknown name
     * returns root with nothing added here.
     */
    override fun createRoot(): LinearLayout {
        super.createRoot()
        val routeName = JsonUtil.getString(route, "name", "")
        when (routeName) {
            "loading" -> {
                root.gravity = 17
                root.setBackgroundColor(-15819280)
                t1_2.d(root, t1_2.t(activity, "asset:home_icon.png", 190, "").apply { scaleType = ImageView.ScaleType.FIT_CENTER }, 240, 190)
                ProgressBar(activity).also { progressBar = it }.also { t1_2.d(root, it, -1, 50) }
                // The server-status fetch and the executor task below start together; nothing here
                // orders their completion.
                activity.api.fetch("https://www.server.example/server-status/", null, 1800, true, ServerStatusCallback(3, ResponseHandler(this, 3)))
                activity.executor.execute(MainActivityTask(this, 1))
            }
            "welcome" -> {
                root.setBackgroundColor(-15819280)
                val scroll = addScrollColumn(this, 0, 3)
                scroll.gravity = 1
                t1_2.d(scroll, t1_2.t(activity, "asset:home_icon.png", 275, "").apply { scaleType = ImageView.ScaleType.FIT_CENTER }, 275, 275)
                t1_2.d(scroll, t1_2.S(activity, translate("meet_people_from_around_the_world"), 28f, -1, 4).apply {
                    setTypeface(Typeface.create("sans-serif", Typeface.BOLD))
                    gravity = 17
                    setPadding(t1_2.n(activity, 10), t1_2.n(activity, 20), t1_2.n(activity, 10), t1_2.n(activity, 14))
                }, -3, -3)
                // Button image by language: a "pt-BR" preference gives "pt", and
                // "google_signin_pt.png" is used only if the asset root lists it; otherwise, or if
                // the listing is null, "google_signin.png".
                t1_2.t(
                    activity,
                    "asset:" + activity.prefs.getString("language").substringBefore('-').let { lang ->
                        activity.getAssets().list("")?.let { assets ->
                            if ("google_signin_$lang.png" in assets) {
                                "google_signin_$lang.png"
                            } else {
                                "google_signin.png"
                            }
                        } ?: "google_signin.png"
                    },
                    80,
                    translate("sign_in_with_google")
                ).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    t1_2.Q(this, AuthNavigation(this@AuthScreen, 1))
                }.also { actionButton = it }
                t1_2.d(scroll, View(activity), -1, 35)
                // actionButton was assigned in the also block above.
                t1_2.d(scroll, actionButton!!, -1, 80)
                // Starts hidden; setLoading(true) shows it and disables actionButton.
                ProgressBar(activity).apply { visibility = 8 }.also { progressBar = it }.also { t1_2.d(scroll, it, -1, 48) }
                val footer = t1_2.I(activity).apply { t1_2.C(this, 12) }
                footer.addView(t1_2.S(activity, translate("terms_of_use_privacy"), 14f, -1, 4).apply {
                    gravity = 8388627
                    t1_2.Q(this, AuthNavigation(this@AuthScreen, 2))
                }, LinearLayout.LayoutParams(0, t1_2.n(activity, 56), 1f))
                t1_2.d(footer, t1_2.S(activity, "Email Login", 14f, -1, 4).apply {
                    gravity = 17
                    t1_2.Q(this, AuthNavigation(this@AuthScreen, 3))
                }, 110, 56)
                t1_2.d(root, footer, -3, -3)
            }
            "banned" -> {
                // Banned shows only a title and a message, so it sets neither progressBar nor
                // actionButton.
                buildTitleBar("Nimbus", emptyList())
                t1_2.d(addScrollColumn(this, 0, 3), t1_2.messageText(activity, "your_account_has_been_banned", 16f), -3, -3)
            }
            "login" -> {
                buildTitleBar("log_in", emptyList())
                root.setBackgroundColor(-15819280)
                val scroll = addScrollColumn(this, 0, 3)
                val email = addTextField(this, scroll, "email_address", 12)
                email.setTextColor(-14079703)
                email.backgroundTintList = null
                email.setBackground(t1_2.H(-1, t1_2.n(activity, 4)))
                t1_2.C(email, 12)
                email.inputType = 33
                t1_2.d(scroll, View(activity), -1, 9)
                val password = addTextField(this, scroll, "password", 4)
                password.setTextColor(-14079703)
                password.backgroundTintList = null
                password.setBackground(t1_2.H(-1, t1_2.n(activity, 4)))
                t1_2.C(password, 12)
                t1_2.d(scroll, View(activity), -1, 9)
                t1_2.d(scroll, ViewFactory.createButton(-14079703, 4, activity, ActionInvoker(0, email, password, this), "log_in").also { actionButton = it }, -3, -3)
                t1_2.d(scroll, ProgressBar(activity).apply { visibility = 8 }.also { progressBar = it }, -1, 48)
                t1_2.d(scroll, t1_2.S(activity, translate("forgot_password"), 16f, -1, 4).apply {
                    gravity = 17
                    t1_2.C(this, 17)
                    t1_2.Q(this, AuthNavigation(this@AuthScreen, 0))
                }, -3, -3)
            }
            "register" -> {
                var panelColor = -14079703
                buildTitleBar("create_profile", emptyList())
                root.setBackgroundColor(-16737537)
                // Lets root take focus in touch mode, used by requestFocus at the end of this
                // branch.
                root.isFocusableInTouchMode = true
                val scrollView = addScrollColumn(20, true)
                // Relies on addScrollColumn wrapping the column in a ChatScrollView; any
                // other parent makes this cast throw.
                focusScrollView = scrollView.parent as ChatScrollView
                val isNightMode = com.google.android.gms.internal.auth.b_2.m(activity, "nightMode", "1")
                if (!isNightMode) {
                    panelColor = -1
                }
                val fieldColor = if (isNightMode) -13421773 else -854279
                val hintColor = if (isNightMode) -4473925 else -10390655
                val strokeColor = if (isNightMode) -12434878 else -2497043
                val blockedFieldColor = if (isNightMode) -19285 else -5036514
                // Insertion order photo, username, age, gender matches the order in which
                // collectMissingFields reports failures; the map also feeds the accessibility
                // delegates and MultiStepAction.
                val errorFields = LinkedHashMap<String, View>()
                // Held through a Ref so the delegates and the style updater created below share
                // one slot and see whatever map is stored in it later; it starts as an empty map.
                val formStateChanged = Ref.ObjectRef<Any?>()
                formStateChanged.element = emptyMap<String, String>()
                // Shared by the username text watcher and collectMissingFields, through
                // MultiStepAction.
                val usernameTaken = Ref.BooleanRef()
                val usernameCheck = kotlin.jvm.internal.Ref.IntRef()
                val contentDescriptionUpdate = Ref.ObjectRef<Any?>()
                contentDescriptionUpdate.element = SessionKeyProvider(0)

                val photoUri = JsonUtil.getString(state, "photoUri", "")
                // An empty photoUri shows the camera placeholder asset instead of a chosen photo.
                val photo = t1_2.t(activity, if (photoUri.length == 0) "asset:camera_select_icon.png" else photoUri, 185, "profile_photo")
                photo.scaleType = ImageView.ScaleType.CENTER_CROP
                ViewFactory.clipCorners(photo, 20, true)
                t1_2.Q(photo, ActionInvoker(photo, contentDescriptionUpdate, this))
                val photoFrame = FrameLayout(activity)
                ViewFactory.addChild(photoFrame, photo, 185, 185, 0, 10, 0, 0, 49, 104)
                t1_2.d(scrollView, photoFrame, -1, 215)
                errorFields["photo"] = photo

                val panel = t1_2.j(activity)
                t1_2.C(panel, 20)
                val panelBackground = t1_2.H(panelColor, t1_2.n(activity, 22))
                panelBackground.setStroke(t1_2.n(activity, 1), strokeColor)
                panel.background = panelBackground
                val panelParams = LinearLayout.LayoutParams(-1, -2)
                panelParams.topMargin = t1_2.n(activity, 12)
                panelParams.bottomMargin = t1_2.n(activity, 24)
                scrollView.addView(panel, panelParams)

                val usernameInput = addTextField(this, panel, "username", 12)
                usernameInput.id = View.generateViewId()
                usernameInput.textSize = 18f
                usernameInput.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                usernameInput.backgroundTintList = null
                usernameInput.setHintTextColor(hintColor)
                usernameInput.minHeight = t1_2.n(activity, 56)
                usernameInput.setPadding(t1_2.n(activity, 16), t1_2.n(activity, 14), t1_2.n(activity, 16), t1_2.n(activity, 14))
                usernameInput.inputType = 1
                usernameInput.imeOptions = 6
                errorFields["username"] = usernameInput

                // Values 18 to 99 inclusive, 82 options, with each stored value also used as its
                // translation key.
                val ages = (18..99).map { Pair(it.toString(), it.toString()) }
                addOptionRow(this, hintColor, panel, errorFields, contentDescriptionUpdate, "age", "person", "please_select_your_age", ages)
                // Gender pairs keep the stored value first and the translation key second: state
                // "Male" shows translate("male").
                addOptionRow(
                    this,
                    hintColor,
                    panel,
                    errorFields,
                    contentDescriptionUpdate,
                    "gender",
                    "male_female",
                    "please_select_your_gender",
                    listOf(
                        Pair("Male", "male"),
                        Pair("Female", "female"),
                        Pair("Nosay", "prefer_not_to_say")
                    )
                )
                // Created only after all four fields are in errorFields, since it receives that
                // map.
                contentDescriptionUpdate.element = InputStyleUpdater(formStateChanged, errorFields, this, usernameInput, usernameTaken, fieldColor, blockedFieldColor, strokeColor)
                // Every field in errorFields gets a delegate tied to its key and to the shared
                // formStateChanged slot.
                for ((key, view) in errorFields) {
                    view.setAccessibilityDelegate(AccessibilityErrorDelegate(key, formStateChanged, this))
                }
                usernameInput.setOnFocusChangeListener(FocusChangeListener2(0, contentDescriptionUpdate))
                usernameInput.addTextChangedListener(TextChangeWatcher(ActionCallback(usernameTaken, contentDescriptionUpdate, usernameCheck, this, 0)))

                // MultiStepAction receives the error fields, scroll view and username state it
                // needs to check the form on click.
                val continueButton = ViewFactory.createButton(-15819280, 4, activity, MultiStepAction(this, contentDescriptionUpdate, errorFields, scrollView, usernameInput, usernameTaken, 0), "continue")
                continueButton.textSize = 17f
                continueButton.typeface = Typeface.DEFAULT_BOLD
                continueButton.minHeight = t1_2.n(activity, 56)
                continueButton.setPadding(t1_2.n(activity, 16), t1_2.n(activity, 14), t1_2.n(activity, 16), t1_2.n(activity, 14))
                // White rounded shape with no mask; the tint list below colours it per state.
                continueButton.background = RippleDrawable(
                    ColorStateList.valueOf(872415231),
                    t1_2.H(-1, t1_2.n(activity, 16)),
                    null
                )
                // ColorStateList uses the first entry whose state set matches, so the specific set
                // must come before the empty fallback set.
                continueButton.backgroundTintList = ColorStateList(
                    arrayOf(intArrayOf(-16842910), intArrayOf()),
                    intArrayOf(strokeColor, -15819280)
                )
                continueButton.setTextColor(ColorStateList(arrayOf(intArrayOf(-16842910), intArrayOf()), intArrayOf(hintColor, -1)))
                actionButton = continueButton
                val continueParams = LinearLayout.LayoutParams(-1, -2)
                continueParams.topMargin = t1_2.n(activity, 24)
                panel.addView(continueButton, continueParams)

                val bar = ProgressBar(activity)
                bar.visibility = 8
                bar.indeterminateTintList = ColorStateList.valueOf(-15819280)
                progressBar = bar
                t1_2.d(panel, bar, -1, 48)
                usernameInput.setOnEditorActionListener(SearchEditorListener(this))
                // Paired with detachInput in onHide.
                focusScrollView!!.attachInput(usernameInput)
                root.requestFocus()
                // The slot must hold a no-argument function by now; it is invoked once after the
                // form is assembled.
                @Suppress("UNCHECKED_CAST")
                (contentDescriptionUpdate.element as () -> Unit).invoke()
            }
        }
        return root
    }

    companion object {
        @JvmStatic
        fun requestLogin(screen: AuthScreen, input: SafeEditText, uid: String, email: String, password: String, callback: Pair<*, *>?) {
            val activity = screen.activity
            val language = activity.prefs.getString("language")
            // "1" when the device looks like an emulator
            val emulatorFlag = if (Build.FINGERPRINT.startsWith("generic") ||
                Build.MODEL.contains("Emulator") ||
                Build.PRODUCT.contains("sdk")
            ) "1" else "0"
            requestWithCallbacks(
                screen,
                "login",
                mapOf(
                    "email" to email,
                    "password" to password,
                    "language" to language,
                    "uid" to uid,
                    "vd" to emulatorFlag,
                    "onesignal_playerId" to "",
                    "onesignal_token" to "",
                    "fcm_token" to activity.prefs.getString("fcmToken")
                ),
                null,
                ResponseHandler(screen, 9),
                ActionCallback(screen, input, callback, uid),
                12
            )
        }

        @JvmStatic
        fun addOptionRow(
            screen: AuthScreen,
            accentColor: Int,
            parent: LinearLayout,
            errorFields: LinkedHashMap<String, View>,
            contentDescriptionUpdate: Ref.ObjectRef<Any?>,
            key: String,
            titleKey: String,
            placeholderKey: String,
            options: List<Pair<String, String>>
        ) {
            val activity = screen.activity
            val row = t1_2.I(activity)
            row.setPadding(
                t1_2.n(activity, 14),
                t1_2.n(activity, 12),
                t1_2.n(activity, 14),
                t1_2.n(activity, 12)
            )
            row.minimumHeight = t1_2.n(activity, 56)
            row.isFocusable = true
            // Spoken as one item, e.g. "Age. 25"; the icon, label and chevron below are hidden
            // from accessibility so they are not read again.
            row.contentDescription = screen.translate(key) + ". " + resolveOptionLabel(options, screen, placeholderKey, key)
            val icon = ViewFactory.createIcon(activity, titleKey, 22, -15819280)
            icon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            t1_2.d(row, icon, 26, 26)
            val label = t1_2.S(activity, resolveOptionLabel(options, screen, placeholderKey, key), 17f, 0, 12)
            label.setPadding(t1_2.n(activity, 12), 0, t1_2.n(activity, 8), 0)
            // Placeholder text is drawn in accentColor while nothing is stored for key; a chosen
            // value uses the shell colour.
            label.setTextColor(if (JsonUtil.getString(screen.state, key, "").isBlank()) accentColor else activity.shellColor)
            label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            row.addView(label, LinearLayout.LayoutParams(0, -2, 1f))
            val chevron = ViewFactory.createIcon(activity, "chevron_forward", 18, accentColor)
            // Turns the forward chevron to point down.
            chevron.rotation = 90f
            chevron.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            t1_2.d(row, chevron, 18, 18)
            t1_2.Q(row, OptionPickerAction(row, label, contentDescriptionUpdate, placeholderKey, key, options, screen))
            val rowParams = LinearLayout.LayoutParams(-1, -2)
            rowParams.topMargin = t1_2.n(activity, 16)
            parent.addView(row, rowParams)
            errorFields[key] = row
        }

        @JvmStatic
        fun resolveOptionLabel(options: List<Pair<String, String>>, screen: AuthScreen, placeholderKey: String, key: String): String {
            val selected = options.firstOrNull { it.first == JsonUtil.getString(screen.state, key, "") }
            if (selected != null) {
                return screen.translate(selected.second)
            }
            return screen.translate(placeholderKey)
        }

        @JvmStatic
        fun collectMissingFields(screen: AuthScreen, input: SafeEditText, usernameTaken: Ref.BooleanRef): LinkedHashMap<String, String> {
            val failures = LinkedHashMap<String, String>()
            val state = screen.state
            if (!MediaDrafts.from(screen.activity).has("photo", state)) {
                failures["photo"] = "please_add_a_profile_photo"
            }
            // A blank name is reported before the taken check, so a field gets at most one
            // username message.
            if (input.text.isBlank()) {
                failures["username"] = "please_create_a_username"
            } else if (usernameTaken.element) {
                failures["username"] = "username_is_taken"
            }
            if (JsonUtil.getString(state, "age", "").isBlank()) {
                failures["age"] = "please_select_your_age"
            }
            if (JsonUtil.getString(state, "gender", "").isBlank()) {
                failures["gender"] = "please_select_your_gender"
            }
            return failures
        }
    }

    /**
     * Scrolls the registration form to the bottom once after a photo was added, only while this
     * page is attached, dirty and on top.
     */
    fun handlePhotoAdded() {
        if (!(attached && viewState.dirty && activity.topPage === this)) {
            return
        }
        val pageState = state
        if (!JsonUtil.getBoolean("registrationPhotoAdded", pageState)) {
            return
        }
        // Returns before the flag is removed, so on routes without focusScrollView the flag stays
        // set.
        val scrollView = focusScrollView ?: return
        // The flag is consumed here so later shows do not scroll again.
        pageState.remove("registrationPhotoAdded")
        resetStateUpTree()
        scrollView.suppressScroll = false
        scrollView.followFocus = true
        scrollView.scrollToBottom()
    }

    fun setLoading(z: Boolean) {
        // Visibility 0 shows the spinner and 8 hides it; the action button is enabled exactly when
        // not loading.
        progressBar?.visibility = if (z) 0 else 8
        actionButton?.isEnabled = !z
    }

    /**
     * Sends the setup request with the stored deviceId as uid, with ResponseHandler steps 4 and 5.
     */
    fun requestSetup() {
        requestWithCallbacks(
            this,
            "setup",
            mapOf("uid" to activity.prefs.getString("deviceId")),
            null,
            ResponseHandler(this, 4),
            ResponseHandler(this, 5),
            12
        )
    }

    fun scheduleRetry() {
        // Retries run only on the loading route; other routes return without posting anything.
        if (JsonUtil.getString(route, "name", "") != "loading") {
            return
        }
        val delays = longArrayOf(3000L, 10000L, 30000L)
        // Post-increment picks the delay before counting: first retry 3000 ms, second 10000 ms,
        // third and later 30000 ms.
        val delay = delays[minOf(retryCount++, 2)]
        activity.handler.postDelayed(MainActivityTask(this, 2).also { retryTask = it }, delay)
    }

    /**
     * Requests getExtraUserDatav2 with no parameters, with ResponseHandler steps 7 and 8.
     */
    fun fetchExtraUserData() {
        requestWithCallbacks(
            this,
            "getExtraUserDatav2",
            null,
            null,
            ResponseHandler(this, 7),
            ResponseHandler(this, 8),
            14
        )
    }

    /** A start step failed: the spinner stops and the loading page tries again later. */
    fun onLoginFailed() {
        setLoading(false)
        scheduleRetry()
    }

    /**
     * Runs on the executor with the account Google sign-in returned: gets its token and signs in
     * to the server with it. The account is kept for a retry after the consent screen.
     */
    fun completeGoogleSignIn(account: GoogleSignInAccount?) {
        // Stored before dispatching so continueAfterPermission can retry with the same account.
        pendingAccount = account
        DispatchRunnable(this, 14, account).run()
    }

    /** The user allowed access on Google's consent screen: the token is fetched again. */
    fun continueAfterPermission() {
        // The spinner is shown on the calling thread before the token work moves to the executor.
        setLoading(true)
        activity.executor.execute { completeGoogleSignIn(pendingAccount) }
    }

    /**
     * A stored, non-blank deviceId is passed to callback at once, before this method returns; a
     * blank or missing one hands callback to DispatchRunnable step 16 on the executor.
     */
    fun withDeviceId(callback: (String) -> Unit) {
        activity.prefs.getString("deviceId").takeUnless { it.isBlank() }?.let {
            callback.invoke(it)
            return
        }
        activity.executor.execute(DispatchRunnable(this, 16, callback))
    }

    fun startGoogleSignIn() {
        // Sign-in is refused with a toast until the termsRead check passes.
        if (!com.google.android.gms.internal.auth.b_2.m(activity, "termsRead", "1")) {
            t1_2.showToast(
                activity,
                "Please agree to the terms of use before signing in."
            )
            return
        }
        val defaults = GoogleSignInOptions.DEFAULT_SIGN_IN
        // Initial builder collections, replaced by the copies made below
        HashSet<Any>()
        HashMap<Any, Any>()
        requireNotNull(defaults)
        // Works on a copy of the default scope set so the shared DEFAULT_SIGN_IN object is left
        // unchanged.
        val scopes = HashSet(defaults.e)
        val extensions = GoogleSignInOptions.c(defaults.l)
        scopes.add(GoogleSignInOptions.p)
        scopes.add(GoogleSignInOptions.o)
        if (scopes.contains(GoogleSignInOptions.s)) {
            val redundantScope = GoogleSignInOptions.r
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope)
            }
        }
        if (defaults.g && (defaults.f == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.q)
        }
        // The client is built from the defaults' fields, with the edited scopes and the copied
        // extensions passed in.
        val client = GoogleSignIn.getClient(
            activity,
            GoogleSignInOptions(
                3,
                ArrayList(scopes),
                defaults.f,
                defaults.g,
                defaults.h,
                defaults.i,
                defaults.j,
                defaults.k,
                extensions,
                defaults.m
            )
        )
        val options = client.apiOptions
        val context = client.context
        val mode = client.signInMode()
        if (mode == 0) {
            throw NullPointerException()
        }
        // Intent chosen by mode minus one: mode 3 gives the APPAUTH fallback intent, mode 4 the
        // plain intent, and any other non-zero mode the NO_IMPL intent.
        val resultIntent = when (mode - 1) {
            2 -> {
                val signInOptions = options as GoogleSignInOptions
                SignInIntents.logger.debug("getFallbackSignInIntent()")
                SignInIntents.create(context, signInOptions).apply {
                    action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                }
            }

            3 -> SignInIntents.create(
                context,
                options as GoogleSignInOptions
            )

            else -> {
                val signInOptions = options as GoogleSignInOptions
                SignInIntents.logger.debug("getNoImplementationSignInIntent()")
                SignInIntents.create(context, signInOptions).apply {
                    action = "com.google.android.gms.auth.NO_IMPL"
                }
            }
        }
        // The result returns to the activity under request code 203.
        activity.startActivityForResult(resultIntent, 203)
    }
}

/*
 * ChatView shows one of two pages, chosen by the route name: a list of public rooms for "rooms",
 * or otherwise a conversation made of a message list, a status line and a compose bar. For a
 * conversation, createRoot builds the views, resets paging, calls loadHistory, joins public rooms
 * and schedules a refresh, so it must run before any method that touches the lateinit views.
 * Outgoing messages go through canSend, are echoed into messages by appendLocalMessage, then sent
 * by sendRequest; mergeLocalMessages later matches server copies to those local echoes. chatStatus
 * flags drive updateComposeState, which shows or hides the compose bar and cancels pending work
 * when the chat is blocked. The scroll position survives hide and show through captureAnchor,
 * savedAnchor, pendingAnchor and restoreAnchor, while scrollToBottom and resetScrollState add and
 * remove the pre-draw listeners.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.media.AudioAttributes
import android.media.SoundPool
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import app.ads.ConverterUtils
import app.ads.DispatchRunnable
import app.ads.ViewTouchListener
import app.cache.IdentityCache
import json.JsonUtil as JsonUtils
import app.requests.JoinLeaveCallback
import views.PageLayout
import views.ViewFactory as Views
import app.widgets.ClearContentCallback

import com.google.android.gms.internal.auth.b_2
import com.google.android.gms.internal.play_billing.t1_2
import com.zalrinex.nativeapp.MainActivity

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class ChatView(
	activity: MainActivity,
	state: JSONObject
) : RoutePage(activity, state) {
	/**
	 * loadHistory sets this and returns early while it is true, so only one history request runs
	 * at a time; createRoot clears it.
	 */
	@JvmField var isLoadingHistory = false
	/**
	 * While set, isAtBottom reports true; scrollToBottom installs it and resetScrollState removes
	 * it from the view tree observer and clears it.
	 */
	@JvmField var preDrawScrollListener: ScrollToLastItemListener? = null
	@JvmField var preDrawListener: ScrollToTranslationListener? = null
	/**
	 * restoreAnchor registers this ScrollRestorer, and cancelPendingScroll removes it from the
	 * observer.
	 */
	var listener: ScrollRestorer? = null
	/**
	 * An anchor that is still being restored. captureAnchor returns it before anything else,
	 * isAtBottom is false while it is set, and scrollToBottom, createRoot and a failed lookup in
	 * restoreAnchor clear it.
	 */
	@JvmField var pendingAnchor: ChatViewportAnchor? = null
	/**
	 * onHide captures this position. captureAnchor returns it only while viewState is not dirty,
	 * and onShow clears it.
	 */
	var savedAnchor: ChatViewportAnchor? = null
	/**
	 * If either scroll flag is set, resetScrollState calls smoothScrollBy(0, 0) on the list before
	 * clearing both.
	 */
	@JvmField var isAutoScrolling = false
	@JvmField var isSmoothScrolling = false
	var scrollStarted = false
	/**
	 * sendInput posts this runnable to messageList, and removeScrollRunnable takes it off the
	 * queue so no more than one stays queued.
	 */
	@JvmField var scrollRunnable: DispatchRunnable? = null
	@JvmField var pendingCount = 0
	lateinit var messageList: ListView
	lateinit var messageAdapter: MessageListAdapter
	lateinit var composeLayout: LinearLayout
	lateinit var statusView: TextView
	lateinit var historyStatusView: TextView
	var attachButton: ImageButton? = null
	var uploadProgress: ProgressBar? = null
	@JvmField var uploading = false
	/**
	 * dispose, the blocked branch of updateComposeState and sendUris each increment this. sendUris
	 * hands the new value to its callbacks, so an upload started earlier carries an older number.
	 */
	@JvmField var requestId = 0
	@JvmField var dialog: AudioRecordDialog? = null
	@JvmField var soundPool: SoundPool? = null
	@JvmField var soundId = 0
	/**
	 * Sent as the "offset" parameter. When it is 0, loadHistory treats the request as the first
	 * page.
	 */
	@JvmField var historyOffset = 0
	@JvmField var chatReady = false
	@JvmField var sending = false
	var sendButton: ImageButton? = null
	@JvmField var userCountView: TextView? = null
	/**
	 * Once true, loadHistory makes no more requests.
	 */
	@JvmField var historyComplete = false
	var delayedRefresh: PollRunnable? = null
	@JvmField var refreshPending = false
	var joining = false
	/**
	 * Conversation messages as JSON objects. appendLocalMessage and mergeLocalMessages add to this
	 * list, and createRoot clears it.
	 */
	@JvmField val messages = ArrayList<JSONObject>()
	@JvmField val messageCache = IdentityCache(17)
	@JvmField var lastMessageId = "0"
	@JvmField var metadata = JSONObject()
	/**
	 * Block and lock flags read by canSend and updateComposeState. Code here increments revision
	 * after each flag change, and loadHistory passes the value it saw to the history callback.
	 */
	@JvmField val chatStatus = BlockState()
	/**
	 * Requests started by sendRequest. updateComposeState cancels them and empties the set when
	 * the chat becomes blocked.
	 */
	val pendingRequests = LinkedHashSet<CancellableRequest>()
	@JvmField val refreshRunnable = PollRunnable(this, 0)
	@JvmField val audioPlayer = AudioPlayer(activity)

	/**
	 * RoutePage.requestWithCallbacks under the argument names this page uses: callback is the
	 * error handler and errorHandler the reply handler.
	 */
	fun requestWithCallbacks(
		opcode: String,
		params: Map<String, Any?> = emptyMap(),
		callback: ((Throwable) -> Any?)? = null,
		errorHandler: (Reply) -> Any?
	) = request(opcode, params, null, "", callback, errorHandler)

	/**
	 * Only the route name "public_chat" counts as public; "chat" and any other name are treated as
	 * a direct conversation.
	 */
	val isPublicChat: Boolean
		get() = JsonUtils.optString(route, "name", "") == "public_chat"

	/**
	 * A one-entry map from "room" or "recipientId" to id. For example, a public room with id
	 * "english" gives room=english, and a direct chat with id "42" gives recipientId=42.
	 */
	val recipientParams: Map<String, Any?>
		get() = ConverterUtils.singleEntry(
			if (isPublicChat) {
				"room"
			} else {
				"recipientId"
			},
			id
		)

	/**
	 * onHide runs the shared teardown first: pending scroll and refresh callbacks are removed, the
	 * viewport anchor is saved, audio pauses and a joined public chat is left. Only then are
	 * resources released here.
	 */
	override fun dispose() {
		onHide()

		audioPlayer.pause()
		audioPlayer.callbacks.clear()
		audioPlayer.trackStates.clear()

		// After this increment, requestId no longer equals the id handed to callbacks of an upload
		// started by sendUris.
		requestId++
		setUploading(false)

		pendingRequests.clear()

		sending = false
		soundPool?.release()
		soundPool = null

		if (joining) {
			activity.api.send(
				"leaveChat",
				recipientParams,
				callback = JoinLeaveCallback(1)
			)
			joining = false
		}

		refreshPending = false
		super.dispose()
	}

	/**
	 * Runs only for an attached "chat" route whose child page carries blockedUserId equal to this
	 * chat's id. For example, with blockedUserId "42" and id "42", blockedByMe becomes true, so
	 * canSend turns false and the status reads "you_have_blocked_this_user".
	 */
	override fun onChildAttached(page: RoutePage) {
		if (
			!attached ||
			JsonUtils.optString(route, "name", "") != "chat" ||
			JsonUtils.optString(page.state, "blockedUserId", "") != id
		) {
			return
		}

		chatStatus.locked = false
		chatStatus.blockedByMe = true
		chatStatus.revision++

		updateComposeState()
	}

	/**
	 * Shared teardown for dispose and for leaving the page: queued scroll work and the delayed
	 * refresh are dropped, the viewport is saved, audio pauses, the recording dialog closes and a
	 * joined public room is left.
	 */
	override fun onHide() {
		removeScrollRunnable()

		val refresh = delayedRefresh
		if (refresh != null) {
			activity.handler.removeCallbacks(refresh)
		}

		// The rooms route never creates messageList, so the anchor work is skipped there.
		if (::messageList.isInitialized) {
			// captureAnchor returns pendingAnchor first, so an unfinished restore is saved as the
			// target rather than the half-scrolled position. This is why it runs before
			// cancelPendingScroll.
			savedAnchor = captureAnchor()
			cancelPendingScroll()

			if (pendingAnchor != null) {
				resetStateUpTree()
			}
		}

		resetScrollState()
		scrollStarted = false

		audioPlayer.pause()
		dialog?.dismiss()

		if (joining) {
			activity.api.send(
				"leaveChat",
				recipientParams,
				callback = JoinLeaveCallback(1)
			)
			joining = false
		}
	}

	/**
	 * The rooms route has nothing to resume. A conversation re-applies pendingAnchor, rejoins a
	 * public room left by onHide and schedules a refresh.
	 */
	override fun onShow() {
		if (JsonUtils.optString(route, "name", "") != "rooms") {

			pendingAnchor?.let {
				restoreAnchor(it)
			}

			savedAnchor = null

			// joining guards against a second joinChat, since createRoot has already sent one and
			// set the flag.
			if (isPublicChat && !joining) {
				joining = true
				requestWithCallbacks(
					"joinChat",
					recipientParams,
					errorHandler = JoinLeaveCallback(2)
				)
			}

			// A direct chat that is already ready refreshes at once; a public chat, or one not yet
			// ready, waits 3000 ms.
			val delay =
				if (!isPublicChat && chatReady) 0L else 3000L

			postRefresh(delayMillis = delay)
		}
	}

	override fun createRoot(): LinearLayout {
		super.createRoot()

		// The rooms route builds a header, then either a ban notice or a loader followed by the
		// room request, and returns before any conversation views exist.
		if (JsonUtils.optString(route, "name", "") == "rooms") {

			val isDark =
				b_2.m(activity, "nightMode", "1")

			val bgColor =
				if (isDark) -4473925 else -9338483

			val lightColor =
				if (isDark) -9122817 else -16222282

			val dividerColor =
				if (isDark) -13421773 else -1378562

			root.setBackgroundColor(
				PageLayout.wideBackgroundColor(activity)
			)

			val header =
				t1_2.I(activity)
			header.setPadding(
				t1_2.n(activity, 20),
				t1_2.n(activity, 18),
				t1_2.n(activity, 20),
				t1_2.n(activity, 18)
			)
			header.setBackgroundColor(
				PageLayout.cardColor(activity)
			)

			t1_2.d(
				header,
				Views.icon(
					activity,
					"chatbubbles",
					26,
					lightColor
				),
				26,
				26
			)

			val titleView =
				t1_2.S(
					activity,
					translate("public_rooms"),
					21f,
					0,
					8
				)

			titleView.setPadding(
				t1_2.n(activity, 12),
				0,
				0,
				0
			)

			header.addView(
				titleView,
				LinearLayout.LayoutParams(
					0,
					-2,
					1F
				)
			)

			t1_2.d(root, header, -3, -3)

			val content =
				addScrollColumn(16, false)

			content.clipChildren = false
			content.clipToPadding = false

			(content.parent as ScrollView).let {
				it.isVerticalScrollBarEnabled = false
				it.clipToPadding = false

				PageLayout.limitWidth(this, it, 720)
			}

			// When the "publicChatTemporaryBan" preference is "1", the ban message replaces the
			// room request entirely.
			if (activity.prefs.get("publicChatTemporaryBan") == "1") {
				val banMessage =
					t1_2.messageText(
						activity,
						"public_chat_temporary_ban",
						17f
					)
				t1_2.C(banMessage, 20)
				banMessage.setTextColor(activity.shellColor)

				val drawable =
					t1_2.H(
						PageLayout.cardColor(activity),
						t1_2.n(activity, 22)
					)
				drawable.setStroke(
					t1_2.n(activity, 1),
					PageLayout.cardBorderColor(activity)
				)
				banMessage.background = drawable

				t1_2.d(content, banMessage, -3, -3)

			} else {
				val loader = ProgressBar(activity)
				loader.indeterminateTintList =
					ColorStateList.valueOf(-15819280)

				loader.contentDescription =
					translate("loading")

				val container =
					FrameLayout(activity)

				Views.addChild(
					container,
					loader,
					28,
					28,
					0, 0, 0, 0,
						Gravity.CENTER, 120
				)

				t1_2.d(
					content,
					container,
					-1,
					72
				)

				// As the requestWithCallbacks comment notes, ClearContentCallback gets failures
				// and RoomListBinder gets the reply, filling content.
				requestWithCallbacks(
					"getAllRoomsUserCount",
					callback = ClearContentCallback(4, content),
					errorHandler = RoomListBinder(
						content,
						this,
						bgColor,
						dividerColor,
						lightColor
					)
				)
			}

			return root
		}

		// Conversation state is reset before the views are built, so stale messages and anchors do
		// not carry over.
		messages.clear()
		messageCache.map.clear()

		pendingAnchor = null
		savedAnchor = null

		chatReady = false

		// A one-stream SoundPool; the sound loaded below is kept in soundId.
		soundPool =
			SoundPool.Builder()
				.setMaxStreams(1)
				.setAudioAttributes(
					AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
						.build()
				)
				.build()

		// If the asset cannot be opened, soundId stays 0 and the page still builds.
		runCatching {
			activity.assets.openFd("blip2.wav").use {
				soundId = soundPool!!.load(it, 1)
			}
		}

		// The warning toast appears only the first time a direct chat opens, while the preference
		// is empty; the preference is then set to "1".
		if (!isPublicChat && activity.prefs.get("messageWarning").isEmpty()) {
			activity.prefs.setString("messageWarning", "1")
			t1_2.showToast(activity, "message_warning_label")
		}

		val title =
			if (isPublicChat) {
				if (id == "english") {
					translate("english_practice")
				} else {
					translate("${id}_room")
				}
			} else ""

		val action =
			if (isPublicChat) {
				val action =
					DialogAction(this, 4)

				Pair(
					"people",
					action
				)
			} else {
				val action =
					DialogAction(this, 5)

				Pair(
					"ellipsis_vertical",
					action
				)
			}
		buildTitleBar(
			title,
			listOf(
				action
			)
		)

		if (!isPublicChat) {
			titleView?.text =
				JsonUtils.optString(
					state,
					"recipientUsername",
					""
				)
		}

		if (isPublicChat) {
			val countView =
				t1_2.S(
					activity,
					"",
					16F,
					-1,
					4
				)
			countView.setPadding(
				0,
				0,
				t1_2.n(activity, 15),
				0
			)
			userCountView = countView

			// The user count view is appended to root's first child, which this code casts to
			// LinearLayout, taken as the row built by buildTitleBar.
			t1_2.d(
				root.getChildAt(0) as LinearLayout,
				userCountView!!,
				-3,
				-3
			)
		}

		// The polite live region lets accessibility services announce status changes without
		// interrupting.
		statusView = t1_2.S(activity, "", 14f, -15819280, 4).apply {
			t1_2.C(this, 10)
			visibility = View.GONE
			accessibilityLiveRegion =
				View.ACCESSIBILITY_LIVE_REGION_POLITE
		}

		t1_2.d(root, statusView, -3, -3)

		messageList = ListView(
			activity
		).apply {
			setDivider(null)
			itemsCanFocus = true

			// Transcript mode is off, so the list never follows new items by itself;
			// scrollToBottom and restoreAnchor decide the position.
			transcriptMode =
				ListView.TRANSCRIPT_MODE_DISABLED

			setPadding(
				0,
				0,
				0,
				t1_2.n(activity, 17)
			)
			clipToPadding = false
		}

		messageAdapter = MessageListAdapter(0, this)

		val listContainer =
			FrameLayout(activity)

		Views.addChild(
			listContainer,
			messageList,
			-1,
			-1, 0, 0, 0, 0, 0, 248
		)

		historyStatusView =
			t1_2.S(
				activity,
				"",
				13f,
				-15819280,
				4
			).apply {
				val horizontalPadding =
					t1_2.n(activity, 12)

				val verticalPadding =
					t1_2.n(activity, 6)

				setPadding(
					horizontalPadding,
					verticalPadding,
					horizontalPadding,
					verticalPadding
				)
				gravity = Gravity.CENTER

				// The width is capped at the screen width in dp minus 32, with a floor of 160. A
				// 360 dp screen gives 328; a 150 dp screen gives -118 raised to 160.
				val availableScreenWidth = activity.resources.configuration.screenWidthDp - 32
				maxWidth = t1_2.n(
					activity,
					availableScreenWidth.coerceAtLeast(160)
				)

				background = t1_2.H(
					activity.contentColor, t1_2.n(activity, 12)
				)

				visibility = View.GONE
			}

		Views.addChild(
			listContainer,
			historyStatusView,
			-2,
			-2,
			0, 4, 0, 0,
			/* gravity = */
				Gravity.TOP or
				Gravity.CENTER_HORIZONTAL, 104
		)

		messageList.adapter = messageAdapter

		root.addView(
			listContainer,
			LinearLayout.LayoutParams(
				-1,
				0,
				1F
			)
		)

		messageList.setOnTouchListener(ViewTouchListener(1, this))

		messageList.setOnScrollListener(ScrollListener(0, this))

		composeLayout =
			t1_2.I(activity).apply {
				setPadding(
					t1_2.n(activity, 8),
					t1_2.n(activity, 6),
					t1_2.n(activity, 5),
					t1_2.n(activity, 7)
				)
				setBackgroundColor(
					-14079703
				)
				minimumHeight =
					t1_2.n(activity, 56)
			}

		val messageInput =
			t1_2.editText(
				activity,
				"write_your_message_here",
				JsonUtils.optString(
					state,
					"draft",
					""
				),
				false,
				12
			).apply {
				// Input is limited to 500 characters.
				filters =
					arrayOf(
						InputFilter.LengthFilter(
							500
						)
					)
				inputType =
					InputType.TYPE_CLASS_TEXT or
					InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
					InputType.TYPE_TEXT_FLAG_MULTI_LINE
				setSingleLine(false)
				setHorizontallyScrolling(
					false
				)
				minLines = 1
				maxLines = 5
				minHeight =
					t1_2.n(activity, 40)
				gravity =
					Gravity.TOP or
					Gravity.START
				isVerticalScrollBarEnabled = true
				scrollBarStyle =
					View.SCROLLBARS_INSIDE_OVERLAY
				overScrollMode =
					View.OVER_SCROLL_IF_CONTENT_SCROLLS
				setTextColor(
					-14079703
				)
				setHintTextColor(
					-7829368
				)
				backgroundTintList = null
				background =
					t1_2.H(
						-1,
						t1_2.n(activity, 9)
					)
			}

		t1_2.C(messageInput, 9)

		val sendCooldown =
			ChatReplyHandler(
				this,
				8
			)

		messageInput.addTextChangedListener(
			TextChangeWatcher(
				sendCooldown
			)
		)

		messageInput.setOnFocusChangeListener(FocusChangeListener(this, messageInput, 0))

		messageInput.setOnClickListener(ChatClickListener(this, messageInput, 0))

		messageList.addOnLayoutChangeListener(LayoutShrinkListener(this, messageInput))

		// Only direct chats get the attach button and the upload spinner stacked over it;
		// setUploading(false) sets their starting visibility.
		if (!isPublicChat) {
			val attachContainer =
				FrameLayout(
					activity
				)

			attachButton =
				t1_2.s(
					-1,
					activity,
					DialogAction(this, 0),
					"camera",
					"add_photo"
				)

			uploadProgress =
				ProgressBar(
					activity,
					null,
					android.R.attr.progressBarStyleSmall
				).apply {
					indeterminateTintList =
						ColorStateList.valueOf(
							-15819280
						)

					contentDescription =
						translate("loading")

					visibility = View.GONE
				}

			Views.addChild(
				attachContainer,
				attachButton!!,
				44,
				48, 0, 0, 0, 0, 0, 248
			)

			Views.addChild(
				attachContainer,
				uploadProgress!!,
				30,
				30,
				0, 0, 0, 0,
					Gravity.CENTER, 120
			)

			t1_2.d(
				composeLayout,
				attachContainer,
				44,
				48
			)

			setUploading(
				false
			)
		}

		// The text input is left out only for the public room "voice", where the mic button
		// instead fills the bar.
		if (!isPublicChat || id != "voice") {
			composeLayout.addView(
				messageInput,
				LinearLayout.LayoutParams(
					0,
					-2,
					1F
				)
			)
		}

		val instantVoiceButton =
			t1_2.s(
				-1,
				activity,
				DialogAction(this, 1),
				"mic",
				"record_audio"
			)

		t1_2.C(instantVoiceButton, 8)

		// In the voice room the mic button is 80% of the screen width in dp; a 400 dp screen gives
		// 320.
		if (isPublicChat && id == "voice") {
			composeLayout.gravity =
				Gravity.CENTER

			instantVoiceButton.background =
				t1_2.H(
					-13092808,
					t1_2.n(activity, 5)
				)

			t1_2.d(
				composeLayout,
				instantVoiceButton,
				(activity.resources.configuration.screenWidthDp * 0.8).toInt(),
				45
			)
		} else {
			t1_2.d(
				composeLayout,
				instantVoiceButton,
				48,
				44
			)
		}

		val sendButtonView =
			t1_2.s(
				-15819280,
				activity,
				SessionKeyProvider(0),
				"send",
				"send"
			)

		sendButton = sendButtonView

		sendButtonView.setOnClickListener(ChatClickListener(this, messageInput, 1))

		// The send button and the watcher that toggles it against the mic button exist only where
		// the text input does; updateSendButtons sets the starting state.
		if (!isPublicChat || id != "voice") {
			t1_2.d(
				composeLayout,
				sendButtonView,
				48,
				44
			)

			messageInput.addTextChangedListener(
				TextChangeWatcher(
					ReplyHandler2(
						messageInput,
						instantVoiceButton,
						sendButtonView
					)
				)
			)

			updateSendButtons(
				messageInput,
				instantVoiceButton,
				sendButtonView
			)
		}

		t1_2.d(root, composeLayout, -3, -3)

		// The compose bar stays hidden until updateComposeState finds canSend true, which needs
		// chatReady, cleared above.
		composeLayout.visibility = View.GONE

		// Paging restarts at offset 0 with "0" as the last id before the first loadHistory.
		historyOffset = 0
		lastMessageId = "0"

		isLoadingHistory = false
		refreshPending = false
		historyComplete = false

		loadHistory()

		if (isPublicChat) {
			// joining is set before the request, so onShow does not send a second joinChat.
			joining = true
			requestWithCallbacks(
				"joinChat",
				recipientParams,
				errorHandler = JoinLeaveCallback(5)
			)
		}

		postRefresh(3000L)

		return root
	}

	/**
	 * Needs an attached page and chatReady. Public chats need nothing more, while direct chats
	 * also need chatStatus.synced and none of blockedByMe, blockedMe, notified or locked.
	 */
	fun canSend(): Boolean {
		if (attached) {
			if (chatReady) {
				if (isPublicChat) {
					return true
				}

				if (chatStatus.synced) {

					if (!chatStatus.blockedByMe) {

						if (!chatStatus.blockedMe) {

							if (!chatStatus.notified) {

								return !(chatStatus.locked)
							}
						}
					}
				}
			}
		}

		return false
	}

	/**
	 * Shows a sent message at once. "local" marks it until mergeLocalMessages matches the server
	 * copy, and only text updates threadPreview.
	 */
	fun appendLocalMessage(
		format: String,
		content: String,
	) {
		messages.add(
			JSONObject()
				.put("type", "sent")
				.put("format", format)
				.put("content", content)
				.put("local", "1")
		)

		if (format == "text") {
			state.put(
				"threadPreview",
				content
			)
		}

		messageAdapter.notifyDataSetChanged()

		scrollToBottom(
			300
		)
	}

	/**
	 * The anchor restore is cancelled and the anchor cleared first, so a pending restore cannot
	 * pull the list away from the bottom. The listener then does its work on the next pre-draw
	 * after requestLayout.
	 */
	fun scrollToBottom(delayMs: Int) {
		cancelPendingScroll()
		pendingAnchor = null
		resetScrollState()

		val layoutObserver =
			ScrollToLastItemListener(
				this,
				delayMs
			)

		preDrawScrollListener =
			layoutObserver

		messageList.viewTreeObserver
			.addOnPreDrawListener(
				layoutObserver
			)

		messageList.requestLayout()
	}

	/**
	 * Does nothing while a load is running or after history is complete; otherwise it shows
	 * "loading" in the history pill, which cannot be clicked meanwhile.
	 */
	fun loadHistory() {
		if (isLoadingHistory) {
			return
		}

		if (historyComplete) {
			return
		}

		isLoadingHistory =
			true

		historyStatusView.apply {
			visibility = View.VISIBLE
			text =
				translate("loading")
			setOnClickListener(null)
			isClickable = false
			foreground = null
		}

		// firstPage and the revision seen before the request go to HistoryReplyCallback, which
		// receives the reply; ChatReplyHandler(this, 3) receives failures.
		val firstPage =
			historyOffset == 0

		val previousRevision =
			chatStatus.revision

		requestWithCallbacks(
			if (isPublicChat) {
				"getPublicChatMessages"
			} else {
				"getMessageContents"
			},
			recipientParams + mapOf("offset" to historyOffset.toString()),
			callback =
				ChatReplyHandler(
					this,
					3
				),

			errorHandler = HistoryReplyCallback(
				firstPage,
				this,
				previousRevision
			)
		)
	}

	fun mergeLocalMessages(
		serverMessages: List<JSONObject>,
		prepend: Boolean
	): Int {

		// Server messages are deduplicated by contentId. knownIds.add returns false for an id
		// already seen, and messages without an id are always kept. For example, with known {a,
		// b}, server [b, c, no id] keeps c and the id-less one.
		val knownIds = messages
			.map { JsonUtils.optString(it, "contentId", "") }
			.filter { it.isNotEmpty() }
			.toMutableSet()

		val newServerMessages =
			serverMessages.filter {
				JsonUtils.optString(it, "contentId", "")
					.ifEmpty { null }
					?.let(knownIds::add)
					?: true
			}

		var merged = 0

		// A sent message that is still shown locally takes the server's id instead of being added twice
		val localMessages =
			newServerMessages.filterNot { server ->

				val localMessage =
					messages
						.firstOrNull {
							// A local echo matches only a "sent" server message with the same
							// format and content. Removing "local" below stops that echo from
							// matching a second server copy.
							JsonUtils.getBoolean("local", it) &&
								JsonUtils.optString(it, "format", "") ==
								JsonUtils.optString(server, "format", "") &&
								JsonUtils.optString(it, "content", "") ==
								JsonUtils.optString(server, "content", "") &&
								JsonUtils.optString(server, "type", "") == "sent"
						}

				if (localMessage != null) {

					localMessage.put(
						"contentId",
						JsonUtils.optString(server, "contentId", "")
					)

					localMessage.remove("local")

					merged++

					true
				} else {
					false
				}
			}

		// Older pages go to the front of the list and newer messages to the end.
		if (prepend) {
			messages.addAll(
				0,
				localMessages
			)
		} else {
			messages.addAll(
				localMessages
			)
		}

		// The count includes both echoes that gained an id and newly added messages. For example,
		// one matched echo plus one new message returns 2.
		return merged + localMessages.size
	}

	/**
	 * Returns true while an automatic scroll or a scroll-to-bottom is pending, or when the list is
	 * empty. Returns false while an anchor is pending or the last item is not visible. Otherwise
	 * the last child's bottom may overshoot the padded bottom edge by no more than t1_2.n of 80 in
	 * public chats or 5 in direct chats.
	 */
	fun isAtBottom(): Boolean {
		if (!isAutoScrolling && preDrawScrollListener == null) {
			if (messageAdapter.count != 0) {
				if (
					pendingAnchor == null &&
					messageList.lastVisiblePosition >= messageAdapter.count - 1
				) {
					val lastChild =
						messageList.getChildAt(messageList.childCount - 1)

					if (lastChild != null) {
						// For example, height 1000, paddingBottom 40 and a last child bottom of
						// 970 give an overflow of 10.
						val overflow =
							lastChild.bottom - (messageList.height - messageList.paddingBottom)

						val threshold =
							if (isPublicChat) 80 else 5

						if (overflow <= t1_2.n(activity, threshold)) {
							return true
						}
					}
				}

				return false
			}
		}

		return true
	}

	/**
	 * Does nothing if canSend is false. The Throwable handler and the Reply handler are each
	 * wrapped in a RequestCallback that shares requestRef, so both can reach the request object
	 * created after them. The request is also kept in pendingRequests so a block can cancel it.
	 */
	fun sendRequest(
		action: String,
		params: Map<String, Any?>,
		jwt: String,
		onSuccess: (Throwable) -> Any?,
		onError: (Reply) -> Any?
	) {
		if (!canSend()) {
			return
		}

		val requestRef =
			Ref.ObjectRef<CancellableRequest>()

		val request =
			request(
				action,
				recipientParams,
				params,
				jwt,
				RequestCallback(
					this,
					requestRef,
					onSuccess,
					0
				),
				RequestCallback(
					this,
					requestRef,
					onError,
					1
				)
			)

		requestRef.element =
			request

		pendingRequests.add(
			request
		)
	}

	fun sendMedia(
		type: String,
		data: String,
		onSent: () -> Any?
	) {
		if (!canSend()) {
			setUploading(
				false
			)

			return
		}

		// An image shows the upload spinner; audio marks sending, which disables the compose views
		// and shows "loading".
		if (type == "image") {
			setUploading(
				true
			)
		} else {
			sending = true
		}

		updateComposeState()

		// Only audio passes an endpoint path as the jwt argument. A public-chat audio message is
		// sent with an empty action and the path "audio/sendAudioPublicChatMessage.php", and its
		// data goes under "data"; images go under "image".
		val jwtParams =
			if (type == "audio") {
				if (isPublicChat) {
					"audio/sendAudioPublicChatMessage.php"
				} else {
					"audio/sendAudioMessage.php"
				}
			} else {
				""
			}

		val action =
			if (type == "audio") {
				if (!isPublicChat) {
					"sendAudioMessage"
				} else {
					""
				}
			} else {
				if (isPublicChat) {
					"sendImageMessage"
				} else {
					"sendImageMessageV2"
				}
			}

		sendRequest(
			action,
			ConverterUtils.singleEntry(
				if (type == "audio") "data" else "image",
				data
			),

			jwtParams,
			UiCallback(
				this,
				type
			),

			ReplyHandler2(
				2,
				this,
				type,
				onSent
			)
		)
	}

	/**
	 * Checks in order: the pending anchor; then the saved anchor while viewState is not dirty;
	 * then the first visible row, whose tag must be its message JSON. The offset is the row top
	 * minus paddingTop and is negative when the row is partly scrolled off.
	 */
	fun captureAnchor(): ChatViewportAnchor? {
		pendingAnchor?.let {
			return it
		}

		if (!viewState.dirty) {
			savedAnchor?.let {
				return it
			}
		}

		val firstVisibleChild =
			messageList.getChildAt(
				0
			)
				?: return null

		val messageState =
			firstVisibleChild.tag as? JSONObject
				?: return null

		return ChatViewportAnchor(
			messageState,
			firstVisibleChild.top -
				messageList.paddingTop
		)
	}

	/**
	 * Only a direct chat whose trimmed raw reply is exactly "blocked" counts. It sets notified,
	 * updates the compose bar and asks for a refresh, and returns true to mark the reply as
	 * handled.
	 */
	fun onBlockedMessage(
		response: Reply
	): Boolean {
		if (
			isPublicChat ||
			response.raw.trim().toString() != "blocked"
		) {
			return false
		}

		chatStatus.notified =
			true

		chatStatus.revision++

		updateComposeState()

		scheduleHistoryLoad()

		return true
	}

	/**
	 * An immediate refresh, only for an attached, dirty direct chat with no refresh already
	 * pending.
	 */
	fun scheduleHistoryLoad() {
		if (
			attached &&
			viewState.dirty &&
			!isPublicChat &&
			!refreshPending
		) {
			postRefresh(
				delayMillis = 0L
			)
		}
	}

	fun updateComposeState() {
		// The rooms route has no compose bar, so there is nothing to update.
		if (!::composeLayout.isInitialized) {
			return
		}

		val blocked =
			!isPublicChat &&
				(
					chatStatus.blockedByMe ||
						chatStatus.blockedMe ||
						chatStatus.notified ||
						chatStatus.locked
				)

		// When blocked, the code drops focus and the keyboard, closes the recording dialog,
		// invalidates upload callbacks through requestId, cancels every pending request and
		// removes it from RoutePage's set as well, then clears the sending and uploading states.
		if (blocked) {
			removeScrollRunnable()

			val currentFocus =
				composeLayout.findFocus()

			if (currentFocus != null) {
				currentFocus.clearFocus()
			}

			if (currentFocus != null) {
				(
					activity.getSystemService(
						Context.INPUT_METHOD_SERVICE
					) as InputMethodManager
				).hideSoftInputFromWindow(
					composeLayout.windowToken,
					0
				)
			}

			dialog?.dismiss()

			requestId++

			pendingRequests
				.toList()
				.forEach { request ->
					request.cancel()

					(this as RoutePage).pendingRequests
						.remove(
							request
						)
				}

			pendingRequests.clear()

			sending =
				false

			setUploading(
				false
			)
		}

		composeLayout.visibility =
			if (canSend()) {
				View.VISIBLE
			} else {
				View.GONE
			}

		// Every view in the bar gets canSend() && !sending first, and the send and attach buttons
		// then add their own conditions.
		setEnabledRecursive(
			this,
			composeLayout
		)

		sendButton?.let { button ->
			button.isEnabled =
				canSend() &&
				!sending
		}

		attachButton?.let { button ->
			button.isEnabled =
				canSend() &&
				!uploading &&
				!sending
		}

		// Precedence is blockedByMe, then blockedMe, then notified.
		val blockedKey =
			if (chatStatus.blockedByMe) {
				"you_have_blocked_this_user"
			} else if (chatStatus.blockedMe) {
				"this_user_has_blocked_communication"
			} else if (chatStatus.notified) {
				"communication_blocked"
			} else {
				""
			}

		val status =
			if (!isPublicChat && blockedKey.isNotEmpty()) {
				translate(blockedKey)
			} else if (!isPublicChat && chatStatus.locked || sending) {
				translate("loading")
			} else {
				""
			}

		// The text is set only when it changes, so an unchanged status is not announced again by
		// the live region.
		if (
			statusView.text
				.toString() != status
		) {
			statusView.text = status
		}

		statusView.visibility =
			if (status.isEmpty()) {
				View.GONE
			} else {
				View.VISIBLE
			}
	}

	/**
	 * INVISIBLE keeps the attach button's space while the spinner covers it, so the bar does not
	 * shift.
	 */
	fun setUploading(uploading: Boolean) {
		this.uploading =
			uploading

		attachButton?.apply {
			visibility =
				if (uploading) {
					View.INVISIBLE
				} else {
					View.VISIBLE
				}

			isEnabled =
				canSend() &&
				!uploading &&
				!sending
		}

		uploadProgress?.visibility =
			if (uploading) {
				View.VISIBLE
			} else {
				View.GONE
			}
	}

	/**
	 * Only rows that are currently laid out are searched, and matching is by identity (===), so an
	 * equal but separate JSONObject is not found.
	 */
	fun findMessageView(message: JSONObject): View? {
		val range =
			0 until messageList.childCount

		val children = ArrayList<View>()
		for (index in range) {
			children.add(messageList.getChildAt(index))
		}

		return children.firstOrNull { it.tag === message }
	}

	fun removeScrollRunnable() {
		val runnable = scrollRunnable
		if (runnable != null && ::messageList.isInitialized) {
			messageList.removeCallbacks(runnable)
		}

		scrollRunnable = null
	}

	/**
	 * Removes the anchor-restoring listener only while the observer is alive, and clears the
	 * reference in every case.
	 */
	fun cancelPendingScroll() {
		val pendingListener =
			listener

		if (pendingListener != null) {

			val observer =
				messageList
					.viewTreeObserver

			if (observer.isAlive) {
				observer
					.removeOnPreDrawListener(
						pendingListener
					)
			}
		}

		listener = null
	}

	/**
	 * Also drops the queued refreshRunnable. Both pre-draw listeners are removed, and an active
	 * scroll is stopped with smoothScrollBy(0, 0) before the flags are cleared.
	 */
	fun resetScrollState() {
		activity.handler.removeCallbacks(
			refreshRunnable
		)

		if (::messageList.isInitialized) {
			val observer =
				messageList
					.viewTreeObserver

			val scrollToBottomListener =
				preDrawScrollListener

			if (scrollToBottomListener != null) {
				if (observer.isAlive) {
					observer
						.removeOnPreDrawListener(
							scrollToBottomListener
						)
				}
			}

			val scrollToTopListener =
				preDrawListener

			if (scrollToTopListener != null) {
				if (observer.isAlive) {
					observer
						.removeOnPreDrawListener(
							scrollToTopListener
						)
				}
			}

			val autoScrolling =
				isAutoScrolling

			val smoothScrolling =
				isSmoothScrolling

			if (autoScrolling || smoothScrolling) {
				messageList.smoothScrollBy(
					0,
					0
				)
			}
		}

		preDrawScrollListener = null

		preDrawListener = null

		isAutoScrolling =
			false

		isSmoothScrolling =
			false
	}

	/**
	 * Replaces any queued refresh, so at most one delayedRefresh is waiting.
	 */
	fun postRefresh(
		delayMillis: Long
	) {
		val refresh = delayedRefresh
		if (refresh != null) {
			activity.handler.removeCallbacks(refresh)
		}

		val nextRefresh =
			PollRunnable(this, 1)

		delayedRefresh = nextRefresh

		activity.handler.postDelayed(
			nextRefresh,
			delayMillis
		)
	}

	/**
	 * A clean viewState only resets state up the tree and leaves pendingAnchor set. Otherwise the
	 * anchored message is located, jumped to with setSelectionFromTop, and a ScrollRestorer with a
	 * shared IntRef keeps the position on later pre-draws. If the message is missing (index below
	 * 0), the anchor is dropped.
	 */
	fun restoreAnchor(anchor: ChatViewportAnchor) {
		cancelPendingScroll()

		pendingAnchor = anchor

		if (!viewState.dirty) {
			resetStateUpTree()
			return
		}

		val index =
			anchor.indexOfMessage(messages)

		if (index < 0) {
			pendingAnchor = null
			return
		}

		messageList.setSelectionFromTop(index, anchor.top)

		val restored = Ref.IntRef()

		val scrollRestorer = ScrollRestorer(
			this,
			anchor,
			restored
		)

		listener = scrollRestorer

		messageList.viewTreeObserver.addOnPreDrawListener(scrollRestorer)

		messageList.requestLayout()
	}

	/**
	 * Ignores the call during an upload or when sending is not allowed, and uses only the first
	 * URI. The id captured after the increment ties both callbacks to this upload.
	 */
	fun sendUris(uris: List<Uri>) {
		if (
			uploading ||
			!canSend()
		) {
			return
		}

		val uri =
			uris.firstOrNull()
				?: return

		requestId++

		val requestId =
			requestId

		setUploading(
			true
		)

		val callback =
			ReplyHandler(
				requestId,
				this
			)

		val errorHandler =
			ApiCallback(
				requestId,
				this,
				uri
			)

		activity.executor.execute(
			TaskRunnable(
				activity,
				uri,
				errorHandler,
				callback,
				4
			)
		)
	}

	companion object {
		@JvmStatic
		fun sendText(
			chatView: ChatView,
			text: String,
			input: SafeEditText
		) {
			// The echo is shown and the input cleared before the request. sending is not set here,
			// and public and direct chats use different actions.
			if (chatView.canSend() && !chatView.sending) {
				chatView.appendLocalMessage(
					"text",
					text
				)

				input.setText(
					""
				)

				Log.d(
					"SampleChat",
					"Text send request started: public=" + chatView.isPublicChat
				)

				chatView.sendRequest(
					if (chatView.isPublicChat) {
						"addPublicChatTextMessage"
					} else {
						"send"
					},

					ConverterUtils.singleEntry(
						"content",
						text
					),

					"",
					ChatReplyHandler(
						chatView,
						4
					),

					ChatReplyHandler(
						chatView,
						5
					)
				)
			}
		}

		/**
		 * Any queued runnable is removed first, so only the newest DispatchRunnable stays posted
		 * on the list.
		 */
		@JvmStatic
		fun sendInput(
			chatView: ChatView,
			input: SafeEditText
		) {
			chatView.removeScrollRunnable()

			val runnable =
				DispatchRunnable(chatView, 18, input)

			chatView.messageList.post(runnable)

			chatView.scrollRunnable = runnable
		}

		@JvmStatic
		fun updateSendButtons(
			messageInput: SafeEditText,
			voiceButton: ImageButton,
			sendButton: ImageButton
		) {
			// Exactly one of the two buttons is visible: mic when the input is empty, send
			// otherwise.
			val hasText =
				messageInput.text.length > 0

			voiceButton.visibility =
				if (hasText) {
					View.GONE
				} else {
					View.VISIBLE
				}

			sendButton.visibility =
				if (hasText) {
					View.VISIBLE
				} else {
					View.GONE
				}
		}

		/**
		 * Applies the same enabled state, canSend() && !sending, to the view and every descendant,
		 * depth first.
		 */
		@JvmStatic
		fun setEnabledRecursive(
			chatView: ChatView,
			view: View
		) {
			view.isEnabled =
				chatView.canSend() &&
				!chatView.sending

			if (view is ViewGroup) {
				for (index in 0 until view.childCount) {
					setEnabledRecursive(chatView, view.getChildAt(index))
				}
			}
		}
	}
}

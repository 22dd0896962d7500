/*
 * Builds the post editor and keeps every edit in state. updateCounters and renderPreviews rebuild
 * the counter, the buttons and the previews from state, so each change is followed by a call to
 * one or both. addPhotos writes each picked image's encoded bytes to a .jpg temp file on the
 * executor, then appends the paths on the main handler. submit hands the text and the files to
 * SerializeAndPostTask. posting and photosLoading exclude each other and disable the controls, and
 * requestId is passed to each asynchronous job.
 */
package app.ui

import android.animation.ValueAnimator
import android.net.Uri
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.gms.internal.auth.f_2
import com.google.android.gms.internal.play_billing.t1_2
import com.zalrinex.nativeapp.MainActivity
import json.JsonUtil
import org.json.JSONArray
import org.json.JSONObject
import views.ViewFactory
import java.io.File

/**
 * The create_post page: a text and up to five photos, sent as createPost. The text, the photo
 * files and the selected photo live in the route's state, so a rebuilt page keeps them; on success
 * the state carries postCreated and createdPost back to the feed.
 */
class CreatePostPage(activity: MainActivity, route: JSONObject) : RoutePage(activity, route) {
    /** Counts submits (and the getMyPosts call), so stale results are dropped. */
    @JvmField var requestId = 0
    /**
     * Set to true by submit. In the code shown, only CreatePostCallback kind 1 sets it back to
     * false.
     */
    @JvmField var posting = false
    /**
     * True while addPhotos writes files on the executor. It blocks submit, and updateCounters
     * disables adding more photos.
     */
    @JvmField var photosLoading = false
    /** The route's state under the name the handlers use. */
    @JvmField val draft: JSONObject = state
    lateinit var messageEntry: SafeEditText
    lateinit var postScroll: ScrollView
    /**
     * True from schedulePostScroll until cancelPendingScroll.
     */
    @JvmField var scrollPending = false
    @JvmField var scrollAnimator: ValueAnimator? = null
    val mainActivity: MainActivity get() = activity

    /**
     * A single reused instance, so removeCallbacks in cancelPendingScroll can find it. The
     * ScrollTask objects of kinds 1 and 2 are created fresh and are never removed there.
     */
    private val scrollTask = ScrollTask(this, 0)
    private lateinit var previews: LinearLayout
    private lateinit var photoCount: TextView
    private lateinit var addPhotosButton: ImageButton
    private lateinit var postButton: Button
    /**
     * The tiles of the latest render, so updateCounters can toggle each remove button without
     * rebuilding the previews.
     */
    private val tiles = ArrayList<PhotoTile>()

    override fun createRoot(): LinearLayout {
        super.createRoot()
        buildTitleBar("create_post", emptyList())
        postScroll = GuardedScrollView(this, activity, 0).apply { isFillViewport = true }
        val column = t1_2.j(activity)
        t1_2.C(column, 12)
        messageEntry = t1_2.editText(activity, "write_your_message_here", JsonUtil.getString(state, "write_your_message_here", ""), true, true)
        messageEntry.minLines = 4
        // Each change reaches CreatePostCallback kind 2, which stores the text in state and
        // refreshes the counters.
        messageEntry.addTextChangedListener(TextChangeWatcher(CreatePostCallback(this, 2)))
        messageEntry.onFocusChangeListener = FocusChangeListener2(1, this)
        t1_2.d(column, messageEntry, -1, -2)
        previews = t1_2.j(activity)
        t1_2.d(column, previews, -1, -2)
        t1_2.d(postScroll, column, -1, -2)
        root.addView(postScroll, LinearLayout.LayoutParams(-1, 0, 1f))

        val bar = t1_2.I(activity)
        t1_2.C(bar, 8)
        // The chosen images go to CreatePostCallback kind 0, which calls addPhotos.
        addPhotosButton = t1_2.s(-15819280, activity, { @Suppress("UNCHECKED_CAST") activity.pickImages(true, "create_post", CreatePostCallback(this, 0) as (List<Uri>) -> Unit); Unit }, "images", "add_photos")
        t1_2.d(bar, addPhotosButton, 48, 48)
        photoCount = t1_2.S(activity, "", 14f, 0, 12)
        bar.addView(photoCount, LinearLayout.LayoutParams(0, -2, 1f))
        postButton = ViewFactory.createButton(0, 6, activity, { submit(); Unit }, "post")
        t1_2.d(bar, postButton, -2, 44)
        t1_2.d(root, bar, -1, -2)

        // Rendering first fills tiles, so updateCounters also reaches the new remove buttons.
        renderPreviews()
        updateCounters()
        if (JsonUtil.getBoolean("postCreated", state)) {
            // Shown again after the post went out (a restored stack): the feed is next.
            root.post(ScrollTask(this, 2))
        } else {
            // The ids of the user's posts so far, so the feed can tell the new post apart.
            RoutePage.requestWithCallbacks(this, "getMyPosts", mapOf("offset" to "0"), null, null,
                ApiCallback(this, requestId, activity.prefs.getString("userId")), 28)
        }
        return root
    }

    override fun onHide() { cancelPendingScroll() }

    /**
     * Cancels the queued text scroll and any running animator before the page is torn down.
     */
    override fun dispose() {
        cancelPendingScroll()
        // A result still on its way belongs to a page that is gone.
        requestId++
        super.dispose()
    }

    /** The photo files' paths, kept in state; callers change the array in place. */
    fun getPhotos(): JSONArray = state.optJSONArray("photos") ?: JSONArray().also { state.put("photos", it) }

    /**
     * Derives every control's enabled state from state and the two busy flags. For example, with 5
     * photos, no text and nothing busy, the counter shows "5/5". Post is enabled because count >
     * 0, and adding is disabled at alpha 0.4 because count has reached MAX_PHOTOS.
     */
    fun updateCounters() {
        // postButton is the last of the views used below to be assigned in createRoot, so this one
        // check covers all of them.
        if (!::postButton.isInitialized) return
        val count = getPhotos().length()
        val busy = posting || photosLoading
        photoCount.text = "$count/$MAX_PHOTOS"
        // Blank text counts as empty, so a post needs visible text or at least one photo.
        postButton.isEnabled = !busy && (JsonUtil.getString(state, "write_your_message_here", "").isNotBlank() || count > 0)
        postButton.alpha = if (postButton.isEnabled) 1f else 0.5f
        addPhotosButton.isEnabled = !busy && count < MAX_PHOTOS
        addPhotosButton.alpha = if (addPhotosButton.isEnabled) 1f else 0.4f
        // Only posting locks the text; it stays editable while photos load.
        messageEntry.isEnabled = !posting
        for (tile in tiles) tile.remove.isEnabled = !busy
    }

    /** The selected photo large, then a row of tiles to select or remove each photo. */
    fun renderPreviews() {
        // Returns without effect if createRoot has not yet built the views.
        if (!::previews.isInitialized) return
        previews.removeAllViews()
        tiles.clear()
        val photos = getPhotos()
        // With no photos the area stays empty, and tiles stays empty too.
        if (photos.length() == 0) return
        val uris = ArrayList((0 until photos.length()).map { Uri.fromFile(File(photos.getString(it))).toString() })
        // A stale index is pulled into range. For example, selectedPhoto 4 with 2 photos becomes
        // coerceIn(0, 1), which is 1, the last photo.
        val selected = JsonUtil.getInt("selectedPhoto", state).coerceIn(0, photos.length() - 1)
        val big = t1_2.t(activity, uris[selected], 300, "")
        big.scaleType = ImageView.ScaleType.FIT_CENTER
        t1_2.Q(big, DeferredAction3(this, uris, selected, 2))
        t1_2.d(previews, big, -1, 300)
        val row = t1_2.I(activity)
        for (index in uris.indices) {
            val frame = FrameLayout(activity)
            val thumbnail = t1_2.t(activity, uris[index], 80, "photo")
            if (index == selected) thumbnail.background = t1_2.H(-15819280, 0f).also { t1_2.C(thumbnail, 3) }
            t1_2.Q(thumbnail, PhotoSelectionAction(this, index, 1))
            ViewFactory.addChild(frame, thumbnail, 80, 80, 0, 0, 0, 0, 0, 248)
            val remove = t1_2.s(-1, activity, PhotoSelectionAction(this, index, 0), "close", "delete_photo")
            remove.background = t1_2.H(0x99000000.toInt(), t1_2.n(activity, 14).toFloat())
            ViewFactory.addChild(frame, remove, 28, 28, 0, 2, 2, 0, 53, 0)
            tiles.add(PhotoTile(frame, remove))
            t1_2.d(row, frame, 86, 86)
        }
        val strip = HorizontalScrollView(activity)
        t1_2.d(strip, row, -2, -2)
        t1_2.d(previews, strip, -1, -2)
        // Repeats updateCounters' rule for the rebuilt tiles, because CreatePostCallback kind 1
        // refreshes the counters before it calls this.
        for (tile in tiles) tile.remove.isEnabled = !posting && !photosLoading
    }

    /** Encodes the picked images off the main thread into JPEG files and appends their paths. */
    fun addPhotos(uris: List<Uri>) {
        // room is fixed at call time. For example, 3 stored photos leave room 2, so only the first
        // 2 of 4 picked images are encoded.
        val room = MAX_PHOTOS - getPhotos().length()
        if (uris.isEmpty() || room <= 0 || posting) return
        photosLoading = true
        updateCounters()
        val folder = File(activity.cacheDir, "create_post")
        // Encoding and file writes run on the executor. Everything that touches state or views is
        // posted back through activity.handler.
        activity.executor.execute {
            // An image that fails becomes null inside runCatching and is skipped, so one bad image
            // does not lose the others.
            val files = uris.take(room).mapNotNull { uri ->
                runCatching {
                    val photo = f_2.encodePhoto(activity, uri)
                    // mkdirs runs for each image and does nothing once the folder exists.
                    folder.mkdirs()
                    File.createTempFile("photo", ".jpg", folder).apply { writeBytes(photo.bytes) }
                }.getOrNull()
            }
            activity.handler.post {
                photosLoading = false
                // New paths go after the existing ones, so selectedPhoto still points at the same
                // photo.
                for (file in files) getPhotos().put(file.path)
                // Compares against the number of images tried, min(room, picked). For example,
                // room 2, 4 picked and 1 file written gives 1 < 2, so the toast appears.
                if (files.size < minOf(room, uris.size)) t1_2.showToast(activity, "This image could not be opened.")
                renderPreviews()
                updateCounters()
                // Skips the scroll if the page left the screen while the files were being written.
                if (attached) postScroll.post(ScrollTask(this, 1))
            }
        }
    }

    /** Sends the text and the photos as createPost; the photos are encoded on the executor. */
    fun submit() {
        // Allows one submission at a time, and none while photos are still being written.
        if (posting || photosLoading) return
        val text = messageEntry.text.toString()
        val photos = getPhotos()
        // posting and the new requestId are set before the task is queued, and the task is handed
        // that requestId.
        posting = true
        requestId++
        updateCounters()
        renderPreviews()
        // What the feed matches the new post by: the author, the server's id once known, or the
        // text and photo count of a post that is not among the earlier ones.
        val createdPost = JSONObject().put("userId", activity.prefs.getString("userId"))
            .put("content", text).put("imageCount", photos.length())
        // Added only when state already holds previousPostIds.
        state.optJSONArray("previousPostIds")?.let { createdPost.put("previousIds", it) }
        // The paths are turned into a new list now, so later changes to the photos array don't
        // change what the task sends.
        val files = ArrayList((0 until photos.length()).map { File(photos.getString(it)) })
        activity.executor.execute(SerializeAndPostTask(this, files, requestId, text, createdPost))
    }

    /**
     * Works before createRoot as well, because postScroll is checked first. It clears both the
     * queued text scroll and any running animator.
     */
    fun cancelPendingScroll() {
        if (::postScroll.isInitialized) postScroll.removeCallbacks(scrollTask)
        scrollAnimator?.cancel()
        scrollAnimator = null
        scrollPending = false
    }

    companion object {
        /** Photos a post holds at most: the feed shows one big image and four small ones. */
        const val MAX_PHOTOS = 5

        /** Scrolls to the end of the text while it is typed into (ScrollTask kind 0). */
        @JvmStatic fun schedulePostScroll(page: CreatePostPage) {
            // Does nothing while the page is off screen, so typing into a hidden page queues no
            // scroll.
            if (!page.attached) return
            // Cancelling first keeps at most one scrollTask queued during fast typing and stops a
            // running animation.
            page.cancelPendingScroll()
            page.scrollPending = true
            page.resetStateUpTree()
            page.postScroll.post(page.scrollTask)
        }
    }
}

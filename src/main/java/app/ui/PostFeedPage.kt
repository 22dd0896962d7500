/*
 * Shows one route page in one of two modes, chosen in createRoot by the route name. The feed mode
 * has operation tabs, a title bar and a PagedListController list of posts. The comments mode has
 * one post loaded by id and a comment input. buildPostCard builds the view for one post JSON.
 * onChildAttached applies created, deleted or updated posts reported by a child page; a created
 * post is held in pendingPost until scrollToMatchingPost finds it in the new-posts list, scrolls
 * to it and installs a pre-draw listener. removeScrollListener and resetState remove that listener
 * and any running animation, and onHide, dispose and switchTab call resetState before changing
 * state.
 */
package app.ui

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import json.JsonUtil
import app.codec.WireCodec
import app.posts.PendingPost
import views.PageLayout
import views.ViewFactory
import com.google.android.gms.internal.play_billing.t1_2
import com.zalrinex.nativeapp.MainActivity
import org.json.JSONObject

class PostFeedPage(activity: MainActivity, json: JSONObject) : RoutePage(activity, json) {
    /**
     * Set only by loadFeed, so it stays null in comments mode and every feedAdapter?. call in
     * onChildAttached does nothing there.
     */
    @JvmField var feedAdapter: PagedListController? = null
    /**
     * Set only by loadComments; onHide cancels its scroll and dispose nulls it.
     */
    var inputScroll: ChatScrollView? = null
    /**
     * A post the user just created, waiting for scrollToMatchingPost to find it. It is built with
     * 17 and the createdPost JSON, and cleared by resetState(clearPending = true) and dispose.
     */
    @JvmField var pendingPost: PendingPost? = null
    /**
     * listView and preDrawListener are set together in scrollToMatchingPost and cleared together
     * in removeScrollListener. A non-null preDrawListener means a scroll to the pending post is
     * already in progress.
     */
    var listView: ListView? = null
    var preDrawListener: PreDrawAnimationListener? = null
    /**
     * resetState cancels this view's animation and puts it back at alpha 1 and translationY 0.
     */
    @JvmField var animatedView: View? = null
    /** The route's state under the name the handlers use. */
    @JvmField val draft: JSONObject = state

    override fun createRoot(): LinearLayout {
        super.createRoot()
        // A post created while this page was detached is picked up here.
        val createdPost = state.optJSONObject("pendingCreatedPost")
        // The stored post is used once. Removing the key stops a later createRoot from building
        // another PendingPost for it. The tab is forced to getNewPosts because
        // scrollToMatchingPost only runs on that operation.
        if (createdPost != null) {
            pendingPost = PendingPost(17, createdPost)
            state.remove("pendingCreatedPost")
            route.put("tab", "getNewPosts")
        }
        // The route name alone picks the page mode.
        if (JsonUtil.getString(route, "name", "") == "comments") {
            loadComments()
        } else {
            loadFeed()
        }
        return root
    }

    override fun onChildAttached(child: RoutePage) {
        val data = child.state
        // While detached, the created post is only recorded in state and the tab, so createRoot
        // can pick it up later.
        if (!attached && JsonUtil.getBoolean("postCreated", data)) {
            route.put("tab", "getNewPosts")
            state.put("pendingCreatedPost", data.optJSONObject("createdPost"))
        } else if (attached) {
            if (JsonUtil.getBoolean("postCreated", data)) {
                // Any running scroll animation and the old pending post are dropped before the new
                // one replaces it.
                resetState(clearPending = true)
                pendingPost = data.optJSONObject("createdPost")?.let { PendingPost(17, it) }
                resetStateUpTree()
                // This is read from the adapter's operation before the route tab is overwritten.
                // If the list already shows new posts, the adapter is reset in place. Otherwise
                // pending requests are cancelled and the feed is rebuilt under the new tab.
                val currentIsNew = feedAdapter?.operation == "getNewPosts"
                route.put("tab", "getNewPosts")
                if (currentIsNew) {
                    feedAdapter?.reset(true)
                } else {
                    pendingRequests.forEach { it.cancel() }
                    root.removeAllViews()
                    loadFeed()
                }
                // After a rebuild, feedAdapter refers to the adapter loadFeed just created, so the
                // new list is the one scrolled to the top.
                feedAdapter?.list?.setSelectionFromTop(0, 0)
            }
            // An empty id means nothing was deleted. Only the first item with that postId is
            // removed.
            val deletedPostId = JsonUtil.getString(data, "deletedPost", "")
            if (deletedPostId.isNotEmpty()) {
                val item = feedAdapter?.items?.firstOrNull { JsonUtil.getString(it, "postId", "") == deletedPostId }
                if (item != null) feedAdapter?.removeItem(item)
            }
            // Only liked, likeCount and commentCount are copied, and only keys present in the
            // update. Values are compared as strings, so a stored 5 and an updated 6 count as a
            // change and trigger one refresh. Nothing is refreshed when all three match.
            val updated = data.optJSONObject("post")
            if (updated != null) {
                feedAdapter?.items?.find {
                    JsonUtil.getString(it, "postId", "") == JsonUtil.getString(updated, "postId", "")
                }?.let { post ->
                    var changed = false
                    for (key in listOf("liked", "likeCount", "commentCount")) {
                        if (updated.has(key) && JsonUtil.getString(post, key, "") != JsonUtil.getString(updated, key, "")) {
                            post.put(key, updated.opt(key)); changed = true
                        }
                    }
                    if (changed) feedAdapter?.refresh()
                }
            }
        }
    }

    override fun onHide() {
        inputScroll?.cancelScroll()
        // pendingPost is kept so onShow can still scroll to it.
        resetState(clearPending = false)
    }

    /**
     * Each show retries the scroll to the pending post.
     */
    override fun onShow() { scrollToMatchingPost() }
    override fun dispose() {
        // Reuses onHide to drop the pre-draw listener and any running animation before the
        // references are nulled.
        onHide()
        pendingPost = null
        inputScroll = null
        super.dispose()
    }

    fun loadFeed() {
        if (PageLayout.isWide(activity)) root.setBackgroundColor(PageLayout.wideBackgroundColor(activity))
        // The user_posts route always uses getUserPosts. It also gets no tabs, no refresh action,
        // no promo banner and no create button.
        val postsRoute = JsonUtil.getString(route, "name", "") == "user_posts"
        // The tab comes from the route, and a missing or empty tab falls back to getNewPosts.
        val defaultOperation = if (postsRoute) "getUserPosts" else JsonUtil.getString(route, "tab", "getNewPosts")
            .ifEmpty { "getNewPosts" }
        val operation = defaultOperation
        if (!postsRoute) {
            // Four tabs, each pairing an operation with an icon and a KeyedAction carrying the
            // operation name. The current operation is passed as the selected tab.
            val tabItems = listOf("getNewPosts" to "time", "getPopularPosts" to "flame", "getFriendsPosts" to "people", "getMyPosts" to "person")
                .map { (op, icon) -> Triple(op, icon, KeyedAction(this, op, 0)) }
            WireCodec.showPicker(this, tabItems, operation)
        }

        // Embedded routes get no title bar.
        if (!JsonUtil.getBoolean("embedded", route)) {
            val sectionTitle = if (postsRoute) "latest_posts" else "posts"
            val headerAction = if (postsRoute) emptyList<Pair<String, ActionHandler>>() else listOf("refresh" to ActionHandler(this, 0))
            buildTitleBar(sectionTitle, headerAction)
        }
        // Render app promo banner at the top of the feed when configured
        if (!postsRoute
            && com.google.android.gms.internal.auth.b_2.m(activity, "displayAppPromoAd", "1")
            && !activity.prefs.getString("appPromoBannerImage").isBlank()) {
            t1_2.d(
                root,
                t1_2.t(activity, activity.prefs.getString("appPromoBannerImage"), 120, "").apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    t1_2.Q(this, ActionHandler(this@PostFeedPage, 1))
                },
                -1, 120,
            )
        }
        // User-posts routes pass 8 and the others pass 0, and each post's key is its postId. The
        // new adapter is stored in feedAdapter before any later step reads it.
        val adapter = PagedListController(
            this, operation, ReportAction(postsRoute, this, 0), if (postsRoute) 8 else 0, { post: JSONObject -> JsonUtil.getString(post, "postId", "") },
            false, false, false, !postsRoute, !PageLayout.isWide(activity), CommentHandler(this, 2), 160,
        ).also { feedAdapter = it }
        val postList = adapter.list
        postList.itemsCanFocus = true
        // On wide screens the list gets top and bottom padding. clipToPadding is set to false so
        // rows scroll through the padding.
        if (PageLayout.isWide(activity)) {
            postList.setPadding(0, t1_2.n(activity, 20), 0, t1_2.n(activity, 32))
            postList.clipToPadding = false
        }
        // User-posts routes keep the left, right and top padding and replace only the bottom
        // padding.
        if (postsRoute) {
            postList.setPadding(postList.paddingLeft, postList.paddingTop, postList.paddingRight, t1_2.n(activity, 32))
            postList.clipToPadding = false
        }

        adapter.onChanged = ActionHandler(this, 2)
        adapter.onRefresh = ActionHandler(this, 3)
        if (!postsRoute) {
            // The create-post button is attached to the list, and only outside user-posts routes.
            ViewFactory.attach(this, adapter.list,
                ViewFactory.iconButton(12, activity, ActionHandler(this, 4), "add", "create_post"),
                56)
        }
        // Limit the width of the last added column on large screens.
        PageLayout.limitWidth(this, root.getChildAt(root.childCount - 1), 720)
    }

    fun buildPostCard(post: JSONObject): LinearLayout {
        // Every card starts with 12 of top padding.
        val card = t1_2.j(activity)
        card.setPadding(0, t1_2.n(activity, 12), 0, 0)
        // On wide screens the card gets a rounded, stroked background. clipToOutline makes its
        // children clip to the rounded corners.
        if (PageLayout.isWide(activity)) {
            val background = t1_2.H(PageLayout.cardColor(activity), t1_2.n(activity, 22))
            background.setStroke(t1_2.n(activity, 1), PageLayout.cardBorderColor(activity))
            card.background = background
            card.clipToOutline = true
        }
        // The poster's id drives the header click and decides below between the delete and report
        // buttons.
        val userId = JsonUtil.getString(post, "postUserId", "")
        val header = FrameLayout(activity)
        t1_2.Q(header, KeyedAction(this, userId, 1))
        val avatar = t1_2.t(activity, JsonUtil.getString(post, "postUserPhoto", ""), 50, "")
        ViewFactory.roundCorners(avatar, 7, true)
        ViewFactory.placeInFrame(header, avatar, 50, 50, 9, 3, 0, 0, 0, 224)
        val username = t1_2.selectableText(activity, JsonUtil.getString(post, "postUsername", ""),
            if (PageLayout.isWide(activity)) 16.0f else 13.0f, 0, 8)
        username.setOnClickListener(ProfileSearchClickListener(this, userId, 0))
        username.maxLines = 1
        username.ellipsize = TextUtils.TruncateAt.END
        ViewFactory.placeInFrame(header, username, -1, 20, 68, 6, 12, 0, 0, 192)
        val gender = t1_2.t(activity, JsonUtil.getString(post, "postUserGender", ""), 14, "")
        gender.scaleType = ImageView.ScaleType.FIT_CENTER
        ViewFactory.placeInFrame(header, gender, 14, 14, 68, 28, 0, 0, 0, 224)
        ViewFactory.placeInFrame(header,
            t1_2.S(activity, JsonUtil.getString(post, "postUserAge", ""), 12.0f, 0, 12),
            25, 18, 88, 29, 0, 0, 0, 224)
        val country = t1_2.t(activity, JsonUtil.getString(post, "postUserCountry", ""), 14, "")
        ViewFactory.roundCorners(country, 0, true)
        ViewFactory.placeInFrame(header, country, 25, 14, 110, 28, 0, 0, 0, 224)
        t1_2.d(card, header, -1, 55)

        // Older posts carry their images in separate fields instead of a photo list.
        var photos: List<String> = JsonUtil.toStringList(JsonUtil.getString(post, "originalPostPhotos", ""))
        // The fallback keeps the non-blank legacy fields in order. For example, a post with only
        // postBigImage and postSmallImage2 yields two photos.
        if (photos.isEmpty()) {
            photos = listOf("postBigImage", "postSmallImage1", "postSmallImage2", "postSmallImage3", "postSmallImage4")
                .map { JsonUtil.getString(post, it, "") }
                .filter { !it.isBlank() }
        }
        t1_2.d(card, View(activity), -1, 5)
        val firstPhoto = photos.firstOrNull() ?: ""
        // Only the first photo is shown large, and tapping it passes the whole photo list.
        if (!firstPhoto.isBlank()) {
            val imageFrame = ScaledImageFrame(activity, 400, 0)
            if (PageLayout.isWide(activity)) {
                imageFrame.setBackgroundColor(PageLayout.wideBackgroundColor(activity))
            }
            val image = t1_2.t(activity, firstPhoto, 400, "")
            t1_2.Q(image, DispatchTask(this, 5, photos))
            ViewFactory.placeInFrame(imageFrame, image, -1, -1, 0, 0, 0, 0, 0, 248)
            t1_2.d(card, imageFrame, -1, -2)
        }
        val thumbnails = t1_2.I(activity)
        // Thumbnails come only from postSmallImage1 to 4. The position passed is the URL's index
        // in photos, falling back to the loop index. With photos [big, s1, s2], the s2 thumbnail
        // passes 2.
        for (index in 1..4) {
            val thumbnailUrl = JsonUtil.getString(post, "postSmallImage$index", "")
            if (!thumbnailUrl.isBlank()) {
                val thumbnail = t1_2.t(activity, thumbnailUrl, 90, "")
                t1_2.Q(thumbnail, DeferredAction3(this, photos, photos.indexOf(thumbnailUrl).takeIf { it >= 0 } ?: index, 3))
                t1_2.d(thumbnails, thumbnail, 90, 90)
            }
        }
        // The horizontal strip is added only when at least one thumbnail exists.
        if (thumbnails.childCount > 0) {
            val thumbnailScroll = HorizontalScrollView(activity)
            thumbnailScroll.isHorizontalScrollBarEnabled = false
            t1_2.d(thumbnailScroll, thumbnails, -3, -3)
            t1_2.d(card, thumbnailScroll, -1, 90)
        }
        if (!JsonUtil.getString(post, "content", "").isBlank()) {
            val contentView = t1_2.selectableText(activity, JsonUtil.getString(post, "content", ""), 0.0f, 0, 14)
            contentView.setPadding(t1_2.n(activity, 10), t1_2.n(activity, 10), t1_2.n(activity, 10), t1_2.n(activity, 1))
            contentView.setLineSpacing(t1_2.n(activity, 6).toFloat(), 1.0f)
            t1_2.d(card, contentView, -3, -3)
        }
        // The translation view is always added but starts hidden while its text is blank. It is
        // handed to the translate control built below.
        val translatedView = t1_2.selectableText(activity, JsonUtil.getString(post, "translatedContent", ""), 16.0f, -15819280, 4)
        translatedView.setPadding(t1_2.n(activity, 10), 0, t1_2.n(activity, 10), 0)
        translatedView.visibility = if (translatedView.text.isBlank()) View.GONE else View.VISIBLE
        t1_2.d(card, translatedView, -3, -3)

        val actions = t1_2.I(activity)
        // The heart's colour depends on the post's liked flag. Its listener gets the post, the
        // button and the count view.
        val likeButton = t1_2.s(if (JsonUtil.getBoolean("liked", post)) -1048456 else -8947849,
            activity, SessionKeyProvider(0), "heart", "like")
        t1_2.C(likeButton, 7)
        val likeCount = t1_2.S(activity, JsonUtil.getString(post, "likeCount", "0"), 16.0f, 0, 12)
        likeButton.setOnClickListener(ButtonClickListener(post, this, likeButton, likeCount, 0))
        val likeColumn = t1_2.I(activity)
        likeColumn.gravity = 17
        t1_2.d(likeColumn, likeButton, 47, 47)
        t1_2.d(likeColumn, likeCount, -3, -3)
        val commentButton = t1_2.s(-8947849, activity, PostActionTask(this, post, 0), "chatbubbles", "comments")
        t1_2.C(commentButton, 7)
        // On the comments page the post's own comment button does nothing.
        if (JsonUtil.getString(route, "name", "") == "comments") {
            commentButton.setOnClickListener(null)
            commentButton.isClickable = false
            commentButton.isFocusable = false
            commentButton.isEnabled = false
        }
        val commentColumn = t1_2.I(activity)
        commentColumn.gravity = 17
        t1_2.d(commentColumn, commentButton, 47, 47)
        t1_2.d(commentColumn, t1_2.S(activity, JsonUtil.getString(post, "commentCount", "0"), 16.0f, 0, 12), -3, -3)
        // The translate control sends translatePostText keyed by the post's id with the post
        // content.
        val translateColumn = FrameLayout(activity)
        ViewFactory.placeInFrame(translateColumn,
            createCachedView(32, "translatePostText", mapOf("postId" to JsonUtil.getString(post, "postId", "")),
                JsonUtil.getString(post, "content", ""), translatedView, TranslationFieldSetter(post, 0)),
            32, 32, 0, 0, 0, 0, 17, 120)
        // The current user's own posts get a delete button, and other users' posts get a report
        // button.
        val moreButton: ImageButton = if (userId == activity.prefs.getString("userId")) {
            t1_2.s(-8947849, activity, PostActionTask(this, post, 1), "trash", "delete_post")
        } else {
            t1_2.s(-8947849, activity, PostActionTask(this, post, 2), "flag", "report_post")
        }
        t1_2.C(moreButton, 18)
        // All four columns share the row width equally through weight 1.
        for (column in listOf(likeColumn, commentColumn, translateColumn, moreButton)) {
            actions.addView(column, LinearLayout.LayoutParams(0, t1_2.n(activity, 65), 1.0f))
        }
        t1_2.d(card, actions, -3, -3)
        // On wide screens the card is wrapped only to add 16 of spacing below it.
        if (PageLayout.isWide(activity)) {
            val wrapper = t1_2.j(activity)
            wrapper.setPadding(0, 0, 0, t1_2.n(activity, 16))
            t1_2.d(wrapper, card, -3, -3)
            return wrapper
        }
        return card
    }

    fun loadComments() {
        // Any scroll on a previous input view is cancelled before inputScroll is replaced.
        inputScroll?.cancelScroll()
        buildTitleBar("comments", emptyList<Pair<String, ActionHandler>>())
        val column = addScrollColumn(0, true)
        // The scroll column's parent must be a ChatScrollView, or this cast throws.
        inputScroll = column.parent as ChatScrollView
        if (PageLayout.isWide(activity)) {
            root.setBackgroundColor(PageLayout.wideBackgroundColor(activity))
            column.setPadding(0, t1_2.n(activity, 20), 0, t1_2.n(activity, 24))
            PageLayout.limitWidth(this, inputScroll!!, 720)
        }
        // The progress bar sits in the column until the getSinglePost callback, which is given
        // this column.
        t1_2.d(column, ProgressBar(activity), -3, -3)

        // The post is requested by the page's id.
        RoutePage.requestWithCallbacks(this, "getSinglePost", mapOf("postId" to id), null, null, UiCallback(column, 3, this), 28)

        val commentLayout = t1_2.I(activity)
        t1_2.C(commentLayout, 6)
        // The input starts from the draft stored under comment in state. Its text watcher reports
        // changes through CommentHandler mode 0.
        val input = t1_2.editText(activity, "add_comment", JsonUtil.getString(state, "comment", ""), false, 12).apply {
            addTextChangedListener(TextChangeWatcher(CommentHandler(this@PostFeedPage, 0)))
            // inputScroll was assigned above, so the !! cannot fail here.
            inputScroll!!.attachInput(this)
        }
        commentLayout.addView(input, LinearLayout.LayoutParams(0, -2, 1.0f))
        val sendButton = t1_2.s(-15819280, activity, SessionKeyProvider(0), "send", "send")
        // The send listener gets both the input and the button.
        sendButton.setOnClickListener(ActionClickListener(0, input, sendButton, this))
        t1_2.d(commentLayout, sendButton, 48, 48)
        t1_2.d(root, commentLayout, -3, -3)
        PageLayout.limitWidth(this, commentLayout, 720)
    }

    fun scrollToMatchingPost() {
        val animatingPost = pendingPost ?: return
        val feedAdapter = feedAdapter ?: return
        val items = feedAdapter.items
        // The scroll runs only when the view state is dirty, the activity is resumed and the feed
        // shows new posts. Otherwise pendingPost is kept for a later call.
        if (!viewState.dirty || !activity.resumed || feedAdapter.operation != "getNewPosts") return
        if (preDrawListener != null) return // already in flight, don't reset

        val originalPost = animatingPost.payload as JSONObject
        // Without the creator's user id no match is attempted.
        val originalPostUserId = JsonUtil.getString(originalPost, "userId", "")
        var matchingIndex = -1
        if (!originalPostUserId.isBlank()) {
            val originalPostId = JsonUtil.getString(originalPost, "postId", "")
            val previousIdArray = originalPost.optJSONArray("previousIds")
            // Matching needs either the server id or the list of previous ids.
            if (!originalPostId.isBlank() || previousIdArray != null) {
                val previousIds = previousIdArray?.let { array ->
                    (0 until array.length()).map { array.optString(it) }.toSet()
                } ?: emptySet()
                // A row must belong to the same user and have a postId. With a server id, the ids
                // must be equal. Without one, the row must not be a previous id, its content must
                // match after normalising CRLF and trimming, and its image count must equal
                // imageCount.
                matchingIndex = items.indexOfFirst { feedPost ->
                    if (JsonUtil.getString(feedPost, "postUserId", "") != originalPostUserId) return@indexOfFirst false
                    if (JsonUtil.getString(feedPost, "postId", "").isBlank()) return@indexOfFirst false
                    if (!originalPostId.isBlank())
                        JsonUtil.getString(feedPost, "postId", "") == originalPostId
                    else
                        // Without a server id, a new post is matched by its content and image count.
                        !previousIds.contains(JsonUtil.getString(feedPost, "postId", ""))
                            && JsonUtil.getString(feedPost, "content", "").replace("\r\n", "\n").trim() ==
                            JsonUtil.getString(originalPost, "content", "").replace("\r\n", "\n").trim()
                            && (JsonUtil.toStringList(JsonUtil.getString(feedPost, "originalPostPhotos", "")).size
                            .takeIf { it > 0 } ?: listOf("postBigImage", "postSmallImage1", "postSmallImage2",
                            "postSmallImage3", "postSmallImage4").count { !JsonUtil.getString(feedPost, it, "").isBlank() }) ==
                            JsonUtil.getInt("imageCount", originalPost)
                }
            }
        }

        // With no match, pendingPost stays set so a later onShow can retry.
        if (matchingIndex < 0) return

        val pid = JsonUtil.getString(items[matchingIndex], "postId", "")

        val list = feedAdapter.list
        resetStateUpTree()
        // The matched row is placed at the top of the list.
        list.setSelectionFromTop(matchingIndex, 0)
        listView = list
        // The listener is stored so a repeat call returns early and removeScrollListener can
        // detach it.
        val animationListener = PreDrawAnimationListener(this, feedAdapter, list, pid)
        preDrawListener = animationListener
        list.viewTreeObserver.addOnPreDrawListener(animationListener)
        // Requesting layout forces a pass, so the pre-draw listener fires.
        list.requestLayout()
    }

    /**
     * The observer is taken from the list saved with the listener, not from the current adapter's
     * list.
     */
    fun removeScrollListener() {
        val observer = listView?.viewTreeObserver
        val listener = preDrawListener
        // The listener is removed only from a live observer, because ViewTreeObserver throws when
        // used after it dies. Both fields are cleared either way.
        if (listener != null && observer != null && observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        }
        preDrawListener = null
        listView = null
    }

    /**
     * The listener is removed first, then the animated view is reset to its resting alpha and
     * position. clearPending decides whether the pending post survives.
     */
    fun resetState(clearPending: Boolean) {
        removeScrollListener()
        animatedView?.let {
            it.animate().cancel()
            it.alpha = 1f
            it.translationY = 0f
        }
        animatedView = null
        if (clearPending) pendingPost = null
    }

    /**
     * Outstanding requests are cancelled before their views are removed, and the feed is then
     * rebuilt under the new tab.
     */
    fun switchTab(name: String) {
        resetState(clearPending = true)
        route.put("tab", name)
        pendingRequests.forEach { it.cancel() }
        root.removeAllViews()
        loadFeed()
    }

}

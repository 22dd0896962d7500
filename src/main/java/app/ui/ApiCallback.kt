/*
 * Packs four unrelated callbacks into one function object: the constructor used fixes kind, and
 * intArg, firstArg and secondArg mean something different for each kind. Kind 0 runs an HTTP
 * request for the CancellableRequest it receives and returns a Reply holding the body text. The
 * other kinds take an EncodedPhoto or a Reply, act on a screen and return Unit. The fourth
 * constructor stores postId in firstArg and the page in secondArg, the reverse of the other screen
 * constructors, so the else branch casts them in that order.
 */
package app.ui

import android.net.Uri
import android.util.Base64
import android.widget.LinearLayout
import app.codec.WireCodec.buildProfileCard
import com.google.android.gms.internal.auth.b_2
import com.google.android.gms.internal.play_billing.t1_2
import org.json.JSONArray
import org.json.JSONObject
import json.JsonUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.UUID

class ApiCallback private constructor(val kind: Int, val intArg: Int, val firstArg: Any?, val secondArg: Any?) : (Any?) -> Any {
    constructor(timeoutMs: Int, urlText: String, extraFields: Map<String, Any?>?) : this(0, timeoutMs, urlText, extraFields)
    constructor(id: Int, activity: ChatView, wallpaperUri: Uri) : this(1, id, activity, wallpaperUri)
    constructor(wid: Int, root: LinearLayout, me: ScreenPage) : this(2, wid, root, me)
    constructor(activity: CreatePostPage, category: Int, postId: String) : this(3, category, postId, activity)

    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val urlText = firstArg as String
                val timeoutMs = intArg
                @Suppress("UNCHECKED_CAST")
                val extraFields = secondArg as Map<String, Any?>?
                val controller = value as CancellableRequest
                // The connection is stored on the controller before the try, and the cancelled
                // check sits inside the try, so an already cancelled request still reaches the
                // finally that disconnects it and clears controller.connection.
                val conn = URL(urlText).openConnection() as HttpURLConnection
                controller.connection = conn
                try {
                    if (controller.cancelled) throw InterruptedException("Cancelled")
                    conn.connectTimeout = timeoutMs
                    conn.readTimeout = timeoutMs
                    conn.setRequestProperty("Accept", "application/json, text/plain, */*")
                    conn.setRequestProperty(
                        "Accept-Language",
                        Locale.getDefault().toLanguageTag().ifBlank { "en" }
                    )
                    // A null extraFields leaves the request as a plain GET; otherwise the fields
                    // become a multipart POST body, whose random boundary must match the one named
                    // in the Content-Type header.
                    if (extraFields != null) {
                        val boundary = "Acme-${UUID.randomUUID()}"
                        val body = JsonUtil.multipartBody(boundary, extraFields)
                        conn.requestMethod = "POST"
                        conn.doOutput = true
                        conn.setRequestProperty(
                            "Content-Type",
                            "multipart/form-data; boundary=$boundary"
                        )
                        conn.setFixedLengthStreamingMode(body.size)
                        conn.outputStream.use { it.write(body) }
                    }
                    // Reading responseCode completes the request; any status outside 200 to 299
                    // throws HttpStatusException carrying that code, and the body is never read.
                    val code = conn.responseCode
                    if (code !in 200..299) throw HttpStatusException(code)
                    // Reads the whole body, giving up once it grows past ten million characters.
                    Reply(BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).use { reader ->
                        buildString {
                            val buffer = CharArray(8192)
                            while (true) {
                                val read = reader.read(buffer)
                                if (read < 0) break
                                append(buffer, 0, read)
                                // The limit is checked after each append, so the text can pass ten
                                // million characters by up to 8192 before the IOException is
                                // thrown.
                                if (length > 10_000_000) throw IOException("Response too large")
                            }
                        }
                    })
                } finally {
                    conn.disconnect()
                    controller.connection = null
                }
            }
            1 -> {
                val requestId = intArg
                val activity = firstArg as ChatView
                val wallpaperUri = secondArg as Uri
                val file = value as EncodedPhoto
                // A result whose requestId no longer matches the chat's current one is ignored,
                // and the uploading state is not cleared.
                if (requestId == activity.requestId) {
                    if (activity.canSend()) {
                        activity.sendMedia(
                            "image",
                            Base64.encodeToString(
                                file.bytes,
                                Base64.NO_WRAP
                            ),
                            DeferredAction(1, wallpaperUri)
                        )
                    } else {
                        activity.setUploading(false)
                    }
                }
                Unit
            }
            2 -> {
                val root = firstArg as LinearLayout
                val me = secondArg as ScreenPage
                val reply = value as Reply
                // Only the first three profiles in the reply become cards, in reply order; a
                // shorter list yields fewer cards, and an empty one adds nothing.
                JsonUtil.objectList(reply.holder.value).take(3).forEach { profile ->
                    t1_2.d(
                        root,
                        buildProfileCard(me, profile, "", DeferredAction3(me, profile, intArg, 1)),
                        -3,
                        -3
                    )
                }
            }
            else -> {
                val activity = secondArg as CreatePostPage
                val requestId = intArg
                val userId = firstArg as String
                val reply = value as Reply
                // The list is applied only while no post is being made, the draft is not marked
                // postCreated, the requestId still matches the page's, and b_2.m returns true for
                // the page's mainActivity, "userId" and this callback's userId.
                if (!activity.posting && !JsonUtil.getBoolean("postCreated", activity.draft) &&
                    activity.requestId == requestId && b_2.m(
                        activity.mainActivity,
                        "userId",
                        userId
                    )
                ) {
                    reply.extractList("getMyPosts")?.let { posts ->
                        // Any post without an id leaves the draft untouched.
                        if (posts.any { JsonUtil.getString(it, "postId", "").isBlank() }) return@let
                        // An empty list inside a non-empty JSON object leaves the draft alone, but
                        // an empty list from any other reply shape still writes an empty
                        // previousPostIds array.
                        if (posts.isEmpty() && reply.holder.value is JSONObject &&
                            reply.asJsonObject().length() > 0
                        ) return@let
                        // Replaces any earlier previousPostIds; for example, posts with ids a and
                        // b give ["a","b"].
                        activity.draft.put(
                            "previousPostIds",
                            JSONArray(posts.map { JsonUtil.getString(it, "postId", "") })
                        )
                    }
                }
                Unit
            }
        }
    }
}

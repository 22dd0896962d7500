/*
 * Builds request URLs from the signed-in credentials and submits ApiCallback work to the executors
 * in executors. start wraps each call in a TaskRunnable and returns a CancellableRequest holding
 * its Future. prefs, mainHandler and executors are assigned after construction and must be set
 * before the first call. Both request forms end in send, while fetch only rewrites the host
 * through resolve. baseUrl re-reads its system property on every access and adds a missing
 * trailing slash, so a change affects later calls.
 */
package network

import android.os.Handler
import app.ui.AnimationHolder
import app.ui.ApiCallback
import app.ui.CancellableRequest
import app.ui.Reply
import app.ui.TaskRunnable
import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import storage.PrefStore

/**
 * The API client. A call is a GET of `<base>api/?action=<opcode>&userId=..&token=..&<params>`, or a
 * multipart POST of the same URL when there is a body map; preAction, when given, is the path
 * used instead of "api/". Replies arrive on the main thread as a Result of a [Reply].
 */
class ApiClient {
    /** Signed-in user's id and token. */
    lateinit var prefs: PrefStore
    /** Main-thread handler that results are delivered on. */
    lateinit var mainHandler: Handler
    /** The executors requests run on, and the dispatcher that hands results to mainHandler. */
    lateinit var executors: AnimationHolder

    fun send(
        opcode: String,
        params: Map<String, Any?> = emptyMap(),
        encryptMap: Map<String, Any?>? = null,
        preAction: String = "",
        callback: (Result<Reply>) -> Any?
    ): CancellableRequest {
        // preAction is appended right after the base with no slash added. With opcode "login" and
        // no params, the URL ends in api/?action=login&userId=..&token=.., with empty values when
        // nobody is signed in.
        val query = StringBuilder(baseUrl).append(preAction.ifEmpty { "api/" })
            .append("?action=").append(encode(opcode))
            .append("&userId=").append(encode(prefs.getString("userId")))
            .append("&token=").append(encode(prefs.getString("token")))
        // Null values are sent as empty strings. URLEncoder turns spaces into "+", so "a b"
        // becomes "a+b".
        for ((key, value) in params) query.append('&').append(encode(key)).append('=').append(encode(value?.toString() ?: ""))
        return start(executors.worker as ExecutorService, ApiCallback(TIMEOUT_MS, query.toString(), encryptMap), callback)
    }

    fun request(opcode: String, params: Map<String, Any?>, encryptMap: Map<String, Any?>?, callback: (Result<Reply>) -> Any?): CancellableRequest =
        send(opcode, params, encryptMap, "", callback)

    /**
     * Fetches an absolute URL of the server (GET, or a multipart POST of fields). With
     * separateThread the request runs on the single-thread executor instead of the pool.
     */
    fun fetch(url: String, fields: Map<String, Any?>?, timeoutMs: Int, separateThread: Boolean, callback: (Result<Reply>) -> Any?): CancellableRequest =
        start((if (separateThread) executors.resource else executors.worker) as ExecutorService, ApiCallback(timeoutMs, resolve(url), fields), callback)

    private fun start(executor: ExecutorService, call: ApiCallback, callback: (Result<Reply>) -> Any?): CancellableRequest {
        val request = CancellableRequest()
        // The request object is made first so that TaskRunnable can be given it. Its task is then
        // the Future that submit returns.
        request.task = executor.submit(TaskRunnable(executors, call, request, callback, 6))
        return request
    }

    companion object {
        /** The server's address in the app. */
        const val DEFAULT_BASE = "https://www.server.example/"
        const val TIMEOUT_MS = 30000

        /** The server actually used: the system property zalrinex.server, else [DEFAULT_BASE]. */
        @JvmStatic val baseUrl: String get() = System.getProperty("zalrinex.server")?.takeIf { it.isNotBlank() }?.let { if (it.endsWith("/")) it else "$it/" } ?: DEFAULT_BASE

        /** The flag images' host; with the zalrinex.server setting, that server serves them too. */
        const val FLAGS_BASE = "https://cdn.example/"

        /** Points a URL of the default server (or of the flags host, when a server is set) at the server in use. */
        @JvmStatic fun resolve(url: String): String {
            val plain = url.replaceFirst("http://", "https://")
            // The flags host is redirected only when a different server is set. A default-server
            // URL is always rebased onto baseUrl, which changes nothing when no server is set.
            if (plain.startsWith(FLAGS_BASE) && baseUrl != DEFAULT_BASE) return baseUrl + plain.removePrefix(FLAGS_BASE)
            return if (plain.startsWith(DEFAULT_BASE)) baseUrl + plain.removePrefix(DEFAULT_BASE) else url
        }

        private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

        /** [send] for Java callers; bit 2 of mask leaves params empty and bit 8 leaves preAction "". */
        @JvmStatic fun request(api: ApiClient, opcode: String, params: Map<String, Any?>?, encryptMap: Map<String, Any?>?, callback: (Result<Reply>) -> Any?, mask: Int): CancellableRequest =
            api.send(opcode, if (mask and 2 != 0 || params == null) emptyMap() else params, encryptMap, "", callback)
    }
}

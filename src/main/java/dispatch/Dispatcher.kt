/*
 * Casts each action to a no-argument function and posts it, so it runs later on mainHandler's
 * thread and never inline.
 */
package dispatch

import network.ApiClient

/** Hands a finished request's callback to the main thread through the API client's handler. */
class Dispatcher(private val api: ApiClient) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        @Suppress("UNCHECKED_CAST")
        val run = action as () -> Any?
        api.mainHandler.post { run() }
    }
}

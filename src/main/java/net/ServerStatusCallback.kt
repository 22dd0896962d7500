/*
 * Only a reply whose trimmed raw text is exactly "upgrade" gives true. " upgrade\n" counts, but
 * "Upgrade" does not.
 */
package net

import app.ui.Reply

/**
 * Turns the server-status reply into whether a server upgrade is in progress: the status page
 * answers "upgrade" then. A failed status request counts as no upgrade.
 */
class ServerStatusCallback(private val kind: Int, private val onStatus: (Boolean) -> Any?) : (Result<Reply>) -> Unit {
    override fun invoke(result: Result<Reply>) {
        onStatus(result.getOrNull()?.raw?.trim() == "upgrade")
    }
}

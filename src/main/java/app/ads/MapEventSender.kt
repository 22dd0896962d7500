/*
 * Launches one handler per entry of the inherited map, but only when the g and i bounds of a qo3
 * both match the size of its d bounds and the flags h and j are both set.
 */
package app.ads

import dramerex.ha
import dramerex.mo
import dramerex.qo3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class MapEventSender(scope: CoroutineScope, map: Map<String, Any?>) : mo(scope, map), VisibilityHandler {

    override suspend fun emitEntriesIfVisible(qo: qo3) {
        val childBounds = qo.d
        val exposedBounds = qo.i
        val i = qo.g
        val width = childBounds.width()
        val height = qo.d.height()
        // For example, with d 100x50, g 100x50 and i 100x40, a is true but b is false, so nothing
        // is launched.
        val a = qo.h && (i.height() == height && i.width() == width)
        val b = qo.j && exposedBounds.height() == height && exposedBounds.width() == width
        if (a && b) {
            for ((key, value) in b_3 as Map<*, *>) {
                val keyString = key as String
                val scope = this.a as CoroutineScope
                val handler = ha(keyString, value, null, 16)
                // each entry is handled in its own coroutine
                scope.launch(EmptyCoroutineContext) {
                    @Suppress("UNCHECKED_CAST")
                    (handler as suspend () -> Unit).invoke()
                }
            }
        }
    }
}

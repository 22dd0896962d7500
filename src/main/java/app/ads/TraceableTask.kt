/*
 * Runs fetchSignal inside a trace that use closes on every exit. A trace name is set before the
 * fetch. Any failure is converted to one of a fixed set of exception types.
 */
package app.ads

import dramerex.cw0
import dramerex.du0
import dramerex.dv0
import dramerex.iu0
import dramerex.ji3
import dramerex.lw0
import dramerex.pu0
import dramerex.u73
import dramerex.wv0
import dramerex.zi3
import android.content.pm.PackageManager
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

interface TraceableTask {

    fun buildTraceName(): cw0

    @Throws(iu0::class, PackageManager.NameNotFoundException::class)
    suspend fun fetchSignal(): SignalResult

    suspend fun invokeWithTrace(): SignalResult {
        val trace = ji3.a(wv0.CUI_NAME_SIGNAL, emptyList(), true)
        return trace.use {
            try {
                ji3.a().e().t = u73(buildTraceName(), 6)
                val result = fetchSignal()
                // pu0 results are also passed to zi3.a before being returned.
                if (result is pu0) {
                    zi3.a(result, false)
                }
                result
            } catch (th: Throwable) {
                trace.b(th)
                // A SignalException is rethrown unchanged; it is recorded with trace.b but never
                // with trace.a.
                if (th is SignalException) throw th
                // timeouts and cancellations are not reported as failures
                if (th !is TimeoutCancellationException && th !is CancellationException) {
                    trace.a(th)
                }
                // TimeoutCancellationException is a subclass of CancellationException, so it must
                // be tested first to become lw0 rather than du0; dv0 passes through unchanged, and
                // anything else is wrapped in iu0.
                when (th) {
                    is TimeoutCancellationException -> throw lw0(th)
                    is CancellationException -> throw du0(th)
                    is dv0 -> throw th
                    else -> throw iu0(th)
                }
            }
        }
    }
}

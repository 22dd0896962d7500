/*
 * Failure is private, so failure and createFailure are the only ways to make one, and
 * exceptionOrNull returns null for any other raw value. box and raw convert between the two forms
 * and undo each other for both successes and failures.
 */
package results

import android.app.Activity
import android.provider.Settings

/**
 * Bridges kotlin.Result for Java callers, which cannot use its members, and reads the device id.
 * A "raw" result is the value itself, or the failure that [failure] makes.
 */
object ResultUtils {
    private class Failure(val error: Throwable) : java.io.Serializable

    /** The raw form of a failed result. */
    @JvmStatic fun failure(error: Throwable): Any = Failure(error)
    @JvmStatic fun createFailure(error: Throwable): Any = failure(error)

    @JvmStatic fun exceptionOrNull(raw: Any?): Throwable? = (raw as? Failure)?.error

    /** A boxed Result of a raw result, as Kotlin callbacks taking a Result expect. */
    @JvmStatic fun box(raw: Any?): Any = if (raw is Failure) Result.failure<Any?>(raw.error) else Result.success(raw)

    /** The raw form of a boxed Result. */
    @JvmStatic fun raw(boxed: Any?): Any? {
        val result = boxed as Result<*>
        // A failure becomes a new Failure around its exception, and a success gives its value, so
        // raw(Result.success(5)) is 5.
        return result.exceptionOrNull()?.let { Failure(it) } ?: result.getOrNull()
    }

    /** The device id that setup sends: the system's ANDROID_ID for this app. */
    @JvmStatic fun getLocaleTag(activity: Activity): String =
        Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

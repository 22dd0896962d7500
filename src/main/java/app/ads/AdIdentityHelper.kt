/*
 * Hashes the device's Android ID with md5Hex, caches the hash in rw0.g, and lets appendMsParameter
 * splice a given id into an ad click URL as the ms parameter. Regex helpers pull capture groups
 * out of strings. The instance methods implement the inherited interfaces. f picks a reading by
 * the flagId fixed at construction, d turns a binder into a service interface, and invokeWithRetry
 * runs a suspending action under a timeout, returning xu0 on success and yu0 on timeout.
 */
package app.ads

import dramerex.ji3
import dramerex.rw0
import dramerex.v1_2
import dramerex.wg2
import dramerex.xu0
import dramerex.yu0
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.IBinder
import android.provider.Settings
import app.ads.y6_2
import com.google.android.gms.internal.measurement.a8_2
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.d7_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.i9
import com.google.android.gms.internal.measurement.j7
import com.google.android.gms.internal.measurement.k9
import com.google.android.gms.internal.measurement.l8_2
import com.google.android.gms.internal.measurement.m7_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.s7_2
import com.google.android.gms.internal.measurement.u7_2
import com.google.android.gms.internal.measurement.y7_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class AdIdentityHelper(val flagId: Int) :
    y6_2,
    g4.q_2,
    k5.e,
    l3.e,
    l3.d0_2 {

    companion object {

        @JvmStatic
        fun md5Hex(s: String): String? {
            // Tries the digest at most twice; if both attempts throw NoSuchAlgorithmException, the
            // loop ends and null is returned.
            repeat(2) {
                try {
                    val md = MessageDigest.getInstance("MD5")
                    md.update(s.toByteArray(Charsets.UTF_8))
                    val big = BigInteger(1, md.digest())
                    // %032X prints the unsigned digest as uppercase hex padded with leading zeros
                    // to 32 characters, so a digest starting with byte 0x00 still gives 32
                    // characters rather than 30.
                    return String.format(Locale.US, "%032X", big)
                } catch (_: NoSuchAlgorithmException) {
                    // ignore, try again
                }
            }
            return null
        }

        @JvmStatic
        fun findValueByKey(key: String, value: String): String? {
            // key is compiled as a regex on every call and only the first match in value is used;
            // no match, or a pattern without groups, gives null. For key id=(\w*)|ref=(\w+) and
            // value ref=abc, group 1 is empty and group 2 gives abc.
            val re = Regex(key).find(value)
            if (re != null && re.groupValues.size >= 2) {
                // first non-blank capture group wins
                for (idx in 1 until re.groupValues.size) {
                    if (!re.groupValues[idx].isBlank()) {
                        return re.groupValues[idx]
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun getAdUnitValue(adUnitId: String): String? {
            // Only the first match counts, and group 1 must have taken part in it; otherwise the
            // result is null.
            val re = rw0.i.find(adUnitId)
            if (re != null) {
                val group = re.groups[1]
                if (group != null) {
                    return group.value
                }
            }
            return null
        }

        @JvmStatic
        fun getHashedAndroidId(context: Context): String? {
            // The Android ID is read and hashed only when rw0.g.get() gives null, so a stored null
            // leads to a fresh lookup on the next call.
            val cacheId = rw0.g.get() as String?
            if (cacheId != null) {
                return cacheId
            }
            // This fallback is kept when DeviceChecks.shouldSkipAndroidId returns true or the
            // Android ID is null or empty.
            var hashValue: String? = "B3EEABB8EE11C2BE770B684D95219ECB"
            if (!DeviceChecks.shouldSkipAndroidId()) {
                val aId = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                if (aId != null && aId.length != 0) {
                    // md5Hex may return null, and that null is then what gets stored.
                    hashValue = md5Hex(aId)
                }
            }
            rw0.g.set(hashValue)
            return rw0.g.get() as String?
        }

        @JvmStatic
        fun appendMsParameter(originalUrl: Uri, md5Id: String): Uri {
            val s = originalUrl.toString()
            // Find the "&adurl" or "?adurl=" index first
            var i = s.indexOf("&adurl")
            if (i == -1) {
                i = s.indexOf("?adurl=")
            }
            // The substring keeps the separator at index i, so the id lands just before adurl:
            // ...?sa=1&adurl=X becomes ...?sa=1&ms=ID&adurl=X, and ...?adurl=X becomes
            // ...?ms=ID&adurl=X, leaving adurl and its value last.
            return if (i != -1) {
                // Insert the ms parameter right before adurl
                val sb = StringBuilder(
                    s.length + 2 + md5Id.length + 2
                )
                    .append(s.substring(0, i + 1))
                    .append("ms=")
                    .append(md5Id)
                    .append("&")
                    .append(s.substring(i + 1))
                Uri.parse(sb.toString())
            } else {
                // With no adurl marker, ms goes through Uri.Builder, which encodes the value; the
                // splice above inserts md5Id unencoded.
                return originalUrl.buildUpon()
                    .appendQueryParameter("ms", md5Id).build()
            }
        }

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean =
            context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun fromCode(code: Int): v1_2 = v1_2.c.get(code) as v1_2?
            ?: throw Exception("Invalid value for enum ${AdIdentityHelper::class.java.name}: $code")
    }

    override fun e(v: b8.v_2): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(v)
    }

    /**
     * Each branch calls get() on one holder and discards the result before reading a value with
     * a(). Ids 16 to 22 and 28 give a Boolean, 23 and 24 an Int, and 25 to 27 a Long. Any other
     * id, including those below 16, falls to else and gives a Long.
     */
    override fun f(): Any {
        return when (this.flagId) {
            16 -> {
                i9.b.get()
                k9.j.a() as Boolean
            }
            17 -> {
                i9.b.get()
                k9.a.a() as Boolean
            }
            18 -> {
                m7_2.b.get()
                o7_2.c.a() as Boolean
            }
            19 -> {
                s7_2.b.get()
                u7_2.c.a() as Boolean
            }
            20 -> {
                y7_2.b.get()
                a8_2.a.a() as Boolean
            }
            21 -> {
                m7_2.b.get()
                o7_2.b.a() as Boolean
            }
            22 -> {
                l8_2.b.get()
                n8_2.a.a() as Boolean
            }
            // For 23 and 24, toInt keeps only the low 32 bits, so a Long above Int.MAX_VALUE wraps
            // around.
            23 -> {
                b7_2.b.get()
                (d7_2.T.a() as Long).toInt()
            }
            24 -> {
                b7_2.b.get()
                (d7_2.p.a() as Long).toInt()
            }
            25 -> {
                b7_2.b.get()
                d7_2.d0.a() as Long
            }
            26 -> {
                b7_2.b.get()
                d7_2.B.a() as Long
            }
            27 -> {
                b7_2.b.get()
                d7_2.F.a() as Long
            }
            28 -> {
                h7_2.b.get()
                j7.c.a() as Boolean
            }
            else -> {
                b7_2.b.get()
                d7_2.k.a() as Long
            }
        }
    }

    override fun d(binder: IBinder?): Any? {
        if (binder == null) {
            return null
        }
        val localInterface =
            binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService")
        // queryLocalInterface gives an object when the service is in the same process; an f4.g_2
        // is returned directly, otherwise the binder goes to f4.e with the same descriptor.
        if (localInterface is f4.g_2) {
            return localInterface
        }
        return f4.e(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService", 7)
    }

    override fun b(str: String, str2: String): String? {
        return null
    }

    override fun a(i: Int): Any {
        // Codes that wg2.a does not map come back as USER_POPULATION_UNSPECIFIED instead of null.
        return wg2.a(i) ?: wg2.USER_POPULATION_UNSPECIFIED
    }

    suspend fun invokeWithRetry(
        timeoutMs: Long,
        action: suspend () -> Any?,
    ): Any {
        // The action runs once; only the TimeoutCancellationException from withTimeout is caught,
        // and any other exception from action reaches the caller.
        return try {
            xu0(withTimeout(timeoutMs) { action() })
        } catch (timeout: TimeoutCancellationException) {
            val failure = yu0(timeout, 1)
            val reporter = ji3.a()
            // The reporter's m field is cleared before the timeout is passed to reporter.a, and
            // the yu0 is returned instead of an exception.
            reporter.e().m = false
            reporter.a(timeout)
            failure
        }
    }
}

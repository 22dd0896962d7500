/*
 * Every setter ends in setString and every flag read in getBoolean, so the aliases behave exactly
 * alike. store and assets are assigned from outside and must be set before the first call. Writes
 * use apply, which updates memory at once and saves to disk later.
 */
package storage

import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Resources
import java.util.Locale

/**
 * The app's preference store: every value is a string in the SharedPreferences file
 * "zalrinex_native" (MainActivity reads "nightMode" from that file directly). A missing value reads
 * as "". Flags are "1" for on. The short names are the ones some callers use for the same calls.
 */
class PrefStore {
    lateinit var store: SharedPreferences
    /** The app's assets, for the languages shipped in i18n/. */
    lateinit var assets: AssetManager
    /** The session key of the AndroidKeyStore, made on first use. */
    lateinit var sessionKey: Lazy<Any?>

    fun getString(key: String): String = store.getString(key, null) ?: ""
    fun get(key: String): String = getString(key)

    /** The value as a number; 0 when blank or not a number. */
    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    /**
     * Only the exact text "1" is true, so "true" and " 1" read as false.
     */
    fun getBoolean(key: String): Boolean = getString(key) == "1"
    fun getFlag(key: String): Boolean = getBoolean(key)

    fun setString(key: String, value: String) {
        store.edit().putString(key, value).apply()
    }
    fun put(key: String, value: String) = setString(key, value)
    fun putString(key: String, value: String) = setString(key, value)

    /** Writes value only when the key holds nothing yet. */
    fun putDefault(key: String, value: String) {
        // Blank counts as empty, so a stored " " is overwritten while "0" is kept.
        if (getString(key).isBlank()) setString(key, value)
    }

    /** Forgets every value, the login included. */
    fun clear() {
        store.edit().clear().apply()
    }

    /** A user id and a session token are stored. */
    fun isLoggedIn(): Boolean = getString("userId").isNotBlank() && getString("token").isNotBlank()

    fun isSubscribed(): Boolean = getBoolean("sub")
    fun isPremium(): Boolean = isSubscribed()
    /** Ads are hidden for subscribers and for accounts whose ads the server turned off. */
    fun isAdFree(): Boolean = isSubscribed() || getBoolean("hideAds")
    /**
     * Signed-out users never get ads, and neither do signed-in subscribers or accounts with
     * hideAds set.
     */
    fun adsEnabled(): Boolean = isLoggedIn() && !isAdFree()
    fun showAds(): Boolean = adsEnabled()
    fun isBannerEnabled(): Boolean = adsEnabled()

    /** The system font scale; pages are rebuilt when it changes. */
    fun getFontScale(): Float = Resources.getSystem().configuration.fontScale

    /**
     * First-run defaults: the language is the device's when the app ships it in i18n/, else
     * English.
     */
    fun configureNativePreferences() {
        val device = Locale.getDefault().language
        // Each file name under i18n loses a .json suffix, so de.json offers "de". A null listing
        // gives no shipped languages.
        val shipped = assets.list("i18n")?.map { it.removeSuffix(".json") } ?: emptyList()
        // Only an unset language is filled, so a stored choice survives later runs.
        putDefault("language", if (device in shipped) device else "en")
    }
}

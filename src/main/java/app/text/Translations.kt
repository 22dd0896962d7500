/*
 * The constructor loads the tables at once, and reload replaces all four fields together. Language
 * files are assets read whole as JSON. A file that is missing or broken becomes an empty table
 * instead of an error.
 */
package app.text

import android.content.Context
import org.json.JSONObject
import storage.PrefStore

/**
 * The translation tables behind MainActivity.localize. The language file i18n/<language>.json
 * maps keys to text (localized); i18n/en.json gives the defaults. A language file may hold an
 * "_aliases" object (key to the key whose text it shares) and an "_overrides" object (text used
 * when the file itself has none for a key).
 */
class Translations(private val context: Context, private val prefs: PrefStore) {
    var aliases = JSONObject()
    var localized = JSONObject()
    var overrides = JSONObject()
    var defaults = JSONObject()

    init {
        // Loading in init means the tables are filled as soon as the object exists.
        reload()
    }

    /** Reads the tables again, for the language now in the preferences. */
    fun reload() {
        // A blank language preference falls back to en; for example, the language de reads
        // i18n/de.json.
        val file = read("i18n/${prefs.getString("language").ifBlank { "en" }}.json")
        // remove takes the special objects out of the file, so localized keeps only plain keys. A
        // missing or non-object entry becomes an empty table.
        aliases = file.remove("_aliases") as? JSONObject ?: JSONObject()
        overrides = file.remove("_overrides") as? JSONObject ?: JSONObject()
        localized = file
        defaults = read("i18n/en.json")
    }

    /**
     * A missing asset or bad JSON yields an empty object, so reload never throws. use closes the
     * reader in either case.
     */
    private fun read(path: String): JSONObject =
        runCatching { JSONObject(context.assets.open(path).bufferedReader().use { it.readText() }) }.getOrDefault(JSONObject())
}

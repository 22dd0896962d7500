package json

import org.json.JSONObject

/** Kotlin form of [JsonUtil.getString]. */
fun JSONObject.stringOr(key: String, def: String): String = JsonUtil.getString(this, key, def)

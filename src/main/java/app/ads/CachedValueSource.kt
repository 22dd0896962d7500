/*
 * Extracts part of a source's default value with ValuePatterns.pattern; implementers supply
 * loadValue and refreshValue.
 */
package app.ads

interface CachedValueSource {

    companion object {

        @JvmStatic
        suspend fun lookupCachedValue(source: CachedValueSource): String? {
            // The default getDefaultValue returns null, so only an override returning a String
            // that matches yields group 1.
            val value = source.getDefaultValue() as String?
            if (value != null) {
                val re = ValuePatterns.pattern.find(value)
                if (re != null) {
                    return re.groupValues[1]
                }
            }
            return null
        }
    }

    suspend fun loadValue(): Any?

    suspend fun refreshValue(): Any?

    fun getDefaultValue(): Any? {
        return null
    }
}

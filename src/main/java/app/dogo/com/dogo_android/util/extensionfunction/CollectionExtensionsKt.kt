package app.dogo.com.dogo_android.util.extensionfunction

/** The entries whose value is not null. */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>

/** A read-only view of this map: callers holding it as a MutableMap can't change it. */
fun <K, V> Map<K, V>.unmodifiable(): Map<K, V> = java.util.Collections.unmodifiableMap(this)

/** The number in this text, read with either a dot or a comma as decimal separator; null if none. */
fun String.parseDoubleOrNull(): Double? = replace(',', '.').toDoubleOrNull()

/**
 * Parsed JSON values in the forms remote config overrides take: whole numbers as Long, other
 * numbers as Double, nested objects and arrays normalized the same way.
 */
fun normalizeMap(map: Map<String, Any>): Map<String, Any> = map.mapValues { (_, value) -> normalizeValue(value) }

private fun normalizeValue(value: Any): Any = when (value) {
    is Int -> value.toLong()
    is Short -> value.toLong()
    is Byte -> value.toLong()
    is Float -> value.toDouble()
    is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to v?.let { normalizeValue(it) } }
    is List<*> -> value.map { it?.let { item -> normalizeValue(item) } }
    else -> value
}

package app.dogo.com.dogo_android.util.extensionfunction

/** The entries whose value is not null. */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>

/** The number in this text, read with either a dot or a comma as decimal separator; null if none. */
fun String.parseDoubleOrNull(): Double? = replace(',', '.').toDoubleOrNull()

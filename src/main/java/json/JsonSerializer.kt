/*
 * Re-exports the core JSON serializer and adds toJson and serialize extensions on any value.
 */
package json

typealias JsonSerializer = com.pelveno.core.util.JsonSerializer

fun Any.toJson(): String = com.pelveno.core.util.JsonSerializer.toJson(this)

fun Any.serialize(): String = com.pelveno.core.util.JsonSerializer.serialize(this)

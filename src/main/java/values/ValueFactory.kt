/*
 * Both functions wrap the given string unchanged in a NameValue.
 */
package values

fun fromName(name: String): NameValue = NameValue(name)
fun fromValue(name: String): NameValue = NameValue(name)

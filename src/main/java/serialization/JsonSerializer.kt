/*
 * Lets this package name com.pelveno.core.util.JsonSerializer directly; it is the same type.
 */
package serialization

typealias JsonSerializer = com.pelveno.core.util.JsonSerializer

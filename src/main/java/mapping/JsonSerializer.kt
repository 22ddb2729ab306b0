/*
 * Makes the core JsonSerializer available under the mapping package name.
 */
package mapping

typealias JsonSerializer = com.pelveno.core.util.JsonSerializer

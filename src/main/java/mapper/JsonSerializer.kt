/*
 * Makes the core JsonSerializer available under the mapper package name.
 */
package mapper

typealias JsonSerializer = com.pelveno.core.util.JsonSerializer

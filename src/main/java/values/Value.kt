/*
 * Contract for anything that exposes its content as a string.
 */
package values

interface Value {
    fun getValue(): String
}

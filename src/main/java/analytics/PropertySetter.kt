/*
 * Single-method contract for setting one keyed property whose value may be null.
 */
package analytics

interface PropertySetter {
    fun setProperty(key: String, value: Any?)
}

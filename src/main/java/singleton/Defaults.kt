/*
 * Exposes the Empty singleton through Defaults.empty; it is visible only inside the module.
 */
package singleton

internal object Defaults {
    val empty: Empty = Empty

    object Empty
}

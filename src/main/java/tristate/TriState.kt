/*
 * Three-valued switch state: on, off or indeterminate.
 */
package tristate

enum class TriState() {
    On,
    Off,
    Indeterminate
}

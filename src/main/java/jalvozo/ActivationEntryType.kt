/*
 * Lists the three ways an activation entry can be reached.
 */
package jalvozo

enum class ActivationEntryType {
    Purchase,
    Reentry,
    Debug,
}

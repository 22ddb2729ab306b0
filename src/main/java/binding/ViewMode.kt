/*
 * The two ways a screen can show content: overview or list.
 */
package binding

enum class ViewMode {
    OVERVIEW,
    LIST,
}

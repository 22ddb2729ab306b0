/*
 * Marks whether a position is the start or the end of a span.
 */
package app.dogo.com.dogo_android.util

enum class BoundaryType {
    START, END
}

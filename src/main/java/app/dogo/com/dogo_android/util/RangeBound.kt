/*
 * Names which end of a range a value refers to: its start or its end.
 */
package app.dogo.com.dogo_android.util

enum class RangeBound {
    START,
    END,
}

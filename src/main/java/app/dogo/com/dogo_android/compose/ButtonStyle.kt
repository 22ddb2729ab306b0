/*
 * Lists the eight button style variants that callers choose between.
 */
package app.dogo.com.dogo_android.compose

enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
    SECONDARY_WHITE,
    TERTIARY,
    TEXT,
    TEXT_WHITE,
    TEXT_GREEN,
    PRIMARY_OUTLINED
}

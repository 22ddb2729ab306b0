/*
 * Selects whether formatDuration includes seconds or stops at minutes.
 */
package app.units

enum class TimeFormatStyle {
    HH_MM_SS,  // "01:30:45"
    HH_MM;     // "01:30"
}

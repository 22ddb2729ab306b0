/*
 * Timer commands, each paired with its lowercase string in valueString.
 */
package app.dogo.com.dogo_android.courses.repository

enum class TimerCommand(val valueString: String) {
    START("start"),
    PAUSE("pause"),
}

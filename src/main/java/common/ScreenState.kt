package common

import androidx.annotation.ColorRes

/**
 * How an activity's window shows the current screen: the status bar colour (null keeps the
 * window's own), dark status bar icons, and whether the screen draws under the system bars.
 */
data class ScreenState(
    @ColorRes val statusBarColor: Int? = null,
    val isLightStatusBar: Boolean = false,
    val isFullScreen: Boolean = false,
) {
    companion object {
        /** The window as the activity's theme sets it up. */
        fun initial() = ScreenState()
    }
}

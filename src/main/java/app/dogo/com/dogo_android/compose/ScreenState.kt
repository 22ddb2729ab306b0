/*
 * Two singleton screen states, Idle and Ready, usable in exhaustive when expressions.
 */
package app.dogo.com.dogo_android.compose

sealed class ScreenState {
    object Idle : ScreenState()
    object Ready : ScreenState()
}

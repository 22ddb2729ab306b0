/*
 * Holds the border width, border colour and container colour of a pulsating card at one animation
 * point.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class PulsatingCardAnimationValues(val borderWidth: Dp, val borderColor: Color, val containerColor: Color)

/*
 * Holds the rotation, start and end angles, and scale of an arc indicator.
 */
package app.dogo.com.dogo_android.compose.pullrefresh

private class ArcIndicatorValues(
    val rotation: Float,
    val startAngle: Float,
    val endAngle: Float,
    val scale: Float
)

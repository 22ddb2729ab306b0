/*
 * Wraps a Painter in one of four subtypes, so a when over IconContent must handle every case.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.ui.graphics.painter.Painter

sealed class IconContent {
    data class Leading(val painter: Painter): IconContent()
    data class Trailing(val painter: Painter): IconContent()
    data class LeadingIcon(val painter: Painter): IconContent()
    data class FromPainter(val painter: Painter): IconContent()
}

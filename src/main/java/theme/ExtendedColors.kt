package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color

/** Colours the Material colour scheme has no role for. */
object ExtendedColors {
    val buttonContainer = Color(0xFF00B970)
}

val MaterialTheme.extendedColors: ExtendedColors get() = ExtendedColors

package app.dogo.com.dogo_android.compose

import androidx.compose.ui.graphics.painter.Painter

/** The icon of a styled button and on which side of its text it stands. */
sealed class ButtonIcon {
    abstract val painter: Painter

    data class Leading(override val painter: Painter) : ButtonIcon()
    data class Trailing(override val painter: Painter) : ButtonIcon()
}

package app.dogo.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/** Reads a colour resource in composition. */
object ColorLoader {
    @Composable
    fun get(id: Int): Color = colorResource(id)
}

/** Reads a drawable resource as a painter in composition. */
object PainterLoader {
    @Composable
    fun get(id: Int): Painter = painterResource(id)
}

/** Reads string resources in composition; also holds the string ids read through it. */
object StringResources {
    @JvmField
    val insightFallbackTitle: Int = R.string.insightFallbackTitle

    @Composable
    fun get(id: Int): String = stringResource(id)
}

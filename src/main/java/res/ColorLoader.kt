package res

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/** Reads a colour resource in composition. */
object ColorLoader {
    @Composable
    fun loadColor(id: Int): Color = colorResource(id)
}

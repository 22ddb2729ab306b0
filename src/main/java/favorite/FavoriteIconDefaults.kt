package favorite

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.dogo.resources.ColorRes
import res.ColorLoader

object FavoriteIconDefaults {
    /**
     * Color.Unspecified means "use the default". Checked falls back to the favoriteIconChecked
     * resource, and unchecked falls back to LocalContentColor.
     */
    @Composable
    fun favoriteIconColors(
        checkedColor: Color = Color.Unspecified,
        uncheckedColor: Color = Color.Unspecified,
    ): FavoriteIconColors = FavoriteIconColors(
        checkedColor = checkedColor.takeIf { it != Color.Unspecified } ?: ColorLoader.loadColor(ColorRes.favoriteIconChecked),
        unCheckedColor = uncheckedColor.takeIf { it != Color.Unspecified } ?: LocalContentColor.current,
    )
}

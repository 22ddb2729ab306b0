package favorite

import androidx.compose.material3.J_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.dogo.resources.ColorRes
import res.ColorLoader

object FavoriteIconDefaults {
    /**
     * Color.Unspecified means "use the default". Checked falls back to the favoriteIconChecked
     * resource, and unchecked falls back to the value read from J_2.
     */
    @Composable
    fun favoriteIconColors(
        checkedColor: Color = Color.Unspecified,
        uncheckedColor: Color = Color.Unspecified,
    ): FavoriteIconColors = FavoriteIconColors(
        checkedColor = checkedColor.takeIf { it != Color.Unspecified } ?: ColorLoader.loadColor(ColorRes.favoriteIconChecked),
        unCheckedColor = uncheckedColor.takeIf { it != Color.Unspecified } ?: J_2.a().current.v(),
    )
}

/*
 * Holds the favorite icon's tint colors for its checked and unchecked states.
 */
package favorite

import androidx.compose.ui.graphics.Color

data class FavoriteIconColors(
    val checkedColor: Color,
    val unCheckedColor: Color,
)

package G3

import androidx.compose.ui.graphics.Color

/**
 * One selectable rendatia option. findSelectedRendatiaTypes reports its id when isSelected is true.
 */
data class UICalendarTypeData(
    val id: String,
    val iconResId: Int,
    val titleResId: Int,
    val backgroundColor: Color,
    val isSelected: Boolean,
    val borderColor: Color
)

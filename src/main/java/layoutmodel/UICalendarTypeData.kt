/*
 * Display data for one selectable type option, with resource ids and colours.
 */
package layoutmodel

import androidx.compose.ui.graphics.Color

data class UICalendarTypeData(
    val id: String,
    val iconResId: Int,
    val titleResId: Int,
    val backgroundColor: Color,
    val isSelected: Boolean,
    val borderColor: Color
)

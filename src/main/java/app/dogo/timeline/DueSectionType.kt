package app.dogo.timeline

import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.compose.AppColors

/**
 * The section of the reminder list that a reminder falls into by its due time; [color] is the
 * background of its rows and [colorLabel] that of their due label. Overdue rows take the header's
 * warning colour in a light tone.
 */
enum class DueSectionType(val color: Color, val colorLabel: Color) {
    OVERDUE(AppColors.butter, AppColors.peach),
    DUE_TODAY(AppColors.sunflower, AppColors.midBlue),
    UPCOMING_TODAY(AppColors.sunflower, AppColors.midBlue),
    THIS_WEEK(AppColors.white, AppColors.midBlue),
    UPCOMING(AppColors.white, AppColors.midBlue),
}

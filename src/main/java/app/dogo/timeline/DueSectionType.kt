package app.dogo.timeline

import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.compose.AppColors

/**
 * The section of the reminder list that a reminder falls into by its due time; [color] is the
 * background of its rows. Overdue rows take the header's warning colour in a light tone.
 */
enum class DueSectionType(val color: Color) {
    OVERDUE(AppColors.butter),
    DUE_TODAY(AppColors.sunflower),
    UPCOMING_TODAY(AppColors.sunflower),
    THIS_WEEK(AppColors.white),
    UPCOMING(AppColors.white),
}

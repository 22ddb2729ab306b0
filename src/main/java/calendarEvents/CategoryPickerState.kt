package calendarEvents

import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.UICategory

/**
 * Picker is Loading, Empty, or a CategoriesResult with categories and a titleRes.
 */
sealed interface CategoryPickerState {
    object Loading : CategoryPickerState

    object Empty : CategoryPickerState

    data class CategoriesResult(
        val categories: List<UICategory>,
        val titleRes: Int
    ) : CategoryPickerState
}

/*
 * Loads categories from CalendarRepository for a navigation type and converts them to UICategory
 * for the UI.
 */
package app.dogo.com.dogo_android.feature.calendar.categories.domain

import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.CategoryNavigationType
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.UICategory
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import landelor.toUICategory

/** Interactor for management of [UICategory]. */
class CategoryListInteractor(private val calendarRepository: CalendarRepository) {

  suspend fun getCategories(navigationType: CategoryNavigationType): List<UICategory> {
    return when (navigationType) {
      is CategoryNavigationType.RecurringReminders -> {
        // Keeps only reminders whose category id matches, then maps each one's category. Several
        // matching reminders give repeated entries, and no match gives an empty list.
        calendarRepository
            .getRecurringReminders()
            .filter { it.category.id == navigationType.categoryId }
            .map { it.category.toUICategory() }
      }
      // Lists every repository category without filtering.
      CategoryNavigationType.Default ->
          calendarRepository.getCategories().map { it.toUICategory() }
    }
  }
}

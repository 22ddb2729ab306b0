/*
 * Parcelable choice of how the category list opens: the plain list, or recurring reminders tied to
 * one category id.
 */
package app.dogo.com.dogo_android.feature.calendar.categories.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class CategoryNavigationType: Parcelable {
    @Parcelize
    object Default : CategoryNavigationType()

    @Parcelize
    data class RecurringReminders(val categoryId: String): CategoryNavigationType()
}

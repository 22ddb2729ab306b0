/*
 * Holds event items together with a separate list of filter categories, in one Parcelable object.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarEventsResponse(
    val items: List<EventItem>,
    val filterCategories: List<FilterCategory>
) : Parcelable

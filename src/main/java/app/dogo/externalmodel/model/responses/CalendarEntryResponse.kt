/*
 * Wraps a list of layout components in one Parcelable holder.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarEntryResponse(
    val layoutComponents: List<Component>
) : Parcelable

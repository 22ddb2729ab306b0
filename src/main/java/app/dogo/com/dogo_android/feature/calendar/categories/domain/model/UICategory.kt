/*
 * Parcelable category for the picker, grouping its event types under a title and an id.
 */
package app.dogo.com.dogo_android.feature.calendar.categories.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UICategory(
    val types: List<EventType>,
    val title: String,
    val id: String,
) : Parcelable

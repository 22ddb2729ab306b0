/*
 * Parcelable description of one calendar event type: its icon URL, title and id, plus the layout
 * components that make up its entry.
 */
package app.dogo.com.dogo_android.feature.calendar.categories.domain.model

import android.os.Parcelable

import app.dogo.com.dogo_android.feature.calendar.event.data.LayoutComponent

import kotlinx.parcelize.Parcelize

@Parcelize
data class EventType(
    val iconUrl: String,
    val title: String,
    val id: String,
    val layoutComponents: List<LayoutComponent>,
) : Parcelable

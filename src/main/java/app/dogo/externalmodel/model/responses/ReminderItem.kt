/*
 * Describes one reminder entry; @Parcelize generates its Parcel code from the seven constructor
 * fields.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReminderItem(
    val displayableFilterTag: String,
    val note: String,
    val title: String,
    val iconUrl: String,
    val eventTimeMs: Long,
    val id: String,
    val typeId: String
) : Parcelable

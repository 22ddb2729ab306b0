/*
 * Parcelable titled category that groups its FilterItem entries, kept in list order, under an id.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterCategory(
    val id: String,
    val title: String,
    val filterTypes: List<FilterItem>,
) : Parcelable

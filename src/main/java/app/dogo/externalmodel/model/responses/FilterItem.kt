/*
 * Parcelable id and title pair, the element type of FilterCategory.filterTypes.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterItem(
    val id: String,
    val title: String,
) : Parcelable

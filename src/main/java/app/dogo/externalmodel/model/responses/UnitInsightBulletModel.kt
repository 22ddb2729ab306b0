/*
 * Parcelable bullet with optional text and icon id, both defaulting to null.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnitInsightBulletModel(
    val text: String? = null,
    val iconId: String? = null
) : Parcelable

/*
 * Parcelable reference to a training node by its kind string and id.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrainingNodeRefModel(
    val kind: String,
    val id: String
) : Parcelable

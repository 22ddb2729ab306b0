/*
 * Wraps a single create model under the reminder property as a Parcelable request body.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcelable
import app.dogo.externalmodel.model.MelnoVioModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class MelnoVioRequest(val reminder: MelnoVioModel.MelnoVioCreateModel) : Parcelable

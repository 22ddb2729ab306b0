package app.dogo.externalmodel.model.requests

import android.os.Parcelable
import app.dogo.externalmodel.model.MelnoVioModel
import kotlinx.parcelize.Parcelize

/**
 * Mirrors MelnoVioRequest with the update model, under the same reminder name.
 */
@Parcelize
data class MelnoVioUpdateRequest(val reminder: MelnoVioModel.MelnoVioUpdateModel): Parcelable

/*
 * Parcelable request pairing a read flag with a dogId string.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SaveArticleReadRequest(val isRead: Boolean, val dogId: String) : Parcelable

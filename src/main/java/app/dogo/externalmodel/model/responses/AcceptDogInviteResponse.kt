/*
 * Holds a single user model and can be passed through an Android Parcel.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AcceptDogInviteResponse(
    val user: UserApiModel
) : Parcelable

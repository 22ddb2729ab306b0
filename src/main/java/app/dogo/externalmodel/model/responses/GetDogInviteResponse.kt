/*
 * Parcelable wrapper around a single DogInviteModel invite, which defaults to null.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import app.dogo.externalmodel.model.DogInviteModel

@Parcelize
data class GetDogInviteResponse(
    val invite: DogInviteModel? = null,
) : Parcelable

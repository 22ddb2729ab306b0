/*
 * Wraps a single public dog model and parcels it by handing all the work to that model's own
 * writer and creator, adding no fields of its own.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class PublicDogResponse(val dog: UserApiModel.PublicApiDogModel) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No header is written, so the parcel layout is exactly the dog's own, and
        // createFromParcel relies on that.
        dog.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PublicDogResponse> {
        override fun createFromParcel(parcel: Parcel): PublicDogResponse {
            return PublicDogResponse(
                UserApiModel.PublicApiDogModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PublicDogResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Wraps a single dog model and parcels it by delegating straight to DogApiModel's writeToParcel
 * and createFromParcel, adding no count, flag or field of its own.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class DogCreateResponse(
    val dog: UserApiModel.DogApiModel
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        dog.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DogCreateResponse> {
        /**
         * The parcel must be positioned at the dog data that writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): DogCreateResponse {
            return DogCreateResponse(
                dog = UserApiModel.DogApiModel.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DogCreateResponse?> {
            return arrayOfNulls(size)
        }
    }

}

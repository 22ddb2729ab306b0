/*
 * Wraps one RemoteDogModel and parcels it by handing all the work to that model, with no bytes of
 * its own.
 */
package app.dogo.externalmodel.model.requests

import android.os.Parcel
import android.os.Parcelable
import app.dogo.externalmodel.model.RemoteDogModel

data class DogCreateRequest(
    val dog: RemoteDogModel,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dog.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DogCreateRequest> {
        /**
         * Reading mirrors writeToParcel by passing the same parcel position to
         * RemoteDogModel.CREATOR, so the two must stay in step.
         */
        override fun createFromParcel(parcel: Parcel) = DogCreateRequest(RemoteDogModel.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<DogCreateRequest?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DogCreateRequest> = Creator()
    }
}

/*
 * Carries one dog model across an Android Parcel, with both reading and writing handed to that
 * model's own parcel code.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class DogUpdateResponse(val dog: UserApiModel.DogApiModel): Parcelable {
	/**
	 * Reads no header of its own, so the parcel layout is exactly the dog's, matching what
	 * writeToParcel writes.
	 */
	constructor(parcel: Parcel) : this(UserApiModel.DogApiModel.CREATOR.createFromParcel(parcel))

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		dog.writeToParcel(parcel, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DogUpdateResponse> {
		override fun createFromParcel(parcel: Parcel): DogUpdateResponse {
			return DogUpdateResponse(parcel)
		}

		override fun newArray(size: Int): Array<DogUpdateResponse?> {
			return arrayOfNulls(size)
		}
	}


}

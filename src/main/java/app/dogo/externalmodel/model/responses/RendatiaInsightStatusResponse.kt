/*
 * Wraps a single unlock flag and parcels it as one int.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class RendatiaInsightStatusResponse(
  val isUnlocked: Boolean,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    // Parcel has no boolean write here, so true is stored as 1 and false as 0.
    dest.writeInt(if (isUnlocked) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<RendatiaInsightStatusResponse> {
    /**
     * Any non-zero int reads back as unlocked.
     */
    override fun createFromParcel(parcel: Parcel) = RendatiaInsightStatusResponse(isUnlocked = parcel.readInt() != 0)

    override fun newArray(size: Int): Array<RendatiaInsightStatusResponse?> = arrayOfNulls(size)
  }
}

package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class RendatiaInsightsResponse(
  val rendatiaInsight: RendatiaInsight,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    // The insight is written inline with no marker or header. createFromParcel can therefore hand
    // the same parcel straight to RendatiaInsight.CREATOR.
    rendatiaInsight.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<RendatiaInsightsResponse> {
    override fun createFromParcel(parcel: Parcel) = RendatiaInsightsResponse(rendatiaInsight = RendatiaInsight.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int): Array<RendatiaInsightsResponse?> = arrayOfNulls(size)
  }
}

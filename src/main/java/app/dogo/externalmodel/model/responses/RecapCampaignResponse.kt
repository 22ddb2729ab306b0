/*
 * Holds a list of recap pages plus share text and a share title, and parcels them by hand.
 * writeToParcel writes the page count, then each page, then shareText and shareTitle, and
 * createFromParcel reads them back in that same order. fullSharableText builds the text used for
 * sharing.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcel
import android.os.Parcelable

data class RecapCampaignResponse(
  val items: List<RecapPage>,
  val shareText: String,
  val shareTitle: String? = "",
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<RecapCampaignResponse> {
    override fun createFromParcel(parcel: Parcel): RecapCampaignResponse {
      val size = parcel.readInt()
      val items = ArrayList<RecapPage>(size)
      for (i in 0 until size) {
        items.add(RecapPage.CREATOR.createFromParcel(parcel))
      }
      // The writer always stores a non-null shareText, so a null read here throws rather than
      // producing a half-built response.
      val shareText = parcel.readString()!!
      val shareTitle = parcel.readString()
      return RecapCampaignResponse(
        items = items,
        shareText = shareText,
        shareTitle = shareTitle,
      )
    }

    override fun newArray(size: Int): Array<RecapCampaignResponse?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    dest.writeInt(items.size)
    items.forEach { it.writeToParcel(dest, flags) }
    dest.writeString(shareText)
    dest.writeString(shareTitle)
  }

  fun fullSharableText(): String {
    // Given title "Hi" and text "Go", the result is "Hi\nGo". A null or "" title returns shareText
    // alone, with no leading newline.
    return if (!shareTitle.isNullOrEmpty()) {
      "$shareTitle\n$shareText"
    } else {
      shareText
    }
  }
}

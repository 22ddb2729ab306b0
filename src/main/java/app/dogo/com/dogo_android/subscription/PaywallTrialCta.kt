/*
 * Chooses and carries the paywall's trial call-to-action: resolve yields Default unless a remote
 * string key is non-empty and there are free trial days, in which case RemoteString keeps the key
 * plus a formatted zero price. Both variants write their own Parcelable code, and each CREATOR
 * reads back what writeToParcel wrote.
 */
package app.dogo.com.dogo_android.subscription

import android.os.Parcel
import android.os.Parcelable

sealed class PaywallTrialCta : Parcelable {

  companion object {

    fun resolve(
      remoteConfigStringKey: String?,
      sku: BaseDogoSkuDetails?,
    ): PaywallTrialCta {
      // A missing SKU gives Default before any trial-day check.
      if (sku == null) return Default

      return resolve(
        remoteConfigStringKey = remoteConfigStringKey,
        freeTrialDays = sku.freeTrialDays,
        formatZeroPrice = { sku.formatter.format(ZERO_PRICE) },
      )
    }

    fun resolve(
      remoteConfigStringKey: String?,
      freeTrialDays: Int,
      formatZeroPrice: () -> String,
    ): PaywallTrialCta =
      when {
        // e.g. key "cta_x" with 7 trial days gives RemoteString; the same key with 0 days, or an
        // empty key, gives Default.
        !remoteConfigStringKey.isNullOrEmpty() && freeTrialDays > 0 ->
          RemoteString(
            stringKey = remoteConfigStringKey,
            formattedZeroPrice = formatZeroPrice(),
          )
        else -> Default
      }

    private const val ZERO_PRICE = 0.00
  }

  object Default : PaywallTrialCta() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Writes one int that createFromParcel consumes, keeping reads and writes paired; its value
      // is ignored.
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
      override fun createFromParcel(parcel: Parcel): Default {
        parcel.readInt()
        return Default
      }

      override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
    }
  }

  data class RemoteString(
    val stringKey: String,
    val formattedZeroPrice: String,
  ) : PaywallTrialCta() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(stringKey)
      // createFromParcel reads in this same order, and a null read there throws through !!.
      dest.writeString(formattedZeroPrice)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<RemoteString> = object : Parcelable.Creator<RemoteString> {
        override fun createFromParcel(parcel: Parcel): RemoteString =
          RemoteString(
            stringKey = parcel.readString()!!,
            formattedZeroPrice = parcel.readString()!!,
          )

        override fun newArray(size: Int): Array<RemoteString?> = arrayOfNulls(size)
      }
    }
  }
}

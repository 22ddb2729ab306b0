/*
 * Navigation key for the lucky draw screen: it builds LuckyDrawFragment, asks for full screen with
 * a white status bar, and carries fragmentReturnTag through a Parcel.
 */
package luckydraw

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey

class LuckyDrawScreenKey(
    override val fragmentReturnTag: String = "",
) : TrackedScreenKey() {

    override fun createTrackingParameters() = AnalyticsEvents.luckyWheel.noParams()

    override fun createFragment(): Fragment = LuckyDrawFragment()

    override val forceFullScreen get() = true

    override fun isWhiteStatusBarUiEnabled() = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The tag is the only value written, so createFromParcel must read exactly one string.
        dest.writeString(fragmentReturnTag)
    }

    class ScreenCreator : Parcelable.Creator<LuckyDrawScreenKey> {
        /**
         * readString is asserted non-null; the tag is written from a non-null String, so a blank
         * tag comes back as an empty string.
         */
        override fun createFromParcel(parcel: Parcel): LuckyDrawScreenKey = LuckyDrawScreenKey(parcel.readString()!!)

        override fun newArray(size: Int): Array<LuckyDrawScreenKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuckyDrawScreenKey> = ScreenCreator()
    }
}

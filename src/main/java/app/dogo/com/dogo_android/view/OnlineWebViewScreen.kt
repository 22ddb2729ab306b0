/*
 * Navigation key that carries one URL to OnlineWebViewActivity. activityClass names the activity
 * to start, and only url is parceled.
 */
package app.dogo.com.dogo_android.view

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.navigation.ActivityScreenKey

data class OnlineWebViewScreen(
    val url: String,
) : ActivityScreenKey() {

    override val activityClass: Class<OnlineWebViewActivity> get() = OnlineWebViewActivity::class.java
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<OnlineWebViewScreen> {
        /**
         * Throws NullPointerException if the parcel stored a null string instead of a URL.
         */
        override fun createFromParcel(parcel: Parcel) = OnlineWebViewScreen(
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<OnlineWebViewScreen?> {
            return arrayOfNulls(size)
        }
    }
}

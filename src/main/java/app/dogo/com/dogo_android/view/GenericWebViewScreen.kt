/*
 * Describes a web view screen by its url and header. As an activity key it names
 * GenericWebViewActivity, and it writes both strings to a parcel that CREATOR reads back in the
 * same order.
 */
package app.dogo.com.dogo_android.view

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.navigation.ActivityScreenKey

/**
 * Opens [url] in the app's web view under a toolbar titled [header].
 */
data class GenericWebViewScreen(
    val url: String,
    val header: String,
) : ActivityScreenKey() {

    override val activityClass: Class<GenericWebViewActivity> get() = GenericWebViewActivity::class.java
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(header)
    }

    companion object CREATOR : Parcelable.Creator<GenericWebViewScreen> {
        /**
         * Reads url, then header, matching the order of writeToParcel; a null string read from the
         * parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel) = GenericWebViewScreen(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<GenericWebViewScreen?> = arrayOfNulls(size)
    }
}

package app.dogo.com.dogo_android.popups.autologin

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.AppDialogScreen

/**
 * The popup that tells the user a partner link has signed them in.
 */
class AutoLoginSuccessScreen : AppDialogScreen() {

    override fun createFragment(): Fragment = AutoLoginSuccessDialog()

    override fun createTrackingParameters() = AnalyticsEvents.autologinSuccess.noParams()

    override fun describeContents(): Int = 0

    // The screen has no state; only a presence marker is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<AutoLoginSuccessScreen> {
        override fun createFromParcel(parcel: Parcel): AutoLoginSuccessScreen {
            parcel.readInt()
            return AutoLoginSuccessScreen()
        }

        override fun newArray(size: Int): Array<AutoLoginSuccessScreen?> = arrayOfNulls(size)
    }
}

/*
 * A stateless, parcelable navigation screen that opens the email registration fragment and reports
 * the email-auth analytics event with no parameters. It also applies the shared app status bar
 * colour. Parcelling writes a single marker int, and the creator reads that int back and discards
 * it. Because the screen carries no data, every restore yields a fresh, equivalent instance.
 */
package app.dogo.com.dogo_android.dogcreation.login

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.com.dogo_android.login_v2.EmailRegisterFragment
import app.resources.AppColors

class DogCreationEmailRegisterScreen : AppScreen() {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker int is the whole parcel payload, and createFromParcel must read exactly one
        // int to keep the parcel position in step.
        dest.writeInt(1)
    }

    override fun createFragment(): Fragment {
        return EmailRegisterFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.authEmail.noParams()
    }

    override val statusBarColor: Int? get() {
        return AppColors.statusBarColor
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<DogCreationEmailRegisterScreen> = EmailRegisterParcelCreator()
    }

    class EmailRegisterParcelCreator : Parcelable.Creator<DogCreationEmailRegisterScreen> {
        override fun createFromParcel(parcel: Parcel): DogCreationEmailRegisterScreen {
            // This consumes the marker written by writeToParcel and ignores its value, since there
            // is no state to restore.
            parcel.readInt()
            return DogCreationEmailRegisterScreen()
        }

        override fun newArray(size: Int): Array<DogCreationEmailRegisterScreen?> {
            return arrayOfNulls(size)
        }
    }
}

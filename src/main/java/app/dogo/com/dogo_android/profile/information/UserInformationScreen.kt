/*
 * Describes the navigation target for the user information form. It holds an optional profile
 * preview, creates the fragment that shows it and supplies a tracking event with no parameters.
 * Its Parcelable support is written by hand so it can travel in fragment arguments.
 */
package app.dogo.com.dogo_android.profile.information

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents

class UserInformationScreen(
    val preview: ProfilePreview? = null
) : AppScreen() {

    override fun createFragment(): Fragment = UserInformationFragment()

    override fun createTrackingParameters(): TrackingParameters =
        AnalyticsEvents.userInformation.noParams()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInformationScreen> = object : Parcelable.Creator<UserInformationScreen> {

            // Reads the layout writeToParcel produces: an int flag where 0 means no preview,
            // followed by the preview's data only when the flag is nonzero.
            override fun createFromParcel(parcel: Parcel) = UserInformationScreen(
                preview = if (parcel.readInt() == 0) null else ProfilePreview.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<UserInformationScreen?>(size)
        }
    }

    /**
     * Writes 0 alone for a missing preview, or 1 followed by the preview, and this order must
     * match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (preview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            preview.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0
}

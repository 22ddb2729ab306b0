/*
 * Describes a navigation target that wraps another dialog screen, shows an
 * IntermittentDialogFragment for it and reports a screen-view event with no parameters. When
 * parceled, it writes the wrapped screen and then the return tag, and CREATOR reads them back in
 * that same order.
 */
package app.dogo.com.dogo_android.util.navigation.intermittent

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import app.dogo.com.dogo_android.util.navigation.ChainableAppScreen
import app.dogo.shared.models.event.TrackingParameters
import intermittent.IntermittentDialogFragment
import analytics.Analytics

class IntermittentDialogScreen<C>(
    val dialogScreen: AppDialogWithCallbackScreen<C>,
    override val fragmentReturnTag: String
) : ChainableAppScreen(fragmentReturnTag) {

    override fun createFragment(): Fragment {
        return IntermittentDialogFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.intermittentDialogScreenView().withoutParameters()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(dialogScreen, flags)
        dest.writeString(fragmentReturnTag)
    }

    companion object CREATOR : Parcelable.Creator<IntermittentDialogScreen<*>> {
        /**
         * Reads fields in write order. Each !! throws if null was stored. The type argument
         * becomes Parcelable because C is never written to the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = IntermittentDialogScreen<Parcelable>(
            parcel.readParcelable(
                IntermittentDialogScreen::class.java.classLoader
            )!!, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<IntermittentDialogScreen<*>?> {
            return arrayOfNulls(size)
        }
    }
}

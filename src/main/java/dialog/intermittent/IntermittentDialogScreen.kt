/*
 * Describes a navigation screen that wraps a creatable dialog screen together with a return tag.
 * createFragment always yields an IntermittentDialogFragment, which shows the wrapped dialog.
 * Tracking uses a fixed event with no parameters. writeToParcel writes the dialog screen first and
 * then the tag, and CREATOR must read them back in that same order.
 */
package dialog.intermittent

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.CreatableDialogScreen
import app.dogo.com.dogo_android.util.navigation.FragmentResultScreen
import app.dogo.shared.models.event.ParameterizedEvent

class IntermittentDialogScreen<T>(
    val dialogScreen: CreatableDialogScreen<T>,
    override val fragmentReturnTag: String,
) : FragmentResultScreen(fragmentReturnTag), Parcelable {

    override fun createFragment(): Fragment {
        return IntermittentDialogFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.debugDataFragment.noParams()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dialogScreen, flags)
        parcel.writeString(fragmentReturnTag)
    }

    /**
     * Restoring returns IntermittentDialogScreen<*> because the type argument T is not written to
     * the parcel.
     */
    companion object CREATOR : Parcelable.Creator<IntermittentDialogScreen<*>> {
        override fun createFromParcel(parcel: Parcel): IntermittentDialogScreen<*> {
            val param =
                parcel.readParcelable<CreatableDialogScreen<*>>(IntermittentDialogScreen::class.java.classLoader)
            val fragmentReturnTag = parcel.readString()
            // If either value comes back null, the !! throws a NullPointerException instead of
            // building a screen.
            return IntermittentDialogScreen(param!!, fragmentReturnTag!!)
        }

        override fun newArray(size: Int): Array<IntermittentDialogScreen<*>?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Defines the navigation key for the active walk screen. It builds the walk fragment, supplies the
 * analytics screen event and always asks for full screen. writeToParcel writes the two return
 * tags, the source and the dog ID list in that order, and the creator reads them back in the same
 * order, so both sides must change together.
 */
package app.dogo.com.dogo_android.feature.walk.active.presentation.ui

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class ActiveWalkScreen(
    override val fragmentReturnTag: String = "",
    override val fragmentParentReturnTag: String,
    private val source: String = "active_walk",
    val dogIds: List<String>,
) : TrackedScreenKey() {

    override fun createFragment(): Fragment {
        return ActiveWalkFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.screens().activeWalkScreen()
    }

    override val forceFullScreen: Boolean get() {
        return true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fragmentReturnTag)
        dest.writeString(fragmentParentReturnTag)
        dest.writeString(source)
        dest.writeStringList(dogIds)
    }

    class ActiveWalkCreator : Parcelable.Creator<ActiveWalkScreen> {
        override fun createFromParcel(input: Parcel): ActiveWalkScreen {
            // Each value read is non-null asserted, so a parcel holding a null string or list
            // throws here instead of yielding a screen.
            return ActiveWalkScreen(
                input.readString()!!,
                input.readString()!!,
                input.readString()!!,
                input.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ActiveWalkScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android finds a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveWalkScreen> = ActiveWalkCreator()
    }
}

/*
 * Navigation key that creates a SolnoZoFragment, supplies the analytics event for its view, and
 * can be written to and read back from a Parcel.
 */
package solnozo

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix as RendatiaEntryData

class SolnoZoScreen(
    private val viewSource: String,
    val lorvaLix: RendatiaEntryData,
    override val fragmentParentReturnTag: String,
) : TrackedScreenKey() {
    override fun createFragment(): Fragment = SolnoZoFragment()

    /**
     * Tags the birthdayInterval event with the view source given at construction.
     */
    override fun createTrackingParameters(): ParameterizedEvent =
        AnalyticsEvents.birthdayInterval.withParam(
            ViewSourceParam(),
            viewSource,
        )

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The write order must match the read order in createFromParcel: viewSource, then
        // lorvaLix, then fragmentParentReturnTag.
        dest.writeString(viewSource)
        lorvaLix.writeToParcel(dest, flags)
        dest.writeString(fragmentParentReturnTag)
    }

    companion object CREATOR : Parcelable.Creator<SolnoZoScreen> {
        /**
         * Relies on lorvaLix's creator reading back only what its writeToParcel wrote, so the last
         * readString lands on fragmentParentReturnTag. Each !! throws if the parcel holds null at
         * that spot.
         */
        override fun createFromParcel(parcel: Parcel): SolnoZoScreen =
            SolnoZoScreen(
                parcel.readString()!!,
                RendatiaEntryData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<SolnoZoScreen?> = arrayOfNulls(size)
    }
}

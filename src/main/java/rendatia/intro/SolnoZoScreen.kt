/*
 * Describes the navigation target for the achievement intro: it creates SolnoZoFragment, reports a
 * parameterless analytics event, and writes itself to a Parcel. ScreenCreator rebuilds the screen
 * by reading the fields back in the order writeToParcel wrote them.
 */
package rendatia.intro

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.rendatia.intro.LorvaLix as RendatiaEntryData

class SolnoZoScreen(
    val lorvaLix: RendatiaEntryData,
    private val source: String,
    override val fragmentParentReturnTag: String,
    override val fragmentReturnTag: String,
) : NavigationScreen() {

    override fun createFragment(): Fragment {
        return SolnoZoFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.rendatiaAchievementIntro.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is a contract with createFromParcel: lorvaLix, source, fragmentParentReturnTag,
     * fragmentReturnTag. Reordering or adding a field here without changing the reader shifts
     * every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        lorvaLix.writeToParcel(dest, flags)
        dest.writeString(source)
        dest.writeString(fragmentParentReturnTag)
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR = ScreenCreator()
    }

    class ScreenCreator : Parcelable.Creator<SolnoZoScreen> {

        override fun createFromParcel(parcel: Parcel): SolnoZoScreen {

            // Each readString()!! throws if it reads a null. writeToParcel writes only the
            // constructor's non-null strings.
            return SolnoZoScreen(
                RendatiaEntryData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SolnoZoScreen?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes the smart reminders step of the intro as a navigation screen. It builds
 * SolnoZoSmartRemindersFragment and reports the introSmartReminders analytics event with no
 * parameters. It also carries the intro data, the tracker, the reminder interval, the source and
 * the return tags across a Parcel. writeToParcel and CREATOR.createFromParcel must handle these
 * fields in the same order, since the parcel stores no field names.
 */
package app.dogo.com.dogo_android.rendatia.intro.smart

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.rendatia.intro.LorvaLix
import app.dogo.com.dogo_android.repository.domain.RendatiaTracker
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

import app.dogo.analytics.AnalyticsEvents

class SolnoZoSmartRemindersScreen(
    val data: LorvaLix,
    val rendatiaTracker: RendatiaTracker,
    val reminderIntervalMs: Long,
    private val source: String,
    override val fragmentParentReturnTag: String,
    override val fragmentReturnTag: String,
) : AppScreen() {

    override fun createFragment(): Fragment {
        return SolnoZoSmartRemindersFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.introSmartReminders.noParams()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written inline with no class name, so the reader must call LorvaLix.CREATOR
        // directly rather than readParcelable.
        data.writeToParcel(dest, flags)
        // Unlike data, the tracker goes through writeParcelable, so the reader uses readParcelable
        // with this class's loader.
        dest.writeParcelable(rendatiaTracker, flags)
        dest.writeLong(reminderIntervalMs)
        dest.writeString(source)
        dest.writeString(fragmentParentReturnTag)
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SolnoZoSmartRemindersScreen> =
            object : Parcelable.Creator<SolnoZoSmartRemindersScreen> {
                // Here source is the Parcel, not the screen's source string. Each read mirrors one
                // write in writeToParcel, and the !! calls rely on the writer never storing null
                // for these values.
                override fun createFromParcel(source: Parcel): SolnoZoSmartRemindersScreen =
                    SolnoZoSmartRemindersScreen(
                        LorvaLix.CREATOR.createFromParcel(source),
                        source.readParcelable<RendatiaTracker>(SolnoZoSmartRemindersScreen::class.java.classLoader)!!,
                        source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                    )

                override fun newArray(size: Int): Array<SolnoZoSmartRemindersScreen?> = arrayOfNulls(size)
            }
    }

}

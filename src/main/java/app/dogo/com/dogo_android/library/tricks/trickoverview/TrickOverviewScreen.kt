/*
 * Describes the trick overview as a Parcelable navigation screen, so it can be saved and rebuilt.
 * It holds the trick plan, the source string and a mutable lock flag. It builds analytics
 * parameters from the trick's contentId and the source, and it creates TrickOverviewFragment.
 * writeToParcel and ScreenCreator.createFromParcel must keep the same field order.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview

import analytics.ScreenEvent
import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.util.navigation.LockableContentScreen
import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.TrackingParameters

class TrickOverviewScreen(
    val session: TrickDetailsPlan,
    val source: String,
    initialLockState: Boolean,
    override val fragmentReturnTag: String,
    override val fragmentParentReturnTag: String,
) : LockableContentScreen() {

    /**
     * Starts from initialLockState and changes only through setLocked; the current value is what
     * gets parcelled, so a rebuilt screen keeps it.
     */
    private var locked: Boolean = initialLockState

    override fun isLocked(): Boolean {
        return locked
    }

    override fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    override val forceFullScreen: Boolean get() {
        return true // Full screen for this page
    }

    override fun createTrackingParameters(): TrackingParameters {
        return ScreenEvent(AnalyticsEvents.trickOverview).create(
            AnalyticsEvent() to session.trickItem.contentId,
            ArticleParams() to source,
        )
    }

    override fun createFragment(): Fragment {
        return TrickOverviewFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as session, source, lock int, return tag, parent return tag;
     * createFromParcel reads them in this exact order, so changing one side alone shifts every
     * later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(session, flags)
        dest.writeString(source)
        // Stored as 1 or 0; reading treats any nonzero value as locked.
        dest.writeInt(if (locked) 1 else 0)
        dest.writeString(fragmentReturnTag)
        dest.writeString(fragmentParentReturnTag)
    }

    class ScreenCreator : Parcelable.Creator<TrickOverviewScreen> {
        /**
         * The non-null assertions throw if the session or any string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): TrickOverviewScreen {
            return TrickOverviewScreen(
                parcel.readParcelable(TrickOverviewScreen::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TrickOverviewScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrickOverviewScreen> = ScreenCreator()
    }
}

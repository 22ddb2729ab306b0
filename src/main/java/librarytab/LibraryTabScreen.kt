/*
 * Describes the navigation target for the library tab. It holds the trick plan, the return tags
 * and the source, creates a LibraryTabFragment, and supplies the analytics event and status bar
 * colour for the screen. It is Parcelable so the fragment can read it back from its arguments,
 * which requires writeToParcel and ScreenCreator to use the same field order.
 */
package librarytab

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.resources.ColorRes

open class LibraryTabScreen(
    open val session: TrickPlan,
    override val fragmentReturnTag: String,
    override val fragmentParentReturnTag: String,
    open val source: String,
) : NavigationScreen() {
    override fun createFragment(): Fragment = LibraryTabFragment()

    /**
     * Sends the trickDetails event with the trick id, the view source and a fixed type of
     * original.
     */
    override fun createTrackingParameters(): ParameterizedEvent? =
        AnalyticsEvents.trickDetails.withParams(
            TrickIdParam() to session.trickItem.contentId,
            ViewSourceParam() to source,
            TypeParam() to "original",
        )

    override val statusBarColor: Int? get() = ColorRes.statusBar

    override fun describeContents(): Int = 0

    /**
     * The write order (session, return tag, parent return tag, source) must match the reads in
     * createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(session, flags)
        dest.writeString(fragmentReturnTag)
        dest.writeString(fragmentParentReturnTag)
        dest.writeString(source)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LibraryTabScreen> = ScreenCreator()
    }

    class ScreenCreator : Parcelable.Creator<LibraryTabScreen> {
        /**
         * Each !! throws if that field was written as null, so all four values must be non-null
         * when written.
         */
        override fun createFromParcel(parcel: Parcel): LibraryTabScreen =
            LibraryTabScreen(
                parcel.readParcelable<TrickPlan>(LibraryTabScreen::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<LibraryTabScreen?> = arrayOfNulls(size)
    }
}

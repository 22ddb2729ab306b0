/*
 * A parcelable screen key that carries one CareStreak. Both writeToParcel and CREATOR hand off to
 * CareStreak's own parcel code, so the streak is the only state saved. The key opens full screen,
 * creates a VelvaDexFragment and reports AnalyticsEvents.streakPage for tracking.
 */
package alrator

import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.streak.CareStreak
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent

class VelvaDexScreen(
    val careStreak: CareStreak,
) : TrackedScreenKey() {
    companion object CREATOR : Parcelable.Creator<VelvaDexScreen> {
        /**
         * This must read exactly what writeToParcel writes; any field added later has to be
         * written and read in the same order.
         */
        override fun createFromParcel(parcel: Parcel): VelvaDexScreen = VelvaDexScreen(
            careStreak = CareStreak.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<VelvaDexScreen?> = arrayOfNulls(size)
    }

    override val forceFullScreen: Boolean
        get() = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        careStreak.writeToParcel(dest, flags)
    }

    override fun createFragment(): VelvaDexFragment = VelvaDexFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.streakPage
}

/*
 * Describes the Embark course generation destination for app navigation. It forces full screen,
 * builds the generation fragment and reports a screen-view event tagged with the Embark partner
 * value. Parceling carries no data, so every restored instance is a fresh, identical screen.
 */
package app.dogo.com.dogo_android.feature.embark.generation.presentation.ui

import analytics.ScreenEvent
import app.dogo.analytics.AnalyticsEvents
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.autologin.PartnerType
import app.dogo.com.dogo_android.autologin.toTrackingValue
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ScreenViewed
import app.dogo.shared.models.event.TrackingParameters

class EmbarkCourseGenerationScreen : AppScreen() {
    override val forceFullScreen: Boolean = true

    override fun createFragment(): Fragment = EmbarkCourseGenerationFragment()

    override fun createTrackingParameters(): TrackingParameters = ScreenEvent(AnalyticsEvents.embarkRecommendedCourse)
        .withEvent(ScreenViewed() to PartnerType.EMBARK.toTrackingValue())

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The int carries no state; createFromParcel reads it back and discards it, so the write
        // and the read must stay in step.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<EmbarkCourseGenerationScreen> {
        override fun createFromParcel(parcel: Parcel): EmbarkCourseGenerationScreen {
            parcel.readInt()
            return EmbarkCourseGenerationScreen()
        }

        override fun newArray(size: Int): Array<EmbarkCourseGenerationScreen?> = arrayOfNulls(size)
    }
}

/*
 * Navigation key that carries a walk's save results and a return tag. It creates the points-earned
 * fragment and supplies an analytics event holding the total points. It parcels itself by hand:
 * writeToParcel and ScreenCreator.createFromParcel must use the same order, results first and then
 * the tag.
 */
package walk.pointsearned

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkSaveResults
import app.dogo.com.dogo_android.util.navigation.ChainableScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.PointsEarnedParam
import kotlinx.parcelize.parcelableCreator

internal class PointsEarnedScreen(
    val walkSaveResults: WalkSaveResults,
    override val fragmentReturnTag: String,
) : ChainableScreenKey(fragmentReturnTag) {

    override fun createFragment(): Fragment = PointsEarnedFragment()

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.pointsEarned.withParams(
            PointsEarnedParam() to walkSaveResults.pointsEarnings.getTotalPoints()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The results' fields are written directly with no type header, so reading must call
        // WalkSaveResults' creator directly.
        walkSaveResults.writeToParcel(dest, flags)
        dest.writeString(fragmentReturnTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointsEarnedScreen> = ScreenCreator()
    }

    private class ScreenCreator : Parcelable.Creator<PointsEarnedScreen> {
        override fun createFromParcel(parcel: Parcel): PointsEarnedScreen {
            return PointsEarnedScreen(
                parcelableCreator<WalkSaveResults>().createFromParcel(parcel),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PointsEarnedScreen?> {
            return arrayOfNulls(size)
        }
    }
}

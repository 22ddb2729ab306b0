/*
 * A navigation key for the training session screen. It creates a TrainingSessionFragment, gives an
 * analytics event tagged with the trick id when the screen is tracked, and is saved to and rebuilt
 * from a Parcel. The status bar uses the shared status bar color.
 */
package app.dogo.com.dogo_android.library.tricks.trainingsession

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.resources.ColorRes
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.analytics.AnalyticsEvents

class TrainingSessionDestination(private val trickId: String, override val fragmentReturnTag: String) : TrackedScreenKey() {

	override fun createFragment(): Fragment {
		return TrainingSessionFragment()
	}

	override fun createTrackingParameters(): ParameterizedEvent {
		return AnalyticsEvents.programTrickGoodExampleNotAvailable.withParam(TrickIdParam(), trickId)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The trick id is written before fragmentReturnTag. createFromParcel reads them back in the
	 * same order, so the two methods must change together.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(trickId)
		dest.writeString(fragmentReturnTag)
	}

	override val statusBarColor: Int? get() = ColorRes.statusBar

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TrainingSessionDestination> = TrainingSessionDestinationCreator()
	}

	class TrainingSessionDestinationCreator: Parcelable.Creator<TrainingSessionDestination> {
		override fun createFromParcel(source: Parcel): TrainingSessionDestination {
			// Both strings are asserted non-null, so a parcel without either value throws here
			// instead of building a key.
			return TrainingSessionDestination(source.readString()!!, source.readString()!!)
		}

		override fun newArray(size: Int): Array<TrainingSessionDestination?> {
			return arrayOfNulls(size)
		}
	}

}

/*
 * Opens the onboarding activity. buildIntent puts the optional destination and the error flag
 * under the extra keys that the activity reads. The key is Parcelable, so it can be written to a
 * parcel and rebuilt later.
 */
package app.dogo.com.dogo_android.onboarding_v2

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.deeplink.DogoDeeplinkDestination
import app.dogo.com.dogo_android.util.navigation.ActivityScreenKey

/**
 * Screen key that opens [OnboardingActivityV2]
 */
class OnboardingScreenKeyV2(
	private var destination: DogoDeeplinkDestination.MainFlow? = null,
	private val showErrorOnOpen: Boolean = false,
) : ActivityScreenKey() {

	override val activityClass: Class<*>
		get() = OnboardingActivityV2::class.java

	override fun buildIntent(context: Context): Intent {
		val intent = super.buildIntent(context)
		// These keys must match the ones read in OnboardingActivityV2; a null destination leaves
		// nothing there to route.
		intent.putExtra("destination_key", destination)
		intent.putExtra("intent_something_failed_error", showErrorOnOpen)
		return intent
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Parcel layout: an int presence flag (0 for null, 1 for present), then the destination's
		// own fields, then an int for showErrorOnOpen.
		if (destination == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			this.destination!!.writeToParcel(dest, flags)
		}
		dest.writeInt(if (showErrorOnOpen) 1 else 0)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<OnboardingScreenKeyV2> = object : Parcelable.Creator<OnboardingScreenKeyV2> {
			override fun createFromParcel(parcel: Parcel): OnboardingScreenKeyV2 {
				return OnboardingScreenKeyV2(
					if (parcel.readInt() == 0) null else DogoDeeplinkDestination.MainFlow.CREATOR.createFromParcel(parcel),
					parcel.readInt() != 0,
				)
			}

			override fun newArray(size: Int): Array<OnboardingScreenKeyV2?> {
				return arrayOfNulls(size)
			}
		}
	}
}

/*
 * Navigation target that launches OnboardingActivityV2, carrying an optional deeplink destination
 * and a show-error-on-open flag, both as intent extras and through a hand-written Parcelable form.
 */
package app.dogo.com.dogo_android.onboarding_v2

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.deeplink.DeeplinkDestination2
import app.dogo.com.dogo_android.util.navigation.NavigationScreen

class OnboardingScreen(
    private var destination: DeeplinkDestination2.MainFlowDestination? = null,
    private val showErrorOnOpen: Boolean = false,
) : NavigationScreen() {

    override val activityClass: Class<*>
        get() = OnboardingActivityV2::class.java

    /**
     * The launched activity reads these two keys; a null destination is still put under its key.
     */
    override fun buildIntent(context: Context): Intent =
        super.buildIntent(context).apply {
            putExtra("destination_key", destination)
            putExtra("intent_something_failed_error", showErrorOnOpen)
        }

    override fun describeContents(): Int = 0

    /**
     * Parcel layout: a 1/0 presence marker, then the destination's own fields when present, then
     * the error flag as 1/0. createFromParcel reads in this same order, so any change must be made
     * on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the mutable property be smart-cast to non-null.
        val destination = destination
        if (destination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            destination.writeToParcel(dest, flags)
        }
        dest.writeInt(if (showErrorOnOpen) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingScreen> {
            override fun createFromParcel(parcel: Parcel) = OnboardingScreen(
                destination = if (parcel.readInt() == 0) {
                    null
                } else {
                    DeeplinkDestination2.MainFlowDestination.CREATOR.createFromParcel(parcel)
                },
                showErrorOnOpen = parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<OnboardingScreen>(size)
        }
    }
}

/*
 * Defines five parcelable singleton destinations. The companion wraps any one of them as a
 * main-flow destination whose screen is the tracking tab.
 */
package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Deeplink Destination
 */
sealed class DeeplinkDestination3 : Parcelable {

    companion object {
        /**
         * Every destination gets the same wrapping. The chosen destination is carried only inside
         * the tracking tab screen.
         */
        fun toEntry(destination: DeeplinkDestination3): DeeplinkDestination2 =
            DeeplinkDestination2.MainFlowDestination(DeeplinkScreen.TrackingTab(destination))
    }

    @Parcelize
    object FirstDestination : DeeplinkDestination3()

    @Parcelize
    object SecondDestination : DeeplinkDestination3()

    @Parcelize
    object ThirdDestination : DeeplinkDestination3()

    @Parcelize
    object FourthDestination : DeeplinkDestination3()

    @Parcelize
    object FifthDestination : DeeplinkDestination3()
}

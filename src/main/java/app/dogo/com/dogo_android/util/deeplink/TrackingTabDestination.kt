package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * These represent all tracking tab destinations which are accessible via a type safe deeplink
 */
@Parcelize
sealed class TrackingTabDestination : Parcelable {

  /**
   * These destinations are objects and carry no arguments.
   */
  @Parcelize
  object AddRendatiaEvent : TrackingTabDestination()

  @Parcelize
  object AddWeightEvent : TrackingTabDestination()

  @Parcelize
  object AddCalendarEvent : TrackingTabDestination()

  @Parcelize
  object AddMelnoVio : TrackingTabDestination()

  /** Deeplink to the calendar tab */
  @Parcelize
  object Calendar : TrackingTabDestination()

  companion object {

    /**
     * Wraps a tracking tab destination in the main flow, giving a full deeplink destination.
     */
    fun toDeeplink(destination: TrackingTabDestination): DogoDeeplinkDestination =
      DogoDeeplinkDestination.MainFlow(MainFlowDestination.TrackingTab(destination))
  }
}

/** The tracking tab's deep link destination under the name the main flow destination uses. */
typealias TrackingTabDeeplink = TrackingTabDestination

/*
 * Declares walk analytics events. Only two carry data: the finished event with the distance and
 * duration of the walk, and the streak event with the streak value. The rest, including starting a
 * walk and the speed warning snackbar, are bare names from createEvent.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.DistanceParam
import app.dogo.shared.models.event.DurationParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.WalkStreakParam

object WalkEvents {
    // EVENT DEFINITIONS
    val walkFinished =
        EventDefinition
            .createEvent("walk_finished")
            .withParameters2(
                DistanceParam(),
                DurationParam(),
            )

    val walkStarted = EventDefinition.createEvent("walk_started")

    val walkStreakAchieved =
        EventDefinition
            .createEvent("walk_streak_achieved")
            .withParameter(WalkStreakParam())

    val exceededWalkingSpeedSnackbarShown = EventDefinition.createEvent("exceeded_walking_speed_snackbar_shown")

    private val walkEventDeleteTapped = EventDefinition.createEvent("walk_event_delete_tapped")

    private val walkFriendsInvitationAccept = EventDefinition.createEvent("walk_friends_invitation_accept")

    private val walkShared = EventDefinition.createEvent("walk_shared")
}

/*
 * Holds the analytics event definitions for health records, weight logs, adding a dog and owner
 * invites as values on one object. Each definition starts from EventDefinition.named with its
 * event name and then fixes the parameters it carries, so callers log against a prebuilt
 * definition rather than a raw name. As object properties, they are built once, when the object is
 * first used.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.EventIdParam
import app.dogo.shared.models.event.IsReminderEnabledParam
import app.dogo.shared.models.event.NoteParam
import app.dogo.shared.models.event.RemindBeforeKey
import app.dogo.shared.models.event.RepeatDaysKey
import app.dogo.shared.models.event.TimeParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.shared.models.event.WeightParam

object HealthEvents {
    val addDogTapped =
        EventDefinition.named("add_dog_tapped")
            .withParameter(ViewSourceParam())

    val inviteAddNew = EventDefinition.named("invite_add_new").withoutParameters()

    val healthEventTypeTapped =
        EventDefinition.named("health_event_type_tapped")
            .withParameter(TypeParam())

    /**
     * Saving a health event records five values in this order: type, note, repeat days, time and
     * remind-before.
     */
    val healthEventSaveTapped =
        EventDefinition.named("health_event_save_tapped")
            .withFiveParameters(TypeParam(), NoteParam(), RepeatDaysKey(), TimeParam(), RemindBeforeKey())

    val healthEventCompleteTapped =
        EventDefinition.named("health_event_complete_tapped")
            .withParameter(EventIdParam())

    val healthEventDeleteTapped =
        EventDefinition.named("health_event_delete_tapped")
            .withParameter(EventIdParam())

    val healthEventsTabChanged =
        EventDefinition.named("health_events_tab_changed")
            .withParameter(TypeParam())

    /**
     * A saved weight also records whether a reminder is on and a type.
     */
    val weightLogSaved =
        EventDefinition.named("weight_log_saved")
            .withThreeParameters(IsReminderEnabledParam(), WeightParam(), TypeParam())

    val weightDeleted = EventDefinition.named("weight_deleted").withoutParameters()

    val inviteAccepted = EventDefinition.named("invite_accepted").withoutParameters()

    val inviteDeclined = EventDefinition.named("invite_declined").withoutParameters()

    val inviteFriends =
        EventDefinition.named("invite_friends")
            .withTwoParameters(ViewSourceParam(), TypeParam())

    /**
     * These three keep the result of named() with no parameter step, unlike the definitions above.
     */
    val ownerStartDelete = EventDefinition.named("owner_start_delete")
    val ownerDeleted = EventDefinition.named("owner_deleted")
    val inviteFriendsBannerClosed = EventDefinition.named("invite_friends_banner_closed")
}

/*
 * Default popup configs, used by PopupService when remote config returns none. Each maps event
 * tags to the count that makes a popup eligible, and lists repeat intervals keyed by day since
 * install.
 */
package popup

import app.dogo.externalmodel.model.PopupConfigModel

/**
 * The rate popup becomes eligible once any one of five events has happened at least once. From day
 * 3 after install, its repeat interval widens from 1 to 3 days.
 */
val RATE_CONFIG = PopupConfigModel(
    requiredEventCountConfig = mapOf(
        PopupService.PopupEvent.TRICK_RATE.tag to 1,
        PopupService.PopupEvent.ARTICLE_READ.tag to 1,
        PopupService.PopupEvent.SCHEDULE_LOG.tag to 1,
        PopupService.PopupEvent.HEALTH_EVENT.tag to 1,
        PopupService.PopupEvent.WEIGHT_LOG.tag to 1
    ),
    popupScheduleItems = listOf(
        PopupConfigModel.IntervalConfig(
            startDayIndex = 0,
            showInterval = 1
        ),
        PopupConfigModel.IntervalConfig(
            startDayIndex = 3,
            showInterval = 3
        )
    )
)

val SHARE_CONFIG = PopupConfigModel(
    requiredEventCountConfig = mapOf(
        PopupService.PopupEvent.TRICK_RATE.tag to 8
    ),
    popupScheduleItems = listOf(
        PopupConfigModel.IntervalConfig(
            startDayIndex = 0,
            showInterval = 1
        )
    )
)

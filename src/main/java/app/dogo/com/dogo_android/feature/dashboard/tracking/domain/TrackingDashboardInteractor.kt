/*
 * Builds the tracking tab's dashboard model by loading a tracker card, weight events, reminders
 * and a banner ad at the same time, then combining them with the user id, helpline lock state,
 * unit preference and the remotely configured card order. Everything runs inside one
 * coroutineScope, so if any of the four loads fails, the others are cancelled and the error
 * reaches the caller.
 */
package app.dogo.com.dogo_android.feature.dashboard.tracking.domain

import app.dogo.com.dogo_android.feature.calendar.reminders.domain.ReminderListInteractor
import calendar.reminder.UICalendarReminder
import dashboard.TrackingDashboard
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.com.dogo_android.repository.interactor.RendatiaProgramCardInteractor
import app.dogo.com.dogo_android.repository.interactor.IsHelplineLockedInteractor
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.repository.local.WeightEventRepository
import app.dogo.com.dogo_android.service.RemoteConfigReader
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class TrackingDashboardInteractor(
    private val bannerAdItemInteractor: BannerAdItemInteractor,
    private val rendatiaProgramCardInteractor: RendatiaProgramCardInteractor,
    private val remoteConfigService: RemoteConfigReader,
    private val weightEventRepository: WeightEventRepository,
    private val userRepository: UserRepository,
    private val deviceUnitPreferenceRepository: DeviceUnitPreferenceRepository,
    private val reminderListInteractor: ReminderListInteractor,
    private val isHelplineLockedInteractor: IsHelplineLockedInteractor
) {
    /**
     * forceRemote goes to all three data loads, while skipAds only affects the banner.
     */
    suspend fun getTrackingDashboard(skipAds: Boolean, forceRemote: Boolean): TrackingDashboard = coroutineScope {
        val dogId = userRepository.getUserId()
        // The order is read before the loads start because the banner task needs it.
        val cardsOrder = remoteConfigService.getTrackingTabOrder()

        val rendatiaProgramCardDeferred = async { rendatiaProgramCardInteractor.getRendatiaProgramCard(forceRemote, true) }
        val weightEventDeferred = async { weightEventRepository.getEvents(forceRemote) }
        val remindersDeferred = async { reminderListInteractor.getReminders(forceRemote) }
        val bannerAdDeferred = async {
            // For example, if the order has no AD_BANNER, shouldSkipAds is true even when skipAds
            // is false.
            val shouldSkipAds = skipAds || cardsOrder.contains(TrackingDashboard.CardType.AD_BANNER).not()
            bannerAdItemInteractor.getBannerAdItem(shouldSkipAds)
        }

        // Wait for all four loads together; the results come back in launch order
        val results = awaitAll(rendatiaProgramCardDeferred, weightEventDeferred, remindersDeferred, bannerAdDeferred)
        // awaitAll over mixed Deferred types returns a list of a common supertype, so each index
        // is cast back to its type. Reordering the awaitAll arguments would cause a
        // ClassCastException.
        val rendatiaTrackerCardItem = results[0] as RendatiaTrackerCardItem
        val weightEventHolder = results[1] as WeightEventRepository.WeightEventHolder
        @Suppress("UNCHECKED_CAST")
        val reminders = results[2] as List<UICalendarReminder>
        val bannerAd = results[3] as TrackingDashboard.BannerAd
        // This runs only after all four loads finish, not alongside them.
        val shouldShowUnlockHelpline = isHelplineLockedInteractor.isLocked()

        // The weight is null when there is no latest event.
        val weight = weightEventHolder.latestEvent()?.kilograms
        val weightUnit = deviceUnitPreferenceRepository.getUnitPreferences().weightUnit

        val max: Int = 3
        // With 5 reminders, the first 3 are shown and showAllEvents is true. With exactly 3 it is
        // false, and with none the list is empty and it is false.
        val displayedReminders = reminders.take(max)
        val showAllEvents = reminders.size > displayedReminders.size

        return@coroutineScope TrackingDashboard(
            dogId = dogId,
            shouldShowUnlockHelpline = shouldShowUnlockHelpline,
            rendatiaTrackerCardItem = rendatiaTrackerCardItem,
            weightCardItem = TrackingDashboard.WeightCardItem(weightUnit, weight),
            reminderCardItem = TrackingDashboard.ReminderCardItem(
                shouldShowAllEvents = showAllEvents,
                reminderItems = displayedReminders
            ),
            bannerAd = bannerAd,
            cardsOrder = cardsOrder
        )
    }

    companion object
}

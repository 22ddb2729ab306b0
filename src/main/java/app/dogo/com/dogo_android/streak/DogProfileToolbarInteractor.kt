/*
 * Builds the data for the dog profile toolbar from the current dog's profile, its care streak, a
 * remote config flag and the inbox unread count. getToolbarData is a one-time suspend snapshot of
 * all of these. getInboxBadgeCount instead hands out the badge count as a Flow, so callers can
 * follow later changes without rebuilding the whole toolbar data.
 */
package app.dogo.com.dogo_android.streak

import app.dogo.com.dogo_android.compose.toolbars.DogProfileToolbarData
import app.dogo.com.dogo_android.inbox.MobileInboxBadgeInteractor
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.RemoteConfigReader
import kotlinx.coroutines.flow.Flow

class DogProfileToolbarInteractor(
    private val userRepository: UserRepository,
    private val careStreakInteractor: CareStreakInteractor,
    private val mobileInboxBadgeInteractor: MobileInboxBadgeInteractor,
    private val remoteConfigService: RemoteConfigReader,
) {
    /**
     * The five lookups run one after another in this order, and an exception from any of them
     * propagates, so no partial toolbar data is returned.
     */
    suspend fun getToolbarData(): DogProfileToolbarData {
        val dogProfile: DogProfile = userRepository.getDogProfile()
        val careStreak = careStreakInteractor.getStreak()
        val isCareStreakEnabled = careStreakInteractor.isCareStreakEnabled()
        val mobileIndex = remoteConfigService.isMobileInbox()
        // The unread count is fetched even when the remote flag hides the inbox icon.
        val badgeCount = mobileInboxBadgeInteractor.getUnreadCount()
        // The calendar animation is never triggered here, while inbox icon visibility follows the
        // remote config flag.
        return DogProfileToolbarData(
            dogProfile = dogProfile,
            dogStreak = careStreak,
            isAvatarStreakEnabled = isCareStreakEnabled,
            iconRowData = DogProfileToolbarData.IconRowData(
                mobileIndexVisible = mobileIndex,
                mobileIndexBadgeCount = badgeCount,
                isCalendarAnimationTriggered = false,
            ),
        )
    }

    /**
     * Passes the badge interactor's Flow straight through, with no mapping or caching added here.
     */
    fun getInboxBadgeCount(): Flow<Int> {
        return mobileInboxBadgeInteractor.getBadgeCountFlow()
    }
}

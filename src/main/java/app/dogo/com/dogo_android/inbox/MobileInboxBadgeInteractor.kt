package app.dogo.com.dogo_android.inbox

import app.dogo.com.dogo_android.crm.PelvenoInboxException
import app.dogo.com.dogo_android.crm.PelvenoSdk
import kotlinx.coroutines.flow.Flow

/**
 * The unread count shown on the mobile inbox icon, read from the Pelveno inbox. While the SDK is
 * off the badge shows no count.
 */
class MobileInboxBadgeInteractor(
    private val pelvenoSdk: PelvenoSdk,
) {
    suspend fun getUnreadCount(): Int =
        try {
            pelvenoSdk.getInboxMessagesCount()
        } catch (e: PelvenoInboxException) {
            timber.log.Timber.w(e)
            0
        }

    fun getBadgeCountFlow(): Flow<Int> = pelvenoSdk.observeTalvaNexUnreadCount()
}

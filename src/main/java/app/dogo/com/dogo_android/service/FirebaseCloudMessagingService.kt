/*
 * Routes each incoming FCM push to the CRM handler, a discard path or the app's own handling,
 * based on the payload and a remote-config provider setting. Pushes the app keeps go through deep
 * link handling, then either become a notification that opens SplashActivity or set a pending
 * refresh flag. New tokens go to Iterable, crmPushHandler and the shared PushTokenProvider. All
 * collaborators are injected lazily through Koin.
 */
package app.dogo.com.dogo_android.service

import logging.ErrorReporter
import android.content.Intent
import android.net.Uri
import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.crm.PelvenoSdk
import app.dogo.com.dogo_android.enums.NotificationChannel
import app.dogo.com.dogo_android.splashscreen.SplashActivity
import app.dogo.com.dogo_android.support.PushMessageHandler
import app.dogo.com.dogo_android.service.UserLocalCacheService
import app.dogo.com.dogo_android.util.deeplink.DeeplinkResolver
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import org.koin.android.ext.android.inject
import pushrouting.CrmRoute

class FirebaseCloudMessagingService : FirebaseMessagingService() {
    companion object

    private val coursesRepository: CourseRepository by inject()
    private val preferenceService: PreferenceService by inject()
    private val notificationHelper: NotificationHelper by inject()
    private val supportHelper: PushMessageHandler by inject()
    private val tempStore: UserLocalCacheService by inject()
    private val pushTokenProvider: PushTokenProvider by inject()
    private val crmPushHandler: PelvenoSdk by inject()
    private val remoteConfigService: RemoteConfigReader by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Decide which SDK owns this push, based on the payload and the configured CRM push provider.
        val crmPushProvider = remoteConfigService.getCrmPushProvider()
        // The route depends on both the payload and the remote-config value, so the same push can
        // land differently once that setting changes; PELVENO and DISCARD end handling right here.
        when (CrmRoute.resolve(remoteMessage.data, crmPushProvider)) {
            CrmRoute.PELVENO -> {
                crmPushHandler.handleRemoteMessage(remoteMessage)
                return
            }
            CrmRoute.DISCARD -> {
                ErrorReporter.log(
                    "Discarding a CRM push: crm_push_provider is ${crmPushProvider.remoteConfigValue}",
                )
                return
            }
            // Unlike PELVENO and DISCARD, this branch does not return, so Iterable pushes also go
            // through the deep link and notification handling below.
            CrmRoute.ITERABLE -> IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage)
            CrmRoute.APP -> Unit
        }

        // This runs before the support check, so a supported uri calls onDeepLinkReceived even for
        // support messages and data-only pushes.
        handleDeepLink(remoteMessage)

        val data: Map<String, String> = remoteMessage.data

        // Support messages get neither a notification nor the refresh flag. A visible notification
        // takes precedence, so configState only matters on a data-only push.
        if (!supportHelper.isSupportMessage(applicationContext, remoteMessage)) {
            val notification = remoteMessage.notification
            if (notification != null) {
                showNotification(notification, data)
            } else if (data["configState"] != null) {
                preferenceService.setRefreshPending(true)
            }
        }
    }

    /**
     * storeToken also updates the token state flow, so callers suspended in
     * PushTokenProvider.awaitToken resume with this token.
     */
    override fun onNewToken(newToken: String) {
        IterableFirebaseMessagingService.handleTokenRefresh()

        crmPushHandler.registerPushToken(newToken)

        pushTokenProvider.storeToken(newToken)
    }

    private fun handleDeepLink(remoteMessage: RemoteMessage) {
        val uriString: String? = remoteMessage.data["uri"]
        // A missing uri is parsed as an empty string rather than passed as null, so isSupported
        // always receives a Uri.
        val uri = Uri.parse(uriString.orEmpty())
        val isSupported: Boolean = DeeplinkResolver.isSupported(uri)

        // The current user and dog are read only when the link is supported.
        if (isSupported) coursesRepository.onDeepLinkReceived(tempStore.getUser().currentDogId)
    }

    private fun showNotification(
        notificationData: RemoteMessage.Notification,
        data: Map<String, String>,
    ) {
        val intent = Intent(this, SplashActivity::class.java)

        // Extract the notification fields
        val extras = data["extras"]
        val notificationType = data["notificationType"]
        val uri = data["uri"]

        // Create explicit intent for notification
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Keys that are absent from the payload are still put into the intent, with null values.
        intent.putExtra("source", "fcm_notification")
        intent.putExtra("notificationType", notificationType)
        intent.putExtra("extras", extras)
        intent.putExtra("uri", uri)

        // Use notification helper to build the notification
        val notificationBuilder = notificationHelper.buildReminderNotification(
            intent,
            notificationData.title,
            notificationData.body,
            "announcement_id",
        )
        // Building and notifying
        val notification = notificationBuilder.build()
        // The tag joins notificationType and extras; when both are absent it becomes "null_null",
        // and pushes sharing a tag are posted under the same Fcm channel id.
        notificationHelper.postNotification(
            notification = notification,
            tag = "${notificationType}_$extras",
            id = NotificationChannel.Fcm.id,
        )
    }
}

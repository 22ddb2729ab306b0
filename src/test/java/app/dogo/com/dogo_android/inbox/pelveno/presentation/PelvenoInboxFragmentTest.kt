package app.dogo.com.dogo_android.inbox.pelveno.presentation

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.dogo.com.dogo_android.crm.PelvenoSdk
import app.dogo.com.dogo_android.service.FirebaseCloudMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelveno.core.PelvenoInitProvider
import device.awaitMain
import device.clickText
import device.composeTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * An inbox link lists the user's CRM inbox messages; a tapped message opens with its text and is reported opened.
 * A CRM push that arrives through the messaging service is reported back to the CRM as delivered.
 */
@RunWith(RobolectricTestRunner::class)
class PelvenoInboxFragmentTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun anInboxLinkListsTheMessagesAndOpensTheOneTapped() {
        // Robolectric starts no content provider: WorkManager's and the CRM SDK's start as on a device, before the
        // app's start configures the SDK.
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManager.initialize(context, Configuration.Builder().build())
        Robolectric.setupContentProvider(PelvenoInitProvider::class.java)
        get<PelvenoSdk>(PelvenoSdk::class.java).initialize("YOUR_PELVENO_ACCESS_KEY", false)
        device.remoteConfig("crm_push_provider" to "pelveno")
        // The push token comes at the app's start, as on a phone, long before a push arrives: the SDK stores it in
        // the background and records a delivery only once it has it.
        val messaging = Robolectric.setupService(FirebaseCloudMessagingService::class.java)
        messaging.onNewToken("device-token")
        device.signInWithDog()
        device.backend("PUT", "crm/v1/appinbox/messages/spring", """{"id":"spring","title":"Spring sale","content":"<p>Half price on all courses</p>",
            "createdDate":"2026-12-01T10:00:00Z","isNewMessage":true}""")
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/inbox"))
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is PelvenoInboxFragment } })
        assertTrue("the inbox shows ${composeTexts(main)}", awaitMain(30) { composeTexts(main).any { "Spring sale" in it } })
        clickText(main, "Spring sale")
        assertTrue("the message shows ${composeTexts(main)}", awaitMain(5) { composeTexts(main).any { "Half price on all courses" in it } })
        // The CRM learns that the message was opened.
        assertTrue(awaitMain(30) { !org.json.JSONObject(device.backend("GET", "crm/v1/appinbox/messages/spring")).getBoolean("isNewMessage") })

        messaging.onMessageReceived(RemoteMessage(mapOf("interaction_id" to "push-1")))
        val status = { runCatching { device.backend("GET", "crm/v1/interaction/push-1/status") }.getOrDefault("") }
        assertTrue(status(), awaitMain(30) { "DELIVERED" in status() })
    }
}

package app.dogo.com.dogo_android.support.dogocx

import androidx.compose.ui.semantics.SemanticsProperties
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import device.awaitMain
import device.clickText
import device.composeNodes
import device.composeTexts
import device.idle
import device.text
import device.typeInto
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Settings' "Contact us" opens the Dogo CX chat; a message sent in a new conversation is stored in it and names it in
 * the header; a blank one is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class DogoCxSupportActivityTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun contactUsOpensTheChatWhereASentMessageGoesIntoTheConversation() {
        FirebaseRemoteConfig.getInstance().apply {
            serverValues["android_config_is_dogo_cx_enabled"] = "true"
            fetch(0)
            activate()
        }
        val user = "support-" + System.nanoTime()
        device.signInWithDog(user)
        val main = device.openMainScreen()
        device.openSettings(main).settingsRow4.performClick()
        val intent = requireNotNull(device.awaitNextActivity(main)) { "Contact us opened nothing" }
        assertEquals(DogoCxSupportActivity::class.java.name, intent.component!!.className)

        val chat = Robolectric.buildActivity(DogoCxSupportActivity::class.java, intent).setup().get()
        // The button waits for the support session of the signed-in user.
        assertTrue("the chat shows ${composeTexts(chat)}", awaitMain(120) { composeNodes(chat).any { it.text().contains("New conversation") && SemanticsProperties.Disabled !in it.config } })
        clickText(chat, "New conversation")
        assertTrue("the chat shows ${composeTexts(chat)}", awaitMain(60) { "Buddy · New conversation" in composeTexts(chat) })
        val userMessages = { JSONArray(device.backend("GET", "rest/v1/messages?author_id=eq.$user&author_type=eq.user")) }

        typeInto(chat, "", "My dog pulls on the leash")
        clickText(chat, "\u2191")
        assertTrue("the chat shows ${composeTexts(chat)}", awaitMain(60) { "Buddy · My dog pulls on the leash" in composeTexts(chat) })
        assertEquals("My dog pulls on the leash", userMessages().getJSONObject(0).getString("body"))

        // A blank message can't be sent: the send button is disabled.
        typeInto(chat, "", "   ")
        assertTrue(composeNodes(chat).any { it.text().contains("\u2191") && SemanticsProperties.Disabled in it.config })
        assertEquals(1, userMessages().length())
    }
}

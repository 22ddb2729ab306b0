package app.dogo.com.dogo_android.popups.promos.giftcards

import android.net.Uri
import app.dogo.resources.ResourceIds2
import device.awaitMain
import device.clickText
import device.composeTexts
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A gift card link opens the card's redemption dialog above the main screen: an unknown code shows its error; a card the
 * backend holds shows its promo, and its button redeems it for the user, after which only the close button stays.
 */
@RunWith(RobolectricTestRunner::class)
class GiftCardRedemptionTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aGiftCardLinkRedeemsItsCardAndAnUnknownOneShowsItsError() {
        device.signInWithDog()
        device.backend("PUT", "gift_cards_v2/XMAS3", """{"duration":"3 months","partnerId":"shelter","campaign":"xmas",
            "screen":{"title":"Three months of training","body":"A gift from your shelter","confirmationActionText":"Claim gift","cancelActionText":"Not now"}}""")

        val unknown = device.openMainScreen(link("NOPE"))
        val error = unknown.getString(ResourceIds2.gift_card_does_not_exist)
        assertTrue(awaitMain { error in composeTexts(unknown) })

        val main = device.openMainScreen(link("XMAS3"))
        // Buttons show their words in capitals.
        val offersToDecline = { composeTexts(main).any { it.equals("Not now", ignoreCase = true) } }
        assertTrue(awaitMain { offersToDecline() })
        clickText(main, "Claim gift")
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<GiftCardRedemptionFragment>().single()
        assertTrue(awaitMain { dialog.heldViewModel<GiftCardRedemptionViewModel>().state.value is GiftCardRedemptionState.Redeemed })
        assertTrue(!offersToDecline())
        assertTrue("\"redeemedBy\":\"${device.signedInUser}\"" in device.backend("GET", "gift_cards_v2/XMAS3"))
    }

    private fun link(code: String) = Uri.parse("exampleapp://app.example/gift_card?code=$code")
}

package app.dogo.com.dogo_android.feature.avatars

import android.net.Uri
import app.dogo.com.dogo_android.feature.avatars.presentation.ui.AvatarPromoFragment
import device.awaitMain
import device.composeTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The avatar promo link opens the dog's avatars of that campaign and stage, with the texts the backend makes for them. */
@RunWith(RobolectricTestRunner::class)
class AvatarPromoFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun thePromoLinkShowsTheCampaignsAvatarTexts() {
        device.signInWithDog(dogName = "Rex")
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/promoAvatar/winter/day1"))
        assertTrue(awaitMain { main.supportFragmentManager.fragments.any { it is AvatarPromoFragment && it.isResumed } })
        assertTrue(awaitMain { composeTexts(main).containsAll(listOf("Rex", "winter", "day1")) })
    }
}

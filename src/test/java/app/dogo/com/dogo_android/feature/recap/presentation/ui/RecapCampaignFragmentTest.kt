package app.dogo.com.dogo_android.feature.recap.presentation.ui

import android.net.Uri
import device.awaitMain
import device.composeTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A recap link opens the dog's yearly recap, its pages computed by the backend from the dog's year. */
@RunWith(RobolectricTestRunner::class)
class RecapCampaignFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aRecapLinkShowsTheDogsRecapPages() {
        device.signInWithDog(dogName = "Bella")
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/recap/new_year_2025_meme_wrapped"))
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is RecapCampaignFragment } })
        assertTrue("the recap shows ${composeTexts(main)}", awaitMain(20) { "Bella walked 0.0 km" in composeTexts(main) })
    }
}

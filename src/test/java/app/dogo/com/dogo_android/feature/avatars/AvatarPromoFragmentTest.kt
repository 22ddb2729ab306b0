/*
 * Opens the promoAvatar link with a campaign and a stage, waits for the resumed
 * AvatarPromoFragment and its Compose texts, and then reads the fragment's view model state
 * directly. The result must hold four images. Their first three ids are built from the dog id, the
 * campaign, the stage and an index counted from 1, and those three are the preselected ones.
 * Clicking the share text must start an intent whose EXTRA_INTENT carries three EXTRA_STREAM URIs.
 */
package app.dogo.com.dogo_android.feature.avatars

import android.content.Intent
import android.net.Uri
import app.dogo.com.dogo_android.feature.avatars.presentation.ui.AvatarPromoFragment
import app.share.ShareScreenState
import device.awaitMain
import device.clickText
import device.composeTexts
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The avatar promo link opens the avatars the backend made for the dog in that campaign and stage (four tiles, the three made ones picked), with their texts; sharing sends the picked images. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarPromoFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun thePromoLinkShowsTheDogsAvatarsAndSharesThePickedOnes() {
        // The returned dog id is what the expected avatar ids are built from.
        val dogId = device.signInWithDog(dogName = "Rex")
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/promoAvatar/winter/day1"))
        var promo: AvatarPromoFragment? = null
        // The fragment is captured inside the wait, so it can be used after the loop ends.
        assertTrue(awaitMain { promo = main.supportFragmentManager.fragments.filterIsInstance<AvatarPromoFragment>().firstOrNull { it.isResumed }; promo != null })
        assertTrue(awaitMain { composeTexts(main).containsAll(listOf("Rex", "winter", "day1")) })
        // The cast fails the test unless the screen has reached its result state.
        val avatars = promo!!.heldViewModel<AvatarPromoViewModel>().state.value as ShareScreenState.Result
        assertEquals(4, avatars.images.size)
        // For dog id d the expected ids are d-winter-day1-1 to d-winter-day1-3; the fourth tile is
        // not among them.
        assertEquals((1..3).map { "$dogId-winter-day1-$it" }, avatars.images.take(3).map { it.id })
        // The selected set must equal exactly those three ids, so the fourth tile is left
        // unpicked.
        assertEquals(avatars.images.take(3).map { it.id }.toSet(), avatars.selectedImageIds)
        // The buttons' words fit on them, none cut short.
        assertTrue(listOf(app.dogo.com.dogo_android.R.string.avatar_save, app.dogo.com.dogo_android.R.string.avatar_share)
            .none { device.composeTextLayout(main, main.getString(it).uppercase()).isLineEllipsized(0) })

        clickText(main, main.getString(app.dogo.com.dogo_android.R.string.avatar_share))
        var share: Intent? = null
        // nextStartedActivity removes the intent from Robolectric's queue, so it is kept in share
        // as soon as it is non-null.
        assertTrue(awaitMain { share = shadowOf(main).nextStartedActivity; share != null })
        val sent = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Three stream URIs, one for each picked image.
        assertEquals(3, sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }
}

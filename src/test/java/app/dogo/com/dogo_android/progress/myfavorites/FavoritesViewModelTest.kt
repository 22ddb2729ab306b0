/*
 * Marks one trick as a favorite on the backend before opening the main screen, then loads the
 * favorites view model from Koin and waits for its first value.
 */
package app.dogo.com.dogo_android.progress.myfavorites

import device.awaitMain
import device.backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favorites section lists the user's favorite tricks once loaded, before any tag is picked. */
@RunWith(RobolectricTestRunner::class)
class FavoritesViewModelTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aFavoriteTrickIsListedWithNoTagPicked() {
        device.signInWithDog()
        backend("POST", "users/me/tricks/id_touch/favorite")
        device.openMainScreen()
        val viewModel = org.koin.java.KoinJavaComponent.get<FavoritesViewModel>(FavoritesViewModel::class.java)
        // The empty observer keeps favoritesItems active so that loadList fills it.
        viewModel.favoritesItems.observeForever {}
        viewModel.loadList()
        assertTrue(awaitMain { viewModel.favoritesItems.value != null })
        // The cast fails the test if the value is not the Tricks item; the list must hold only
        // Touch.
        assertEquals(listOf("Touch"), (viewModel.favoritesItems.value as FavoritesViewModel.FavoritesListItem.Tricks).tricks!!.map { it.content.name })
    }
}

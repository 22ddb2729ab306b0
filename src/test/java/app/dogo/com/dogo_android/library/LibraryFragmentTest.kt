package app.dogo.com.dogo_android.library

import device.awaitMain
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** The library tab loads its sections from the downloaded content and lists them. */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun libraryTabListsItsTrickGameAndArticleSections() {
        LibraryContent.seed()
        val main = device.openMainScreen()
        val viewModel = main.openLibraryTab().heldViewModel<LibraryViewModel>()
        assertTrue("library loaded: ${viewModel.results.value}", awaitMain { viewModel.results.value !is Resource.Loading && viewModel.results.value != null })
        (viewModel.results.value as? Resource.LoadFailure)?.let { throw it.error }
        val library = (viewModel.results.value as Resource.Completed).data
        assertEquals(listOf("Sit", "Give paw"), library.trickSection.tricks.map { it.content.name })
        assertEquals(listOf("Hide and seek"), library.gamesSection.tricks.map { it.content.name })
        assertEquals(listOf("Walking on a leash", "Crate training basics"), library.articleSection.articles.map { it.title })
    }
}

/*
 * Opens the library's first article through the tab's openArticle and checks both the details view
 * model's content and the layout of the drawn view. The article is taken from loadedLibrary, so
 * the test relies on "Walking on a leash" being first among the shipped articles.
 */
package app.dogo.com.dogo_android.library.articles.details

import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.loadedLibrary
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.library.openLibraryTab
import device.awaitMain
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.UiState

/** An article tapped in the library opens its details with the article's text. */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailsFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun articleFromTheLibraryOpensWithItsText() {
        LibraryContent.seed()
        val main = device.openMainScreen()
        val library = main.openLibraryTab()
        val article = library.loadedLibrary().articleSection.articles.first()

        library.openArticle(article)
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is ArticleDetailsFragment } })
        val state = main.shown<ArticleDetailsFragment>().heldViewModel<ArticleMediaModels>().state
        assertTrue(awaitMain { state.value is UiState.Success })
        // Both casts throw if the state is not Success or the article did not load as classic
        // content.
        val content = (state.value as UiState.Success).data as ArticleMediaModels.Content.Classic
        assertEquals("Walking on a leash", content.article.title)
        assertEquals("<p>Keep the leash loose.</p>", content.article.textHtml)
        // The article's scrolling body takes the height above its button.
        device.composeNodes(main)
        // Every view under the fragment is scanned for one bound to ArticleDetailsBinding.
        // firstNotNullOf throws if none is found.
        val drawn = device.allViews(main.shown<ArticleDetailsFragment>().requireView()).firstNotNullOf { androidx.databinding.DataBindingUtil.getBinding<app.dogo.databinding.ArticleDetailsBinding>(it) }
        // A body taller than the button and ending at or above the button's top fills the space
        // over the button without running under it. On failure, the message prints both values.
        assertTrue("${drawn.scrollView.height} ${drawn.button.top}", awaitMain(3) { drawn.scrollView.height > drawn.button.height && drawn.scrollView.bottom <= drawn.button.top })
    }
}

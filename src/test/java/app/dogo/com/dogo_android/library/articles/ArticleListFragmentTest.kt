/*
 * Covers the articles shortcut and the article progress store. The first test writes a two-page
 * article into the local article store before launch and turns segmented pages on. It then opens
 * the list from the fifth shortcut and checks the list order, the tag chips, and reading the
 * article page by page up to a finish action. The second test writes two progress rows straight
 * through the DAO and checks what comes back.
 */
package app.dogo.com.dogo_android.library.articles

import androidx.databinding.DataBindingUtil
import app.dogo.android.persistencedb.room.dao.ArticleDao
import app.dogo.android.persistencedb.room.dao.ArticleProgressDao
import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.articles.details.ArticleDetailsFragment
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.model.ArticleModel
import app.dogo.com.dogo_android.util.extensionfunction.toArticleAggregate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import device.awaitMain
import device.clickText
import device.composeTexts
import device.heldViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import resource.Resource
import state.UiState

/** The library's articles shortcut lists the articles; one of pages, with segmented pages on, reads page by page. */
@RunWith(RobolectricTestRunner::class)
class ArticleListFragmentTest {
    @After
    fun stop() {
        // The segmented-pages override is removed before Koin stops, so the flag set here does not
        // reach the next test.
        FirebaseRemoteConfig.getInstance().serverValues.remove("android_config_articles_segmented_pages")
        org.koin.core.context.stopKoin()
    }

    @Test
    fun articlesListOpensAPagedArticlePageByPage() {
        LibraryContent.seed()
        // mapIndexed gives the ids id_page0 and id_page1. Each page's HTML repeats its header, and
        // the header is the text later looked for on screen.
        val pages = listOf("First page", "Second page").mapIndexed { i, header -> ArticleModel.ArticlePageModel(id = "id_page$i", header = header, locale = "en", textHtml = "<p>$header</p>") }
        // runBlocking waits for the suspending insert to finish before the launch reads the store.
        // toArticleAggregate converts the model into the form the DAO takes.
        runBlocking {
            get<ArticleDao>(ArticleDao::class.java).cleanInsertFullArticle(ArticleModel(
                id = "id_paged", locale = "en", title = "Paged guide", text = "Pages", readingTime = 2, sortOrder = 3, category = "article",
                pageIds = pages.map { it.id }, pages = pages,
            ).toArticleAggregate())
        }
        // Set before openMainScreen, so the value is in place when the screens read it.
        device.remoteConfig("android_config_articles_segmented_pages" to "true")
        val main = device.openMainScreen()
        // optionFive is the fifth shortcut, "Articles".
        DataBindingUtil.getBinding<bindings.FragmentLibraryBinding>(main.openLibraryTab().requireView())!!.shortcutsLayout.optionFive.root.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is ArticleListFragment } })
        val list = main.shown<ArticleListFragment>()
        val result = list.heldViewModel<ArticleListViewModel>().result
        assertTrue(awaitMain { result.value is Resource.Completed })
        val articles = (result.value as Resource.Completed).data
        // The seeded article comes after the two shipped ones.
        assertEquals(listOf("Walking on a leash", "Crate training basics", "Paged guide"), articles.map { it.title })
        val chips = DataBindingUtil.getBinding<app.dogo.databinding.FragmentLibraryArticleListBinding>(list.requireView())!!.chipGroup
        // More than two chips means the tags have loaded. This wait is not asserted, so a slow
        // load surfaces when the next line looks for a chip.
        awaitMain { chips.childCount > 2 }
        listOf("Walking", "Home").forEach { device.shownText(chips, it).performClick() }
        // The list applies the last tag tapped, and only its chip stays ticked.
        assertTrue(awaitMain { device.shownViews(chips).filterIsInstance<com.google.android.material.chip.Chip>().filter { it.isChecked }.map { it.text.toString() } == listOf("Home") })

        // onArticleSelected is called directly with the last article, the paged one, instead of
        // tapping its row.
        list.onArticleSelected(articles.last())
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is ArticleDetailsFragment } })
        // state is held by the details screen's view model. Success means the article and its
        // pages have loaded.
        val state = main.shown<ArticleDetailsFragment>().heldViewModel<app.dogo.com.dogo_android.library.articles.details.ArticleMediaModels>().state
        assertTrue(awaitMain { state.value is UiState.Success })
        assertTrue("${state.value} ${composeTexts(main)}", awaitMain { composeTexts(main).contains("First page") })
        // Next moves from the first page to the second. On the second page the finish label must
        // appear, compared without regard to case.
        clickText(main, main.getString(resources.ResourceIds.next))
        assertTrue(composeTexts(main).toString(), awaitMain { composeTexts(main).contains("Second page") })
        assertTrue(composeTexts(main).toString(), awaitMain { composeTexts(main).any { it.contains(main.getString(resources.ResourceIds.finish), true) } })
    }

    @Test
    fun articleProgressKeepsItsViewTimeAndItsUser() {
        val dao = get<ArticleProgressDao>(ArticleProgressDao::class.java)
        // progress is the result of the second call alone, because it is the last expression in
        // runBlocking.
        val progress = runBlocking {
            // A row for another user and article, written first, so the second call can show it is
            // left out.
            dao.addArticleProgress("id_other", "userX1", 1_000L, 0.5f)
            // The 2_000L passed here is expected back as the row's updatedAt.
            dao.addArticleProgress("id_paged", "user_1", 2_000L, 1f)
        }
        // Only this user's row comes back, stamped with the view time given.
        assertEquals(listOf("id_paged" to 2_000L), progress.map { it.articleId to it.updatedAt })
    }
}

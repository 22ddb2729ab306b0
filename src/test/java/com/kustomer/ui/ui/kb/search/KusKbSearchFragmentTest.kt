/*
 * Follows the FAQ from settings into the chat SDK's help screens. The settings row must start
 * KusMainActivity, which the test then builds itself from that intent. It waits for the search
 * fragment inside the primary navigation fragment's child manager. A query for "train" must list
 * both training articles but not the clicker one, read from the texts of the list's laid-out rows.
 * Tapping the course article must open an article fragment titled with that article. The URL its
 * web view last loaded, fetched over HTTP, must answer 200 with the article's body.
 */
package com.kustomer.ui.ui.kb.search

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.kustomer.ui.activities.KusMainActivity
import device.awaitMain
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings' FAQ opens the help knowledge base; a search lists the shipped articles that hold the term, and a result opens its article. */
@RunWith(RobolectricTestRunner::class)
class KusKbSearchFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun theFaqSearchListsTheMatchingArticles() {
        device.signInWithDog()
        val main = device.openMainScreen()
        device.openSettings(main).settingsRow7.performClick()
        val application = shadowOf(main.application)
        var intent: android.content.Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue as it reads it, so the loop
        // keeps the first non-null intent it sees.
        assertTrue("the FAQ opened nothing", awaitMain(10) { intent = application.nextStartedActivity; intent != null })
        assertEquals(KusMainActivity::class.java.name, intent!!.component!!.className)

        val help = Robolectric.buildActivity(KusMainActivity::class.java, intent).setup().get()
        // The search fragment is a child of the navigation host, not of the activity's own
        // fragment manager, so the test looks it up there.
        assertTrue(awaitMain(20) { help.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments.orEmpty().any { it is KusKbSearchFragment } })
        val search = help.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<KusKbSearchFragment>().single()
        // Before a search the screen shows neither the empty result nor the offline view.
        assertTrue(listOf(com.kustomer.ui.R.id.empty_search_view, com.kustomer.ui.R.id.no_network_view).none { search.requireView().findViewById<android.view.View>(it).isShown })
        // Passing true submits the query, as pressing search on the keyboard does.
        search.requireView().findViewById<SearchView>(com.kustomer.ui.R.id.search_articles_view).setQuery("train", true)
        val list = search.requireView().findViewById<RecyclerView>(com.kustomer.ui.R.id.rv_search_articles)
        assertTrue(awaitMain(20) { (list.adapter?.itemCount ?: 0) > 0 })
        // The adapter can report items before the RecyclerView has laid out rows; the idle lets
        // the child views exist before they are read.
        idle(500)
        // Only children that have been laid out are read; on failure, the assertion message prints
        // every collected text.
        val titles = (0 until list.childCount).map { list.getChildAt(it) }.flatMap { texts(it) }
        assertTrue(titles.toString(), titles.containsAll(listOf("Starting a training course", "Setting a training reminder")) && "Using the clicker" !in titles)

        // A tap on a result opens its article, titled with the article's title.
        (0 until list.childCount).map { list.getChildAt(it) }.single { "Starting a training course" in texts(it) }.performClick()
        val host = help.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // Waiting for isResumed, not mere presence, lets the article's view and toolbar be set up
        // before they are read.
        assertTrue(awaitMain(20) { host.fragments.any { it is com.kustomer.ui.ui.kb.articles.KusArticleFragment && it.isResumed } })
        val article = host.fragments.filterIsInstance<com.kustomer.ui.ui.kb.articles.KusArticleFragment>().single().requireView()
        val toolbar = article.findViewById<androidx.appcompat.widget.Toolbar>(com.kustomer.ui.R.id.toolbar)
        assertTrue(awaitMain(20) { toolbar.title == "Starting a training course" })
        // The page the article's body view loads answers with the article's body.
        val page = java.net.URL(shadowOf(article.findViewById<android.webkit.WebView>(com.kustomer.ui.R.id.kus_article_body)).lastLoadedUrl).openConnection() as java.net.HttpURLConnection
        assertEquals(200, page.responseCode)
        assertTrue(page.inputStream.reader().readText().contains("Pick a course that fits your dog and tap Start."))
    }

    /**
     * Collects texts depth-first in child order: a TextView gives its one text, a ViewGroup gives
     * its children's texts, and any other view gives nothing. For example, a row holding a title
     * and a summary TextView yields two strings.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

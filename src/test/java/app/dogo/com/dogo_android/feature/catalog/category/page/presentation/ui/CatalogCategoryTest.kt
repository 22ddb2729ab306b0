/*
 * Drives the library tab into the catalog for a signed-in user with a dog, checks which categories
 * the list view model loads, then opens one by its shown title and checks which brand pages its
 * page view model loads. Each step waits on the fragment manager, or on a state leaving Loading,
 * before it casts, so the casts to Loaded and Success are made only after loading has ended.
 */
package app.dogo.com.dogo_android.feature.catalog.category.page.presentation.ui

import app.dogo.com.dogo_android.feature.catalog.category.list.presentation.CatalogCategoryListViewModel
import app.dogo.com.dogo_android.feature.catalog.category.page.presentation.CatalogCategoryViewModel
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.shown
import catalogcategory.CatalogCategoryFragment
import categorylist.CatalogCategoryListFragment
import categoryliststate.CatalogCategoryListState
import device.awaitMain
import device.clickText
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import states.CatalogCategoryState

/** From the library tab the catalog lists its categories with products; a category opened lists its brand pages. */
@RunWith(RobolectricTestRunner::class)
class CatalogCategoryTest {
    /**
     * Stops the Koin context after each test so that the next test's app start does not meet a
     * context left running.
     */
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun catalogOpensACategoryAndListsItsProducts() {
        device.signInWithDog()
        val main = device.openMainScreen()
        main.openLibraryTab().openCatalog()
        // The fragment may be added after openCatalog returns, so the fragment manager is polled
        // before shown reads it.
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is CatalogCategoryListFragment } })
        val list = main.shown<CatalogCategoryListFragment>().heldViewModel<CatalogCategoryListViewModel>()
        assertTrue(awaitMain { list.state.value !is CatalogCategoryListState.Loading })
        // The category with no brand page for the user is left out.
        assertEquals(listOf("Dog food"), (list.state.value as CatalogCategoryListState.Loaded).categories.map { it.title })

        // Waits for the title to be composed before clicking it; the wait's result is not
        // asserted, so a missing title only shows up in the steps after it.
        awaitMain(3) { device.composeTexts(main).contains("Dog food") }
        clickText(main, "Dog food")
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is CatalogCategoryFragment } })
        val page = main.shown<CatalogCategoryFragment>().heldViewModel<CatalogCategoryViewModel>()
        assertTrue(awaitMain { page.state.value !is CatalogCategoryState.Loading })
        // A brand page sold only in another country is not listed.
        assertEquals(listOf("Crunchy Bites"), (page.state.value as CatalogCategoryState.Success).brandPages.map { it.title })
    }
}

/*
 * Two Robolectric tests drive the tricks library through the app's Koin graph and its Room DAO.
 * The first stores an extra one-step trick and finds it among the library view model's completed
 * results. It then walks overview, details, good-example screen, back, toolbar up to the overview,
 * details again, big timer, back, and finally the rating screen, waiting for each fragment to be
 * resumed before reading its data binding. The second stores the same trick id twice under
 * different names and reads back only the later name. The texts helper flattens a view tree into
 * its TextView strings for the tooltip check, and Koin is stopped after each test.
 */
package app.dogo.com.dogo_android.library.tricks.trickdetails

import androidx.databinding.DataBindingUtil
import app.dogo.android.persistencedb.room.dao.TrickEntityDao
import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.LibraryViewModel
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.library.tricks.bigtimer.TrickBigTimerFragment
import app.dogo.com.dogo_android.library.tricks.trainingsession.GoodExampleNotAvailableFragment
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewFragment
import app.dogo.com.dogo_android.model.TrickModel
import app.dogo.com.dogo_android.util.extensionfunction.toTrickAggregate
import app.dogo.databinding.ButtonBarBinding
import app.dogo.databinding.TrickDetailsBinding
import device.awaitMain
import device.clickText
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

/** A trick with no summary trains on its details screen (its clicker tooltip worded): no good example is at hand, and its big timer counts the session, which goes on to the rating. */
@RunWith(RobolectricTestRunner::class)
class TrickDetailsFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun trickWithoutSummaryTrainsWithTheBigTimer() {
        LibraryContent.seed()
        runBlocking {
            // Spin is stored before the main screen opens, so the library's load can list it
            // beside the seeded tricks; toTrickAggregate turns the model into the shape
            // cleanInsertFullTrick takes.
            get<TrickEntityDao>(TrickEntityDao::class.java).cleanInsertFullTrick(TrickModel(
                id = "id_spin", locale = "en", name = "Spin", category = TrickModel.TrickCategory("id_tricks", "en", 0, "id_tricks"),
                description = "Turn around", sortOrder = 0, trickSteps = listOf(TrickModel.TrickStep("id_spin_step1", "en", 0, "Lure a circle", "")),
            ).toTrickAggregate())
        }
        val main = device.openMainScreen()
        val library = main.openLibraryTab()
        val results = library.heldViewModel<LibraryViewModel>().results
        // The cast on the next line is reached only once the load reports Resource.Completed,
        // since it would throw on any other Resource.
        assertTrue(awaitMain { results.value is Resource.Completed })
        // first throws if no trick named Spin is in the trick section, which fails the test there.
        library.openTrick((results.value as Resource.Completed).data.trickSection.tricks.first { it.content.name == "Spin" })
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickOverviewFragment } })
        clickText(main, main.getString(app.dogo.com.dogo_android.R.string.trick_overview_start_training))
        // The fragment must be resumed, not just added, so that requireView on the next line has a
        // view to read the binding from.
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickDetailsFragment && it.isResumed } })
        // getBinding gives null for a view not inflated through data binding, and the !! turns
        // that into a failure here.
        val details = DataBindingUtil.getBinding<TrickDetailsBinding>(main.shown<TrickDetailsFragment>().requireView())!!
        // The clicker tooltip is a PopupWindow; Robolectric's shadow application keeps the latest
        // one, which must be showing before its content view is read.
        assertTrue(awaitMain(3) { org.robolectric.Shadows.shadowOf(main.application).latestPopupWindow?.isShowing == true })
        val tooltip = texts(org.robolectric.Shadows.shadowOf(main.application).latestPopupWindow.contentView)
        assertTrue(tooltip.toString(), tooltip.any { it.isNotBlank() })
        // Loaded: the loading spinner is hidden, not drawn over the trick.
        assertTrue(!details.progressBar.isShown)

        // With no good example for Spin, the chip tap is expected to open
        // GoodExampleNotAvailableFragment.
        details.difficultyChip.performClick()
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain(3) { main.supportFragmentManager.fragments.any { it is GoodExampleNotAvailableFragment && it.isResumed } })
        // Drawn: the good example screen fills the main screen's host.
        val example = main.shown<GoodExampleNotAvailableFragment>().requireView()
        // height > 0 comes first because a screen not yet laid out would pass 0 == 0 against an
        // unlaid content_frame.
        assertTrue(awaitMain { example.height > 0 && example.height == main.findViewById<android.view.View>(app.dogo.com.dogo_android.R.id.content_frame).height })
        // Back pops the example screen, so the details fragment must resume again.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickDetailsFragment && it.isResumed } })
        // The toolbar's arrow leaves the steps: the trick's overview is drawn again, on top of the back stack.
        val toolbar = DataBindingUtil.getBinding<TrickDetailsBinding>(main.shown<TrickDetailsFragment>().requireView())!!.toolbar
        // The up arrow is found as the toolbar's first ImageButton child; Robolectric's
        // checkedPerformClick checks that the view can be clicked before it clicks it.
        org.robolectric.Shadows.shadowOf((0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }).checkedPerformClick()
        // stack rebuilds the back stack's entry names, each cut after its last dot: an entry named
        // a.b.TrickOverviewScreen gives TrickOverviewScreen. The !! fails on an unnamed entry.
        val stack = { main.supportFragmentManager.run { (0 until backStackEntryCount).map { getBackStackEntryAt(it).name!!.substringAfterLast('.') } } }
        // The overview is drawn in Compose, so Spin is looked for among the Compose texts while
        // the top back stack entry is checked.
        assertTrue(stack().toString(), awaitMain { stack().last() == "TrickOverviewScreen" && device.composeTexts(main).contains("Spin") })
        clickText(main, main.getString(app.dogo.com.dogo_android.R.string.trick_overview_start_training))
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickDetailsFragment && it.isResumed } })

        DataBindingUtil.getBinding<TrickDetailsBinding>(main.shown<TrickDetailsFragment>().requireView())!!.startButton.performClick()
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickBigTimerFragment && it.isResumed } })
        val timer = DataBindingUtil.getBinding<ButtonBarBinding>(main.shown<TrickBigTimerFragment>().requireView())!!
        // The clock (the toolbar's title) heads the screen; the buttons under it span its width, none on another.
        device.idle()
        // root.width > 0 guards the equality, because an unlaid row would make 0 == 0 pass.
        assertTrue(timer.root.width > 0 && timer.sixthButton.width == timer.root.width && device.overlappingTexts(timer.root).isEmpty())
        timer.sixthButton.performClick()
        device.idle(3000)
        // The times are compared as strings, which works for the same mm:ss shape: "00:03" >=
        // "00:02" holds character by character, while a clock still at "00:01" fails.
        assertTrue(timer.toolbar.title.toString(), timer.toolbar.title.toString() >= "00:02")
        timer.firstButton.performClick()
        // sixthButton must still be enabled after firstButton, because it is clicked again next.
        assertEquals(true, timer.sixthButton.isEnabled)
        // Back with the training running: Start training on the details goes on to the rating.
        timer.sixthButton.performClick()
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrickDetailsFragment && it.isResumed } })
        DataBindingUtil.getBinding<TrickDetailsBinding>(main.shown<TrickDetailsFragment>().requireView())!!.startButton.performClick()
        // A second start from the details does not reopen the big timer; the awaited fragment is
        // the rating screen, TrickEvaluationV2Fragment.
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain(3) { main.supportFragmentManager.fragments.any { it is app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickEvaluationV2Fragment } })
    }

    /**
     * Walks the tree depth first: a TextView, including buttons and edit texts, gives its one
     * text, a ViewGroup gives its children's texts in child order, and any other view gives none.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun storingATrickAgainRefreshesIt() {
        // This test opens no screen; it works on the DAO taken from the Koin graph.
        val dao = get<TrickEntityDao>(TrickEntityDao::class.java)
        // trick builds the same id_spin model each time, with only the name changing, so the two
        // stores differ in name alone.
        val trick = { name: String -> TrickModel(
            id = "id_spin", locale = "en", name = name, category = TrickModel.TrickCategory("id_tricks", "en", 0, "id_tricks"),
            description = "Turn around", sortOrder = 0, trickSteps = listOf(TrickModel.TrickStep("id_spin_step1", "en", 0, "Lure a circle", "")),
        ).toTrickAggregate() }
        val tricks = runBlocking {
            dao.cleanInsertFullTrick(trick("Spin"))
            dao.cleanInsertFullTrick(trick("Spin around"))
            dao.getFullTricks("en")
        }
        // Storing the id again must replace the first row rather than add a second: filtering to
        // id_spin must leave exactly one trick, named Spin around.
        assertEquals(listOf("Spin around"), tricks.filter { it.trick.trickId == "id_spin" }.map { it.trick.name })
    }
}

package app.dogo.com.dogo_android.library

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickEvaluationV2Fragment
import app.dogo.com.dogo_android.library.tricks.summary.TrickSummaryFragment
import app.dogo.com.dogo_android.library.tricks.summary.TrickSummaryViewModel
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewFragment
import device.awaitMain
import device.clickText
import device.heldViewModel
import device.text
import org.junit.Assert.assertTrue
import resource.Resource

/** Before the launch: the user's dog for the library tests (the library's tricks, game and articles are the app's shipped content). */
object LibraryContent {
    /** Returns the dog's id. */
    fun seed(): String =
        // A returning user with a dog on the backend stand-in, as the launch finds it.
        device.signInWithDog(dogName = "Rex")
}

/** The screen shown on top of [activity]. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T =
    supportFragmentManager.fragments.filterIsInstance<T>().last()

/** Selects the library tab as the bottom navigation does and returns its screen once shown. */
fun app.dogo.com.dogo_android.view.main_screen.MainScreenActivity.openLibraryTab(): LibraryFragment {
    selectTab(app.dogo.com.dogo_android.view.main_screen.MainScreenTab.LIBRARY)
    device.awaitMain(5) { supportFragmentManager.fragments.any { it is LibraryFragment && it.isResumed } }
    return shown()
}

/** The library's content, once [this] library screen has loaded it (a load failure is thrown). */
fun LibraryFragment.loadedLibrary(): app.dogo.com.dogo_android.repository.domain.Library {
    val results = heldViewModel<LibraryViewModel>().results
    awaitMain { results.value is Resource.Completed || results.value is Resource.LoadFailure }
    (results.value as? Resource.LoadFailure)?.let { throw it.error }
    return (results.value as Resource.Completed).data
}

/** Opens "Give paw" from the library tab, trains it in its summary session (the timer runs) and finishes: its rating is shown. */
fun app.dogo.com.dogo_android.view.main_screen.MainScreenActivity.trainGivePawUntilItsRating() {
    val library = openLibraryTab()
    library.openTrick(library.loadedLibrary().trickSection.tricks[1])
    assertTrue(awaitMain(3) { supportFragmentManager.fragments.any { it is TrickOverviewFragment } })
    awaitMain(3) { device.composeTexts(this).any { it.contains("start training", true) } }
    clickText(this, getString(app.dogo.com.dogo_android.R.string.trick_overview_start_training))

    assertTrue(supportFragmentManager.fragments.toString(), awaitMain(3) { supportFragmentManager.fragments.any { it is TrickSummaryFragment } })
    val session = shown<TrickSummaryFragment>().heldViewModel<TrickSummaryViewModel>()
    assertTrue(awaitMain { session.results.value != null })
    // The button that starts the training says so, whole on its one line.
    val start = getString(app.dogo.com.dogo_android.R.string.trick_overview_start_training).uppercase()
    assertTrue(awaitMain { start in device.composeNodes(shown<TrickSummaryFragment>().requireView()).map { it.text() } } && !device.composeTextLayout(this, start).isLineEllipsized(0))
    clickText(this, start)
    assertTrue(awaitMain { session.trickTimerHelper.running.value == true })
    // The steps read on their cards.
    val step = device.composeTextNodes(this).first { it.text().startsWith("1. ") }.text()
    assertTrue(device.contrast(device.composeTextColor(this, step), androidx.compose.ui.graphics.Color(getColor(app.dogo.com.dogo_android.R.color.surface))) >= 4.5f)
    clickText(this, getString(app.dogo.com.dogo_android.R.string.generic_finish))

    assertTrue(awaitMain(3) { supportFragmentManager.fragments.any { it is TrickEvaluationV2Fragment } })
}

/** On the rating screen: tried it, yes; did it work, yes (the second question's "yes"); then the rating is sent. */
fun app.dogo.com.dogo_android.view.main_screen.MainScreenActivity.rateThatItWorked() {
    val yes = getString(app.dogo.com.dogo_android.R.string.answerYes)
    clickText(this, yes)
    device.composeNodes(this).last { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) && it.text().contains(yes, true) }
        .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    clickText(this, getString(app.dogo.com.dogo_android.R.string.trick_evaluation_cta))
}

/** The texts drawn in each row that [this] list has laid out, one string a row. */
fun androidx.recyclerview.widget.RecyclerView.rowTexts(): List<String> =
    (0 until childCount).map { texts(getChildAt(it)).joinToString(" ") }

/** The texts of the text views in [view] and below it. */
fun texts(view: android.view.View): List<String> = when (view) {
    is android.widget.TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

package app.dogo.com.dogo_android.library

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dogo.android.persistencedb.room.dao.ArticleDao
import app.dogo.android.persistencedb.room.dao.TrickEntityDao
import app.dogo.com.dogo_android.model.ArticleModel
import app.dogo.com.dogo_android.model.TrickModel
import app.dogo.com.dogo_android.util.extensionfunction.toArticleAggregate
import app.dogo.com.dogo_android.util.extensionfunction.toTrickAggregate
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickEvaluationV2Fragment
import app.dogo.com.dogo_android.library.tricks.summary.TrickSummaryFragment
import app.dogo.com.dogo_android.library.tricks.summary.TrickSummaryViewModel
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewFragment
import device.awaitMain
import device.clickText
import device.heldViewModel
import device.text
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import resource.Resource
import org.koin.java.KoinJavaComponent.get

/** Before the launch: the user's dog and the downloaded content for the library tests: two tricks, a game and two articles, written through the app's mappers. */
object LibraryContent {
    /** Returns the dog's id. */
    fun seed(): String = runBlocking {
        // A returning user with a dog on the backend stand-in, as the launch finds it.
        val dogId = device.signInWithDog(dogName = "Rex")
        val tricks = get<TrickEntityDao>(TrickEntityDao::class.java)
        listOf(
            trick("id_sit", "Sit", "id_tricks", "Sit down on command", 1),
            trick("id_paw", "Give paw", "id_tricks", "Lift a paw", 2),
            trick("id_hide_seek", "Hide and seek", "id_games", "Find the hidden toy", 3),
        ).forEach { tricks.cleanInsertFullTrick(it.toTrickAggregate()) }
        val articles = get<ArticleDao>(ArticleDao::class.java)
        listOf(
            article("id_leash", "Walking on a leash", 1),
            article("id_crate", "Crate training basics", 2),
        ).forEach { articles.cleanInsertFullArticle(it.toArticleAggregate()) }
        dogId
    }

    private fun trick(id: String, name: String, category: String, description: String, order: Int) = TrickModel(
        id = id, locale = "en", name = name, category = TrickModel.TrickCategory(category, "en", 0, category),
        description = description, sortOrder = order,
        trickSteps = listOf(TrickModel.TrickStep("${id}_step1", "en", 0, "First step of $name", "")),
        tags = listOf(TrickModel.TrickTag("id_basics_$id", "en", 0, "Basics")),
        summary = TrickModel.TrickSummaryModel("${id}_summary", "en", image = "", steps = listOf(TrickModel.TrickSummaryModel.Step("Reward each try of $name"))),
    )

    private fun article(id: String, title: String, order: Int) = ArticleModel(
        id = id, locale = "en", title = title, text = "About $title", readingTime = 3, sortOrder = order,
        category = "article", textHtml = "<p>About $title</p>",
    )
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

/** Opens "Give paw" from the library tab, trains it in its summary session (the timer runs) and finishes: its rating is shown. */
fun app.dogo.com.dogo_android.view.main_screen.MainScreenActivity.trainGivePawUntilItsRating() {
    val library = openLibraryTab()
    val results = library.heldViewModel<LibraryViewModel>().results
    awaitMain { results.value is Resource.Completed || results.value is Resource.LoadFailure }
    (results.value as? Resource.LoadFailure)?.let { throw it.error }
    library.openTrick((results.value as Resource.Completed).data.trickSection.tricks[1])
    assertTrue(awaitMain(3) { supportFragmentManager.fragments.any { it is TrickOverviewFragment } })
    awaitMain(3) { device.composeTexts(this).any { it.contains("start training", true) } }
    clickText(this, getString(app.dogo.com.dogo_android.R.string.trick_overview_start_training))

    assertTrue(supportFragmentManager.fragments.toString(), awaitMain(3) { supportFragmentManager.fragments.any { it is TrickSummaryFragment } })
    val session = shown<TrickSummaryFragment>().heldViewModel<TrickSummaryViewModel>()
    assertTrue(awaitMain { session.results.value != null })
    clickText(this, getString(app.dogo.com.dogo_android.R.string.learn_more_about_this_step))
    assertTrue(awaitMain { session.trickTimerHelper.running.value == true })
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

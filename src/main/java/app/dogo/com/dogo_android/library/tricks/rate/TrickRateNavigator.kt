/*
 * Decides which screens follow a trick rating and opens them on the given activity. getNextScreens
 * joins streak screens, built only for a Default result, with at most one reminder screen.
 * navigateNext adds a completion ad screen last when a Default result carries an ad id, then picks
 * how to navigate from the screen count. createEvaluationScreen separately builds the evaluation
 * screen, passing along whether the injected checker reports the trick as due. The source string
 * is set at construction and goes into every evaluation screen built here.
 */
package app.dogo.com.dogo_android.library.tricks.rate

import app.dogo.com.dogo_android.library.tricks.TrickListScreen
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdScreen
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickEvaluationV2Screen
import app.dogo.com.dogo_android.reminder.TrainingReminderScreen
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.streak.NextScreenRouter
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.returnToTag
import app.dogo.com.dogo_android.util.extensionfunction.returnToTagAndOpen
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.ChainableAppScreen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.trick.ZalriRixChecker

class TrickRateNavigator(private val source: String) : KoinComponent {
    private val streakHelper = NextScreenRouter()
    /**
     * Resolved through Koin on first access, so a matching definition must be registered before
     * createEvaluationScreen runs.
     */
    private val repository: ZalriRixChecker by inject()

    private fun buildStreakScreens(
        rateResults: TrickRateResult,
        fragmentParentReturnTag: String,
        trackingTag: String,
    ): List<AppScreen> =
        if (rateResults is TrickRateResult.Default) {
            // A Default result passes its streak data and tags to the router with RateTrick as the
            // navigation source; NoReminders falls through to an empty list.
            val request =
                NextScreenRouter.NextScreenBundle(
                    rateResults.careStreakCompletedData,
                    fragmentParentReturnTag,
                    trackingTag,
                    NextScreenRouter.NavigationSource.RateTrick,
                )
            streakHelper.buildNextScreens(request)
        } else {
            emptyList()
        }

    private fun buildReminderScreens(
        shouldShowReminders: Boolean,
        fragmentParentReturnTag: String,
        screenTag: String,
    ): List<AppScreen> {
        val screens = mutableListOf<AppScreen>()
        // The reminder is offered only when the parent tag equals the fully qualified class name
        // of TrickListScreen and the result asks for it; NoReminders always fails this check.
        if (fragmentParentReturnTag == TrickListScreen::class.java.name && shouldShowReminders) {
            screens.add(
                TrainingReminderScreen.forDefault(screenTag, fragmentParentReturnTag),
            )
        }
        return screens
    }

    fun createEvaluationScreen(
        session: TrickDetailsPlan,
        trainingDurationMs: Long?,
        fragmentReturnTag: String,
        fragmentParentReturnTag: String,
        dogProfile: DogProfile,
    ): AppScreen {
        // The due state is looked up by the trick's content id before the screen is built.
        val isDue = repository.isDueForTrick(session.trickItem.contentId)
        return TrickEvaluationV2Screen(
            TrickPlan.LibraryPlan(session.trickItem),
            dogProfile,
            trainingDurationMs,
            source,
            fragmentReturnTag,
            fragmentParentReturnTag,
            isDue,
        )
    }

    /**
     * Streak screens always come before the reminder screen, and trackingTag also serves as the
     * reminder's screen tag.
     */
    fun getNextScreens(nextScreenBundle: NextScreenBundle): List<AppScreen> {
        val list =
            buildStreakScreens(
                nextScreenBundle.rateResults,
                nextScreenBundle.fragmentParentReturnTag,
                nextScreenBundle.trackingTag,
            ) + (
                buildReminderScreens(
                    nextScreenBundle.rateResults.shouldShowReminders(),
                    nextScreenBundle.fragmentParentReturnTag,
                    nextScreenBundle.trackingTag,
                )
            )
        return list
    }

    fun navigateNext(nextScreenBundle: NextScreenBundle) {
        val allScreens =
            getNextScreens(nextScreenBundle).toMutableList()

        // Append ad screen last if present
        (nextScreenBundle.rateResults as? TrickRateResult.Default)?.let { defaultResult ->
            defaultResult.completionAdId?.let { adId ->
                allScreens.add(CompletionAdScreen(adId, nextScreenBundle.fragmentParentReturnTag))
            }
        }

        // Two or more screens, e.g. one streak screen plus an ad, are chained in list order and
        // only the head is opened, without first returning to the parent tag.
        if (allScreens.size > 1) {
            val screenChain = ChainableAppScreen.chain(allScreens)
            nextScreenBundle.activity.openScreen(screenChain.first())
        } else if (allScreens.size == 1) {
            nextScreenBundle.activity.returnToTagAndOpen(
                nextScreenBundle.fragmentParentReturnTag,
                allScreens.first(),
            )
        } else {
            // No screens, e.g. NoReminders with no ad, simply returns to the parent tag.
            nextScreenBundle.activity.returnToTag(
                nextScreenBundle.fragmentParentReturnTag,
            )
        }
    }

    /**
     * Inputs for one post-rating navigation; activity carries out every navigation call made in
     * navigateNext.
     */
    data class NextScreenBundle(
        val rateResults: TrickRateResult,
        val session: TrickDetailsPlan,
        val fragmentParentReturnTag: String,
        val activity: FragmentActivity,
        val trackingTag: String,
    )
}

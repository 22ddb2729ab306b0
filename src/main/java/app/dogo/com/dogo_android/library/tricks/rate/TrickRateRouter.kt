/*
 * Decides which screens follow rating a trick and navigates to them. getNextScreens collects the
 * screens driven by the rate result, then a training reminder when the parent screen is the trick
 * list. navigateToNextScreen appends a completion ad when one is pending and picks how to open the
 * list based on its size. createEvaluationScreen builds the evaluation screen from the router's
 * source and a per-trick flag.
 */
package app.dogo.com.dogo_android.library.tricks.rate

import app.dogo.com.dogo_android.library.tricks.TrickListScreen
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdScreen
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickEvaluationV2Screen
import app.dogo.com.dogo_android.reminder.TrainingReminderScreen
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.streak.NextScreenRouter
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.popBackStack
import app.dogo.com.dogo_android.util.extensionfunction.returnToTagAndOpen
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.com.dogo_android.util.navigation.ChainableScreenKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import zalririx.ZalriRixChecker

class TrickRateRouter(
    private val source: String,
) : KoinComponent {
    private val streakHelper: NextScreenRouter = NextScreenRouter()
    /**
     * This is injected lazily through Koin, so it is resolved the first time
     * createEvaluationScreen reads it.
     */
    private val flags by inject<ZalriRixChecker>()

    private fun createRateResultScreens(
        rateResults: TrickRateResult,
        fragmentParentReturnTag: String,
        trackingTag: String,
    ): List<TrackedScreenKey> =
        when (rateResults) {
            // NoReminders contributes no result screens. Default hands its care streak data to the
            // streak router.
            TrickRateResult.NoReminders ->
                listOf<TrackedScreenKey>()
            is TrickRateResult.Default ->
                streakHelper.buildNextScreens(
                    NextScreenRouter.NextScreenBundle(
                        rateResults.careStreakCompletedData,
                        fragmentParentReturnTag,
                        trackingTag,
                        NextScreenRouter.NavigationSource.RateTrick,
                    ),
                )
        }

    private fun createReminderScreens(
        shouldShowReminders: Boolean,
        fragmentParentReturnTag: String,
        screenTag: String,
    ): List<BaseScreenKey> {
        val array = ArrayList<BaseScreenKey>()
        // The reminder is added only when the parent return tag is the trick list screen's class
        // name and the result asks for reminders.
        if (fragmentParentReturnTag == TrickListScreen::class.java.name && shouldShowReminders) {
            array.add(TrainingReminderScreen.forDefault(screenTag, fragmentParentReturnTag))
        }
        return array
    }

    fun createEvaluationScreen(
        session: TrickPlan,
        trainingDurationMs: Long?,
        fragmentReturnTag: String,
        fragmentParentReturnTag: String,
        dogProfile: DogProfile,
    ): TrackedScreenKey {
        val source = this.source
        // This is decided per trick from its content id and passed to the screen as whether to
        // request partner feedback.
        val shouldRequestPartnerFeedback = flags.shouldShowTrick(session.trickItem.contentId)
        return TrickEvaluationV2Screen(
            session,
            dogProfile,
            trainingDurationMs,
            source,
            fragmentReturnTag,
            fragmentParentReturnTag,
            shouldRequestPartnerFeedback,
        )
    }

    /**
     * Result screens are always placed before the reminder screen.
     */
    fun getNextScreens(nextScreenBundle: NextScreenBundle): List<BaseScreenKey> =
        createRateResultScreens(
            nextScreenBundle.rateResults,
            nextScreenBundle.fragmentParentReturnTag,
            nextScreenBundle.trackingTag,
        ) +
            createReminderScreens(
                nextScreenBundle.rateResults.shouldShowReminders(),
                nextScreenBundle.fragmentParentReturnTag,
                nextScreenBundle.trackingTag,
            )

    fun navigateToNextScreen(nextScreenBundle: NextScreenBundle) {
        val baseScreens = getNextScreens(nextScreenBundle).toMutableList()
        // Only a Default result can carry an ad id, and the ad screen goes after every other
        // screen.
        val pendingCompletionAdId =
            (nextScreenBundle.rateResults as? TrickRateResult.Default)?.completionAdId
        if (pendingCompletionAdId != null) {
            baseScreens.add(
                CompletionAdScreen(
                    adId = pendingCompletionAdId,
                    fragmentReturnTag = nextScreenBundle.fragmentParentReturnTag,
                ),
            )
        }
        when {
            // With several screens, the list is flattened with ChainableScreenKey and only the
            // first key of the flattened result is opened here.
            baseScreens.size > 1 -> {
                val navTree = ChainableScreenKey.flatten(baseScreens)
                nextScreenBundle.activity.openScreen(navTree.first())
            }

            // For example, a Default result with no streak screens, no reminder and an ad id
            // leaves one screen, the ad. It is opened after returning to the parent tag.
            baseScreens.size == 1 -> {
                val navTree = baseScreens.first()
                nextScreenBundle.activity.returnToTagAndOpen(
                    nextScreenBundle.fragmentParentReturnTag,
                    navTree,
                )
            }

            else -> {
                // With nothing to show, the back stack is popped to the parent return tag.
                popBackStack(
                    nextScreenBundle.activity,
                    nextScreenBundle.fragmentParentReturnTag,
                )
            }
        }
    }

    /**
     * fragmentParentReturnTag serves both as the key for the reminder check and as the navigation
     * target.
     */
    data class NextScreenBundle(
        val rateResults: TrickRateResult,
        val session: TrickPlan,
        val fragmentParentReturnTag: String,
        val activity: FragmentActivity,
        val trackingTag: String,
    )
}

/*
 * Builds the screen to open for articles, Rendatia insights, quizzes and tricks, and decides how
 * locked content is gated. Each content creator first asks paywallFor for a Paywall, based on the
 * ad display mode and the lock flag. It then builds the content screen with a starting lock state
 * taken from that paywall. Finally it returns that screen, wraps it in a TransitionAdScreen for
 * automatic ads, or replaces it with the subscription landing screen. The constructor's source
 * goes into the subscription flow and into most of the content screens it builds.
 */
package app.dogo.com.dogo_android.util.navigation

import app.dogo.com.dogo_android.ads.AdLoadMode
import app.dogo.com.dogo_android.ads.AdTypeResolver
import app.dogo.com.dogo_android.ads.transition.TransitionAdScreen
import app.dogo.com.dogo_android.library.articles.details.ArticleDetailsScreen
import app.dogo.com.dogo_android.library.articles.details.ArticleSession
import app.dogo.com.dogo_android.library.articles.transition.ArticleTransitionScreen
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.library.tricks.summary.TrickSummaryScreen
import app.dogo.com.dogo_android.library.tricks.transition.TrickTransitionScreen
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsScreen
import app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails.TrickVideoDetailsScreen
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewScreen
import app.dogo.com.dogo_android.quizv2.quiz.QuizScreen
import app.dogo.com.dogo_android.quizv2.repository.QuizItem
import app.dogo.com.dogo_android.quizv2.theory.QuizTheoryScreen
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This factory is responsible for creating screen flows, i.e. which screen should be opened next
 * based on the context of what is the next screen.
 */
class ContentScreenFactory(private val source: String) : KoinComponent {
    /**
     * Stateless helpers that need no factory instance: paywallFor picks the gate, and applyPaywall
     * turns a gate plus a content screen into the screen to open.
     */
    companion object {
        /**
         * Returns the paywall configuration based on ad unlock status.
         *
         * @param contentAdUnlock the [AdLoadMode] value to determine paywall behavior.
         * @param fragmentReturnTag the return tag for potential screen navigation.
         * @param isLocked indicates if the content is locked.
         * @param source the source identifier for subscription flows.
         * @return the appropriate [Paywall] instance.
         */
        fun paywallFor(
            contentAdUnlock: AdLoadMode,
            fragmentReturnTag: String,
            isLocked: Boolean,
            source: String,
        ): Paywall = if (isLocked)
            /**
             * Locked content maps each ad mode to one gate. For example, isLocked = true with
             * UNAVAILABLE yields a Screen wrapping the normal-flow subscription landing built from
             * source and fragmentReturnTag. With isLocked = false the result is OpenPaywall
             * whatever the mode.
             */
            when (contentAdUnlock) {
                AdLoadMode.ON_DEMAND -> Paywall.OnDemandPaywall
                AdLoadMode.AUTOMATIC -> Paywall.AutomaticPaywall
                AdLoadMode.OPEN -> Paywall.OpenPaywall
                AdLoadMode.UNAVAILABLE -> Paywall.Screen(
                    SubscriptionLandingScreen.forNormalFlow(
                        source,
                        fragmentReturnTag,
                    ),
                )
            }
        else Paywall.OpenPaywall

        /**
         * Generic mapping, used here only by createQuizScreen; the article, Rendatia insight and
         * trick creators use their own when blocks with different handling of Paywall.Screen.
         */
        fun applyPaywall(
            nextScreen: LockableContentScreen,
            paywall: Paywall,
            fragmentReturnTag: String,
        ): AppScreen = when (paywall) {
            is Paywall.Screen -> paywall.appScreen
            // Automatic mode shows a transition ad first and hands it nextScreen and the return
            // tag.
            Paywall.AutomaticPaywall -> TransitionAdScreen(
                nextScreen = nextScreen,
                returnTag = fragmentReturnTag,
            )

            // No extra step: nextScreen opens directly, with the lock state the caller already set
            // from isAccessible, so OnDemandPaywall content starts locked and OpenPaywall content
            // unlocked.
            Paywall.OnDemandPaywall, Paywall.OpenPaywall -> nextScreen
        }
    }

    /**
     * Result of paywallFor: the three objects mirror the ad modes for locked content, with
     * OpenPaywall also covering unlocked content, and Screen carries a replacement screen to open
     * instead.
     */
    sealed class Paywall {
        object OpenPaywall : Paywall()
        object OnDemandPaywall : Paywall()
        object AutomaticPaywall : Paywall()
        data class Screen(val appScreen: AppScreen) : Paywall()

        /**
         * Lock state the content screen starts with: true for every paywall except [OpenPaywall].
         */
        fun isAccessible(): Boolean = this !is OpenPaywall
    }
    /**
     * Both dependencies are resolved lazily through Koin on first use: settings supplies the
     * remote flags for trick routing, and ads supplies the display mode.
     */
    private val settings: RemoteConfigService by inject()
    private val ads: AdTypeResolver by inject()

    fun createArticleScreen(
        article: Article,
        fragmentReturnTag: String,
    ): AppScreen {
        // The display mode is read again on every creator call, so each new screen follows the
        // resolver's current answer.
        val paywall = Companion.paywallFor(
            contentAdUnlock = ads.getDisplayMode(),
            fragmentReturnTag = fragmentReturnTag,
            isLocked = article.premiumLocked,
            source = source,
        )
        val nextScreen = ArticleDetailsScreen(
            source = source,
            initialLockState = paywall.isAccessible(),
            session = ArticleSession.Regular(article),
            fragmentReturnTag = fragmentReturnTag,
        )
        // Unlike applyPaywall, Paywall.Screen opens the article itself, locked, rather than the
        // subscription screen. The transition ad also receives the rendatia flag here.
        return when (paywall) {
            is Paywall.Screen, Paywall.OnDemandPaywall, Paywall.OpenPaywall -> nextScreen
            Paywall.AutomaticPaywall -> TransitionAdScreen(
                nextScreen = nextScreen,
                returnTag = fragmentReturnTag,
                isRendatiaContent = article.isRendatiaArticle,
            )
        }
    }

    /**
     * Same gating as createArticleScreen but with a RendatiaInsight session; the article's
     * premiumLocked flag decides the paywall, and isDogAgeAccurate plays no part in it.
     */
    fun createRendatiaInsightScreen(
        article: Article,
        isDogAgeAccurate: Boolean,
        fragmentReturnTag: String,
    ): AppScreen {
        val paywall = Companion.paywallFor(
            contentAdUnlock = ads.getDisplayMode(),
            fragmentReturnTag = fragmentReturnTag,
            isLocked = article.premiumLocked,
            source = source,
        )

        // An inaccurate dog age sets isComingFromRendatiaPlan to true and an accurate one sets it
        // to false; this changes neither the paywall nor the initial lock state.
        val isArticleLocked = !isDogAgeAccurate
        val nextScreen = ArticleDetailsScreen(
            source = source,
            initialLockState = paywall.isAccessible(),
            session = ArticleSession.RendatiaInsight(
                article = article,
                isComingFromRendatiaPlan = isArticleLocked,
            ),
            fragmentReturnTag = fragmentReturnTag,
        )
        // Same mapping as createArticleScreen, so Paywall.Screen opens the locked insight rather
        // than the subscription screen.
        return when (paywall) {
            is Paywall.Screen, Paywall.OnDemandPaywall, Paywall.OpenPaywall -> nextScreen
            Paywall.AutomaticPaywall -> TransitionAdScreen(
                nextScreen = nextScreen,
                returnTag = fragmentReturnTag,
                isRendatiaContent = article.isRendatiaArticle,
            )
        }
    }

    fun createQuizScreen(
        quizItem: QuizItem,
        isLocked: Boolean,
        fragmentReturnTag: String,
    ): AppScreen {
        // The lock flag comes from the caller here, not from the quiz item.
        val paywall = Companion.paywallFor(
            contentAdUnlock = ads.getDisplayMode(),
            fragmentReturnTag = fragmentReturnTag,
            isLocked = isLocked,
            source = source,
        )
        // Quizzes without theory open the quiz directly; the others open their theory content
        // first, built with no care-streak data.
        val nextScreen = if (!quizItem.hasTheory) {
            QuizScreen(
                quizItem = quizItem,
                initialLockState = paywall.isAccessible(),
                fragmentReturnTag = fragmentReturnTag,
            )
        } else {
            createQuizContentScreen(
                quizItem = quizItem,
                careStreakCompletedData = null,
                fragmentReturnTag = fragmentReturnTag,
                initialLockState = paywall.isAccessible(),
            )
        }
        // Unlike the article creators, a Paywall.Screen here replaces the quiz entirely with the
        // subscription landing screen.
        return applyPaywall(
            nextScreen = nextScreen,
            paywall = paywall,
            fragmentReturnTag = fragmentReturnTag,
        )
    }

    fun createTrickDetailsScreen(
        session: TrickDetailsPlan,
        fragmentReturnTag: String,
        fragmentParentReturnTag: String,
        isCalledFromOverview: Boolean = false,
        isLocked: Boolean = session.trickItem.locked,
    ): AppScreen {
        val notRedirectToDetails = settings.isExerciseSubscriptionScreenFromOverview()
        // The subscription paywall replaces either the overview or the details step, never both.
        val shouldDoRedirect =
            (isCalledFromOverview && notRedirectToDetails) || (!isCalledFromOverview && !notRedirectToDetails)
        // Worked case: with the remote flag true, a call from the overview redirects to the
        // paywall screen. A call from elsewhere does not redirect, and the overview opens locked
        // instead. With the flag false the roles swap.
        val paywall = Companion.paywallFor(
            contentAdUnlock = ads.getDisplayMode(),
            fragmentReturnTag = fragmentReturnTag,
            isLocked = isLocked,
            source = source,
        )
        // Without a redirect, the content screen is built with lock state true, so locked content
        // still opens in its locked form.
        return when (paywall) {
            is Paywall.Screen -> if (shouldDoRedirect) paywall.appScreen else {
                createScreen(
                    session,
                    isCalledFromOverview,
                    fragmentReturnTag,
                    fragmentParentReturnTag,
                    true,
                )
            }

            Paywall.AutomaticPaywall -> {
                val nextScreen = createScreen(
                    session,
                    isCalledFromOverview,
                    fragmentReturnTag,
                    fragmentParentReturnTag,
                    true,
                )
                // Only a LockableContentScreen can go behind a transition ad; any other screen is
                // returned unwrapped, and no ad is shown.
                if (nextScreen is LockableContentScreen) {
                    TransitionAdScreen(
                        nextScreen = nextScreen,
                        returnTag = fragmentReturnTag,
                    )
                } else {
                    nextScreen
                }
            }

            // isAccessible gives true for OnDemandPaywall and false for OpenPaywall, so only
            // on-demand content starts locked.
            Paywall.OnDemandPaywall, Paywall.OpenPaywall -> createScreen(
                session,
                isCalledFromOverview,
                fragmentReturnTag,
                fragmentParentReturnTag,
                paywall.isAccessible(),
            )
        }
    }

    /**
     * Outside the overview it always picks the overview screen. From the overview, a summary comes
     * before a localised video page, which comes before the default details page. Only the
     * overview screen receives initialLockState.
     */
    private fun createScreen(
        session: TrickDetailsPlan,
        isCalledFromOverview: Boolean,
        fragmentReturnTag: String,
        fragmentParentReturnTag: String,
        initialLockState: Boolean,
    ): AppScreen = when {
        !isCalledFromOverview -> TrickOverviewScreen(
            session = session,
            source = source,
            fragmentReturnTag = fragmentReturnTag,
            fragmentParentReturnTag = fragmentParentReturnTag,
            initialLockState = initialLockState,
        )

        // A summary needs both the item's hasSummary and the remote flag; if either is false,
        // routing falls through to the next case.
        session.trickItem.hasSummary && settings.isTrickWithSummary() ->
            TrickSummaryScreen(
                session = session,
                source = source,
                fragmentReturnTag = fragmentReturnTag,
                fragmentParentReturnTag = fragmentParentReturnTag,
            )

        session.trickItem.isLocalised ->
            TrickVideoDetailsScreen(
                session = session,
                source = source,
                fragmentReturnTag = fragmentReturnTag,
                fragmentParentReturnTag = fragmentParentReturnTag,
            )

        else -> TrickDetailsScreen(
            session = session,
            fragmentReturnTag = fragmentReturnTag,
            fragmentParentReturnTag = fragmentParentReturnTag,
            source = source,
        )
    }

    /**
     * Transition creators apply no paywall, and their source parameter shadows the constructor's
     * source.
     */
    fun createTrickTransitionScreen(
        trickId: String,
        source: String,
        fragmentReturnTag: String,
        fragmentParentReturnTag: String,
    ): AppScreen = TrickTransitionScreen(
        trickId = trickId,
        source = source,
        fragmentReturnTag = fragmentReturnTag,
        fragmentParentReturnTag = fragmentParentReturnTag,
    )

    fun createArticleTransitionScreen(articleId: String, source: String, fragmentReturnTag: String): AppScreen =
        ArticleTransitionScreen(
            articleId = articleId,
            source = source,
            fragmentReturnTag = fragmentReturnTag,
        )

    /**
     * Returns a LockableContentScreen so the result can be passed to applyPaywall or
     * TransitionAdScreen.
     */
    fun createQuizContentScreen(
        quizItem: QuizItem,
        careStreakCompletedData: CareStreakCompletedData?,
        fragmentReturnTag: String,
        initialLockState: Boolean,
    ): LockableContentScreen {
        // A non-null videoId2 selects the video theory screen; null falls back to the quiz's
        // article in a Quiz session.
        val theoryContentId = quizItem.videoId2
        return if (theoryContentId != null) {
            QuizTheoryScreen(
                quizId = quizItem.quizId2,
                videoId = theoryContentId,
                quizName = quizItem.quizEntity.name,
                careStreakCompletedData = careStreakCompletedData,
                initialLockState = initialLockState,
                fragmentReturnTag = fragmentReturnTag,
            )
        } else {
            ArticleDetailsScreen(
                source = source,
                initialLockState = initialLockState,
                session = ArticleSession.Quiz(
                    quizItem.quizId2,
                    careStreakCompletedData,
                    quizItem.article,
                ),
                fragmentReturnTag = fragmentReturnTag,
            )
        }
    }
}

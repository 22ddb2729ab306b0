/*
 * Builds navigation screens for articles, quizzes and tricks, and decides from an item's lock flag
 * and the ad load mode whether the content opens directly, opens wrapped in a transition ad, or is
 * replaced by a subscription landing screen. Each builder first asks paywallFor for a Paywall
 * case, creates the content screen with requiresPayment as its initial lock state, and then wraps
 * or replaces it according to that case. The ad resolver and remote config reader come from Koin,
 * and the remote config also chooses which trick screen appears. The constructor's source reaches
 * the article, trick and subscription screens, while the two transition builders take their own.
 */
package app.dogo.com.dogo_android.util.navigation

import app.dogo.com.dogo_android.ads.AdLoadMode
import app.dogo.com.dogo_android.ads.AdTypeResolver
import app.dogo.com.dogo_android.ads.transition.TransitionAdScreen
import app.dogo.com.dogo_android.library.articles.details.ArticleSession
import app.dogo.com.dogo_android.library.articles.details.ArticleDetailsScreen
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
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScreenFactory(private val source: String) : KoinComponent {

    /**
     * Held as Lazy so each dependency is resolved through Koin on first use of ads or service, not
     * when the factory is constructed.
     */
    private val serviceLazy = inject<RemoteConfigReader>()
    private val adsLazy = inject<AdTypeResolver>()
    private val ads by adsLazy
    private val service by serviceLazy

    /**
     * Reads the display mode from the ad resolver on every call, so a changed mode affects the
     * next screen built, and always uses the constructor's source.
     */
    private fun paywallFor(
        fragmentReturnTag: String,
        isLocked: Boolean
    ): Paywall {
        return Companion.paywallFor(ads.getDisplayMode(), fragmentReturnTag, isLocked, source)
    }

    fun articleScreen(
        article: Article,
        fragmentReturnTag: String
    ): AppScreen {
        // Example: an unlocked article gives OpenPaywall, so the screen starts unlocked and is
        // returned bare; a locked article in AUTOMATIC mode starts locked and comes back inside a
        // TransitionAdScreen.
        val paywall = paywallFor(fragmentReturnTag, article.premiumLocked)
        val screen = ArticleDetailsScreen(
            source = source,
            initialLockState = paywall.requiresPayment(),
            session = ArticleSession.Regular(article),
            fragmentReturnTag = fragmentReturnTag
        )

        // Unlike applyPaywall, the Paywall.Screen case returns the article screen itself, started
        // locked, rather than the subscription landing screen.
        return when (paywall) {
            is Paywall.Screen -> screen
            Paywall.OnDemandPaywall,
            Paywall.OpenPaywall -> screen

            Paywall.AutomaticPaywall -> {
                // The ad wrapper receives the article screen as nextScreen plus whether the
                // article is Rendatia content.
                TransitionAdScreen(
                    nextScreen = screen,
                    returnTag = fragmentReturnTag,
                    isRendatiaContent = article.isRendatiaArticle,
                )
            }
        }
    }

    /**
     * Applies no paywall; the source parameter shadows the constructor's source, so the caller's
     * value is the one passed on.
     */
    fun articleTransition(
        articleId: String,
        source: String,
        fragmentReturnTag: String,
    ): AppScreen = ArticleTransitionScreen(
        articleId = articleId,
        source = source,
        fragmentReturnTag = fragmentReturnTag
    )

    fun quizScreen(
        quizItem: QuizItem,
        isLocked: Boolean,
        fragmentReturnTag: String
    ): AppScreen {
        val paywall = paywallFor(fragmentReturnTag, isLocked)
        // Quizzes with theory open through quizNextScreen, with no streak data, as a theory video
        // or article intro; others open the quiz directly, and both start with the same lock
        // state.
        val screen = if (quizItem.hasTheory) {
            quizNextScreen(
                quizItem = quizItem,
                careStreakCompletedData = null,
                fragmentReturnTag = fragmentReturnTag,
                initialLockState = paywall.requiresPayment(),
            )
        } else {
            QuizScreen(
                quizItem = quizItem,
                initialLockState = paywall.requiresPayment(),
                fragmentReturnTag = fragmentReturnTag
            )
        }

        // Example: a locked quiz in UNAVAILABLE mode returns only the subscription landing screen
        // and the built quiz screen is dropped; in ON_DEMAND or OPEN mode the quiz screen is
        // returned as is.
        return Companion.applyPaywall(screen, paywall, fragmentReturnTag)
    }

    fun dogAgeArticleScreen(
        article: Article,
        isDogAgeAccurate: Boolean,
        fragmentReturnTag: String
    ): AppScreen {
        val paywall = paywallFor(fragmentReturnTag, article.premiumLocked)
        // The insight session receives the negated accuracy flag, so isDogAgeAccurate false passes
        // true.
        val screen = ArticleDetailsScreen(
            source = source,
            initialLockState = paywall.requiresPayment(),
            session = ArticleSession.RendatiaInsight(article, !isDogAgeAccurate),
            fragmentReturnTag = fragmentReturnTag
        )

        // Paywall handling matches articleScreen: Screen and the free or on-demand cases return
        // the article, and AutomaticPaywall wraps it in an ad.
        return when (paywall) {
            is Paywall.Screen -> screen
            Paywall.OnDemandPaywall,
            Paywall.OpenPaywall -> screen

            Paywall.AutomaticPaywall -> {
                TransitionAdScreen(
                    nextScreen = screen,
                    returnTag = fragmentReturnTag,
                    isRendatiaContent = article.isRendatiaArticle,
                )
            }
        }
    }

    /**
     * Returns a LockableContentScreen so quizScreen can hand it to applyPaywall; the caller
     * supplies the lock state and optional streak data, and no paywall is computed here.
     */
    fun quizNextScreen(
        quizItem: QuizItem,
        careStreakCompletedData: CareStreakCompletedData?,
        fragmentReturnTag: String,
        initialLockState: Boolean,
    ): LockableContentScreen {
        // With a video id the theory screen opens; without one the quiz's article is shown as its
        // intro.
        return if (quizItem.videoId2 != null) {
            QuizTheoryScreen(
                quizId = quizItem.quizId2,
                videoId = quizItem.videoId2!!,
                quizName = quizItem.quizEntity.name,
                careStreakCompletedData = careStreakCompletedData,
                initialLockState = initialLockState,
                fragmentReturnTag = fragmentReturnTag,
            )
        } else {
            val quizId = quizItem.quizId2
            ArticleDetailsScreen(
                source = source,
                initialLockState = initialLockState,
                session = ArticleSession.Quiz(quizId, careStreakCompletedData, quizItem.article),
                fragmentReturnTag = fragmentReturnTag,
            )
        }
    }

    fun trickScreen(
        session: TrickDetailsPlan,
        fragmentReturnTag: String,
        fragmentParentReturnTag: String,
        isCalledFromOverview: Boolean = false,
        isLocked: Boolean = session.trickItem.locked,
    ): AppScreen {
        // Read from remote config on each call. The check below is true exactly when
        // isCalledFromOverview equals this flag: overview with flag true, or direct access with
        // flag false; the two mixed cases give false.
        val showSubscriptionScreenFromOverview =
            service.isExerciseSubscriptionScreenFromOverview()
        // The subscription screen opens either from the overview or on direct access, as configured
        val showSubscriptionScreen = (isCalledFromOverview && showSubscriptionScreenFromOverview)
                || (!isCalledFromOverview && !showSubscriptionScreenFromOverview)

        // isLocked defaults to the trick item's locked flag, so an unlocked trick yields
        // OpenPaywall and the screen from createScreen with isLocked false.
        val paywall = paywallFor(fragmentReturnTag, isLocked)
        val screen = when (paywall) {
            is Paywall.Screen -> {
                // Otherwise the trick content is built locked instead; e.g. direct access with the
                // flag on skips the subscription screen and yields a TrickOverviewScreen with
                // initialLockState true.
                if (showSubscriptionScreen) {
                    paywall.appScreen
                } else {
                    createScreen(
                        session = session,
                        isCalledFromOverview = isCalledFromOverview,
                        fragmentReturnTag = fragmentReturnTag,
                        fragmentParentReturnTag = fragmentParentReturnTag,
                        isLocked = true
                    )
                }

            }

            // Always locked here; only a LockableContentScreen gets the ad transition, other screens are
            // returned unwrapped.
            Paywall.AutomaticPaywall -> {
                when (val screen = createScreen(
                    session = session,
                    isCalledFromOverview = isCalledFromOverview,
                    fragmentReturnTag = fragmentReturnTag,
                    fragmentParentReturnTag = fragmentParentReturnTag,
                    isLocked = true,
                )) {
                    is LockableContentScreen -> {
                        // Unlike the article builders, no Rendatia flag is passed to this wrapper.
                        TransitionAdScreen(
                            screen,
                            fragmentReturnTag,
                        )
                    }

                    else -> screen
                }
            }

            // requiresPayment makes isLocked true for OnDemandPaywall and false for OpenPaywall.
            Paywall.OnDemandPaywall,
            Paywall.OpenPaywall -> createScreen(
                session = session,
                isCalledFromOverview = isCalledFromOverview,
                fragmentReturnTag = fragmentReturnTag,
                fragmentParentReturnTag = fragmentParentReturnTag,
                isLocked = paywall.requiresPayment(),
            )
        }
        return screen
    }

    /**
     * From the overview the choice runs: summary screen when the trick has a summary and remote
     * config allows it, then video details for localised tricks, then plain details. Direct calls
     * always get TrickOverviewScreen, the only branch that uses isLocked.
     */
    private fun createScreen(
        session: TrickDetailsPlan,
        isCalledFromOverview: Boolean,
        fragmentReturnTag: String,
        fragmentParentReturnTag: String,
        isLocked: Boolean
    ): AppScreen {
        return when (isCalledFromOverview) {
            true -> {
                if (session.trickItem.hasSummary && service.isTrickWithSummary()) {
                    TrickSummaryScreen(
                        session = session,
                        source = source,
                        fragmentReturnTag = fragmentReturnTag,
                        fragmentParentReturnTag = fragmentParentReturnTag
                    )
                } else if (session.trickItem.isLocalised) {
                    TrickVideoDetailsScreen(
                        session = session,
                        source = source,
                        fragmentReturnTag = fragmentReturnTag,
                        fragmentParentReturnTag = fragmentParentReturnTag
                    )
                } else TrickDetailsScreen(
                    session = session,
                    fragmentReturnTag = fragmentReturnTag,
                    fragmentParentReturnTag = fragmentParentReturnTag,
                    source = source
                )
            }

            false -> TrickOverviewScreen(
                session = session,
                source = source,
                initialLockState = isLocked,
                fragmentReturnTag = fragmentReturnTag,
                fragmentParentReturnTag = fragmentParentReturnTag
            )
        }
    }

    /**
     * Like articleTransition, no paywall is applied and the source parameter shadows the
     * constructor's.
     */
    fun trickTransition(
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

    /**
     * Outcome of paywallFor: OpenPaywall needs no payment, OnDemandPaywall and AutomaticPaywall
     * follow the matching ad load modes, and Screen carries a screen that builders may show
     * instead of the content.
     */
    sealed class Paywall {
        object OpenPaywall : Paywall()
        object OnDemandPaywall : Paywall()
        object AutomaticPaywall : Paywall()
        data class Screen(val appScreen: AppScreen) : Paywall()

        // Only OpenPaywall counts as free, so a Paywall.Screen also reports true and its content
        // screen is built locked.
        fun requiresPayment(): Boolean = this !is OpenPaywall
    }

    companion object {
        /**
         * The lock flag is checked first: an unlocked item is OpenPaywall in every mode. For a
         * locked item, OPEN also gives OpenPaywall, so the content is built unlocked; UNAVAILABLE
         * gives a subscription landing screen for the normal flow. Example: locked with ON_DEMAND
         * gives OnDemandPaywall, whose requiresPayment is true.
         */
        fun paywallFor(
            contentAdUnlock: AdLoadMode,
            fragmentReturnTag: String,
            isLocked: Boolean,
            source: String,
        ): Paywall {
            return when {
                isLocked.not() -> Paywall.OpenPaywall
                else -> when (contentAdUnlock) {
                    AdLoadMode.AUTOMATIC -> {
                        Paywall.AutomaticPaywall
                    }

                    AdLoadMode.OPEN -> {
                        Paywall.OpenPaywall
                    }

                    AdLoadMode.ON_DEMAND -> {
                        Paywall.OnDemandPaywall
                    }

                    AdLoadMode.UNAVAILABLE -> {
                        Paywall.Screen(
                            SubscriptionLandingScreen.forNormalFlow(source, fragmentReturnTag)
                        )
                    }
                }
            }
        }

        /**
         * The Screen case discards nextScreen and returns the paywall's screen; AutomaticPaywall
         * wraps nextScreen in a transition ad; the other two return nextScreen unchanged.
         */
        fun applyPaywall(
            nextScreen: LockableContentScreen,
            paywall: Paywall,
            fragmentReturnTag: String,
        ): AppScreen = when (paywall) {
            is Paywall.Screen -> {
                paywall.appScreen
            }

            Paywall.AutomaticPaywall -> {
                TransitionAdScreen(
                    nextScreen = nextScreen,
                    returnTag = fragmentReturnTag,
                )
            }

            Paywall.OnDemandPaywall,
            Paywall.OpenPaywall -> nextScreen
        }
    }
}

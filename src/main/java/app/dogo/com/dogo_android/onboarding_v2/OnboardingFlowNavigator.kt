/*
 * Turns an onboarding session into the screen that follows it and navigates there.
 * navigateToSession asks the session for its successor, resolveScreen maps that successor's screen
 * type to an AppScreen, and the delegated NavigationHandler performs the move, while MelroRa is
 * delegated to the other wrapped object. openFinaliseScreen skips the lookup and ends the flow
 * directly.
 */
package app.dogo.com.dogo_android.onboarding_v2

import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.ui.OnboardingRenroDorScreen
import app.dogo.com.dogo_android.onboarding_v2.domain.OnboardingSession
import app.dogo.com.dogo_android.onboarding_v2.ui.finalise.OnboardingFinaliseScreenV2
import app.dogo.com.dogo_android.onboarding_v2.ui.login.LoginTransitionScreenV2
import app.dogo.com.dogo_android.onboarding_v2.ui.notification.NotificationScreenV2
import app.dogo.com.dogo_android.onboarding_v2.ui.subscription.SubscriptionTransitionScreenV2
import app.dogo.com.dogo_android.util.NavigationHandler
import app.dogo.com.dogo_android.util.navigation.AppScreen
import melroRa.MelroRa

class OnboardingFlowNavigator(
    private val surveyLauncher: MelroRa,
    private val simpleNavigator: NavigationHandler,
) : OnboardingFlow,
    MelroRa by surveyLauncher,
    NavigationHandler by simpleNavigator {
    override fun navigateToSession(
        onboardingSession: OnboardingSession,
        returnFragmentTag: String,
    ) {
        // The same returnFragmentTag is passed on, so every recursive resolveScreen call uses it
        // for its own nextSession lookup.
        navigateTo(
            resolveScreen(
                onboardingSession.nextSession(returnFragmentTag),
                returnFragmentTag,
            ),
        )
    }

    // A missing session means the flow is over and the finalise screen is shown.
    private fun resolveScreen(
        session: OnboardingSession.Dynamic?,
        returnFragmentTag: String,
    ): AppScreen {
        val data = session?.currentScreenType()
        // The when covers the sealed type plus null, so a new OnboardingScreenTypeData subclass
        // will not compile until it gets a branch. Recommended and Survey resolve their following
        // screen right away by recursion: for a survey, then a recommendation, then a
        // subscription, one call builds a landing screen wrapping a course list that wraps the
        // subscription screen. The landing screen's return id comes from the session's own
        // fragmentReturnTag, not from the returnFragmentTag parameter.
        return when (data) {
            is OnboardingScreenTypeData.Recommended ->
                CoursesListScreen.forOnboarding(
                    data.isTimelineEnabled,
                    this.resolveScreen(session.nextSession(returnFragmentTag), returnFragmentTag),
                )

            OnboardingScreenTypeData.RenroDor ->
                OnboardingRenroDorScreen(session)

            is OnboardingScreenTypeData.Survey ->
                createLandingScreen(
                    fragmentReturnId = session.fragmentReturnTag,
                    postSurveyScreen = this.resolveScreen(session.nextSession(returnFragmentTag), returnFragmentTag),
                    prefillAnswers = data.prefillAnswers,
                )

            OnboardingScreenTypeData.Notification ->
                NotificationScreenV2(session)

            OnboardingScreenTypeData.Subscription ->
                SubscriptionTransitionScreenV2(
                    session,
                )
            OnboardingScreenTypeData.Login ->
                LoginTransitionScreenV2(session)
            null -> OnboardingFinaliseScreenV2()
        }
    }

    override fun openFinaliseScreen() {
        navigateTo(OnboardingFinaliseScreenV2())
    }
}

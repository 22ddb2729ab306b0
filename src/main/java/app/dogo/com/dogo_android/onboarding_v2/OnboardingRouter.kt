/*
 * Turns an onboarding session's next step into a screen key and opens it. Opening the screen is
 * delegated to the injected ScreenNavigator, and post-survey screens are built by the injected
 * PostSurveyNavigator. showOnboardingSession advances the session once and passes the result to
 * resolveScreen, which switches on the current step.
 */
package app.dogo.com.dogo_android.onboarding_v2

import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.onboarding_v2.ui.finalise.FinaliseScreen
import app.dogo.com.dogo_android.onboarding_v2.ui.notification.NotificationScreenV2
import app.dogo.com.dogo_android.onboarding_v2.ui.subscription.SubscriptionTransitionScreenV2
import app.dogo.com.dogo_android.util.ScreenNavigator
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.survey.navigation.PostSurveyNavigator
import login.LoginTransitionKey
import onboarding.OnboardingNavigation
import renrodor.OnboardingRenroDorScreen

class OnboardingRouter(
    private val surveyLauncher: PostSurveyNavigator,
    private val simpleNavigator: ScreenNavigator,
) : OnboardingNavigatorV2, PostSurveyNavigator by surveyLauncher, ScreenNavigator by simpleNavigator {

    override fun showOnboardingSession(onboardingSession: OnboardingNavigation, returnFragmentTag: String) {
        navigateTo(resolveScreen(onboardingSession.advance(returnFragmentTag), returnFragmentTag))
    }

    override fun showFinalise() {
        navigateTo(FinaliseScreen())
    }

    /**
     * Recommended and Survey wrap the screen for the following step, which is resolved recursively
     * by advancing again. The recursion stops at the first other step, which gets the session
     * itself, or at null. The survey screen takes the session's own fragmentReturnTag, not the
     * argument. A step is only found when session is non-null, so the !! here does not throw.
     * Example: Survey, Recommended, Notification yields a post-survey key wrapping a courses list
     * whose next screen is NotificationScreenV2.
     */
    private fun resolveScreen(session: OnboardingNavigation.Dynamic?, returnFragmentTag: String): TrackedScreenKey =
        when (val p = session?.currentStep()) {
            is OnboardingStep.Recommended -> CoursesListScreen.create(
                p.isTimelineEnabled,
                resolveScreen(session!!.advance(returnFragmentTag), returnFragmentTag),
            )
            is OnboardingStep.Survey -> buildPostSurveyScreen(
                fragmentReturnId = session!!.fragmentReturnTag,
                postSurveyScreen = resolveScreen(session.advance(returnFragmentTag), returnFragmentTag),
                prefillAnswers = p.prefillAnswers
            )
            is OnboardingStep.Notification -> NotificationScreenV2(session!!)
            is OnboardingStep.Subscription -> SubscriptionTransitionScreenV2(session!!)
            is OnboardingStep.Login -> LoginTransitionKey(session!!)
            OnboardingStep.Journey -> OnboardingRenroDorScreen(session!!)
            // Reached both when advance returned null and when the session reports no current
            // step.
            null -> FinaliseScreen()
        }
}

package device

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dogo.com.dogo_android.onboarding_v2.OnboardingActivityV2
import app.dogo.com.dogo_android.onboarding_v2.OnboardingScreenKeyV2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * A first launch's onboarding, opened with the intent LaunchSetupActivity gives it, on a phone that is online.
 * [screenOrder] is what the remote config serves as the onboarding's screen order (its JSON list); none, the default.
 * Frames come at 60 per second of the looper's clock, so that endless animations (a spinner) let the clock run.
 */
fun startOnboarding(screenOrder: String? = null): OnboardingActivityV2 {
    val context = ApplicationProvider.getApplicationContext<Context>()
    runFramesOnClock()
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    goOnline(context)
    // The stand-in lives as long as the test run: an order another test set is taken back.
    FirebaseRemoteConfig.getInstance().apply {
        if (screenOrder == null) serverValues.remove(ORDER_KEY) else serverValues[ORDER_KEY] = screenOrder
        fetch(0)
        activate()
    }
    val activity = Robolectric.buildActivity(OnboardingActivityV2::class.java, OnboardingScreenKeyV2().buildIntent(context)).setup().get()
    idle(1000)
    return activity
}

private const val ORDER_KEY = "android_config_onboarding_v2_screen_order"

/** The fragments the activity shows, by class name. */
fun fragmentNames(activity: androidx.fragment.app.FragmentActivity): List<String> =
    activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }

/** Runs the main looper, as [idle] does, until [shown] (a screen or fragment's class name) is among the activity's fragments. */
fun awaitFragment(activity: androidx.fragment.app.FragmentActivity, shown: String, seconds: Int = 10): List<String> {
    awaitMain(seconds) { shown in fragmentNames(activity) }
    return fragmentNames(activity)
}

/** The survey as one question (the shipped goals question), for a test that passes the survey on its way: set before [startOnboarding]. */
fun oneQuestionSurvey() {
    FirebaseRemoteConfig.getInstance().serverValues["android_config_onboarding_v2_survey_rule_set"] =
        """{"startNodeId":"goal","surveyNodes":[{"nodeId":"goal","contentId":"id_goals_selection","buttonRules":[],"questionRules":[],"defaultDestinationNodeId":"endNode"}]}"""
}

/** Answers the [oneQuestionSurvey] as a user does. */
fun answerSurvey(activity: androidx.fragment.app.FragmentActivity) {
    awaitFragment(activity, "SurveyContentFragment")
    clickText(activity, "Learn the basics")
}

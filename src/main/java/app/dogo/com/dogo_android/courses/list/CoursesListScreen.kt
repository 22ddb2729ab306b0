/*
 * Describes the parcelable course list screen, which is opened from onboarding, the dashboard or a
 * no-active-course card. Its factory methods pick a FlowType and a source string. The FlowType
 * supplies the optional next screen, and both values feed the analytics parameters. createFragment
 * supplies the fragment that shows the list.
 */
package app.dogo.com.dogo_android.courses.list

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.onboarding_v2.ui.finalise.OnboardingFinaliseScreenV2
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.ContentTypeKey
import app.dogo.shared.models.event.TrackingParameters
import app.dogo.analytics.AnalyticsEvents
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewSourceParam
import kotlinx.parcelize.Parcelize

@Parcelize
class CoursesListScreen(val flowType: FlowType, private val source: String) : AppScreen() {

    companion object {

        /**
         * The caller chooses the follow-up screen, and the timeline flag only changes the tracking
         * type sent.
         */
        fun forOnboarding(isTimelineEnabled: Boolean, nextScreen: AppScreen): CoursesListScreen {
            return CoursesListScreen(
                FlowType.Onboarding(
                    nextScreen,
                    isTimelineEnabled = isTimelineEnabled
                ), "onboarding"
            )
        }

        /**
         * The timeline is off here, so this flow is tracked with a null type and then opens the
         * onboarding finalise screen.
         */
        fun forOnboardingFinalise(): CoursesListScreen {
            return CoursesListScreen(
                FlowType.Onboarding(OnboardingFinaliseScreenV2(), isTimelineEnabled = false),
                "onboarding"
            )
        }

        /**
         * The caller's source is passed through unchanged as the analytics view source.
         */
        fun forDashboard(source: String): CoursesListScreen {
            return CoursesListScreen(FlowType.Dashboard, source)
        }

        fun forNoActiveCourseCard(): CoursesListScreen {
            return CoursesListScreen(FlowType.SurveyCard, "no_active_course_card")
        }

    }

    sealed class FlowType : Parcelable {

        /**
         * The screen to open after this one, if the flow has one.
         */
        abstract val nextScreen: AppScreen?

        @Parcelize
        data class Onboarding(override val nextScreen: AppScreen, val isTimelineEnabled: Boolean) :
            FlowType()

        @Parcelize
        object Dashboard : FlowType() {
            override val nextScreen: AppScreen?
                get() = null
        }

        @Parcelize
        object SurveyCard : FlowType() {
            override val nextScreen: AppScreen?
                get() = null
        }
    }

    val nextScreen: AppScreen?
        get() = flowType.nextScreen

    override fun createFragment(): Fragment {
        return CoursesListFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        // The when must cover every FlowType, so adding a subtype needs a branch here; only
        // onboarding with the timeline enabled sends a non-null type.
        return AnalyticsEvents.courseList.withParams(
            ViewSourceParam() to source,
            TypeParam() to when (flowType) {
                is FlowType.Onboarding -> if (flowType.isTimelineEnabled) "more_info_on_recommended" else null
                is FlowType.Dashboard -> null
                is FlowType.SurveyCard -> null
            }
        )
    }

    /**
     * The list is always shown full screen, whatever the flow type.
     */
    override val forceFullScreen: Boolean
        get() = true
}

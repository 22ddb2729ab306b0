package courses.screen

import androidx.compose.runtime.State
import app.dogo.com.dogo_android.courses.compose.Course

internal data class CoursesListScreenData(
    val listData: CourseListState,
    val buttonOptions: ButtonOptions
) {
    data class ButtonOptions(
        private val layoutType: LayoutType,
        val isCtaEnabled: State<Boolean>
    ) {
        /**
         * The when covers every LayoutType, so a new layout type needs a branch here.
         */
        fun toUiOptions(): UiOptions {
            return when (layoutType) {
                LayoutType.ONBOARDING -> UiOptions(
                    isCtaVisible = true,
                    isBackNavigationVisible = false
                )
                LayoutType.DASHBOARD -> UiOptions(
                    isCtaVisible = false,
                    isBackNavigationVisible = true
                )
                LayoutType.SURVEY_CARD -> UiOptions(
                    isCtaVisible = true,
                    isBackNavigationVisible = true
                )
            }
        }

        data class UiOptions(
            val isCtaVisible: Boolean,
            val isBackNavigationVisible: Boolean,
        )
    }

    sealed class CourseListState {
        data class CourseListData(
            val courses: List<Course>,
            val selectedCourseCount: State<Int>
        ) : CourseListState() {
            /**
             * groupBy keeps first-appearance order, so sections follow the course order, not the
             * enum order. Unknown tags each form their own OTHER section, so tags "x" and "y" give
             * two OTHER sections.
             */
            val sections = courses
                .groupBy { it.duration.tag }
                .map { (duration, courses) ->
                    ListSection(
                        category = CourseDuration.fromTag(duration),
                        courseList = courses
                    )
                }
        }

        data class RecommendedListData(
            val courses: List<Course>,
            val recommendedCourseDurations: Map<String, Int>,
            val selectedCourseCount: State<Int>,
            val isTimelineEnabled: Boolean
        ) : CourseListState() {
            // With the timeline enabled, recommended courses are ordered by their recommended duration.
            val recommendedSection = ListSection(
                courseList = when (isTimelineEnabled) {
                    // The containsKey filter means sortedBy never sees a null key. The stable sort
                    // keeps input order for equal durations.
                    true -> courses
                        .filter { recommendedCourseDurations.containsKey(it.slug) }
                        .sortedBy { recommendedCourseDurations[it.slug] }
                    // Without the timeline, recommended courses keep their input order.
                    false -> courses.filter { recommendedCourseDurations.containsKey(it.slug) }
                }
            )

            /**
             * The exact complement of the recommended filter, so each course lands in exactly one
             * section.
             */
            val otherSection = ListSection(
                courseList = courses.filter { !recommendedCourseDurations.containsKey(it.slug) }
            )
        }
    }

    enum class LayoutType {
        ONBOARDING,
        DASHBOARD,
        SURVEY_CARD;
    }

    enum class CourseDuration(val tag: String) {
        DOG_PARENTING(tag = "dog_parenting_101"),
        TWO_MONTHS(tag = "month_2"),
        FOUR_MONTHS(tag = "month_4"),
        SIX_MONTHS(tag = "month_6"),
        TWELVE_MONTHS(tag = "month_12"),
        OTHER(tag = "other");

        companion object {
            /**
             * Any unmatched tag, like an empty one, falls back to OTHER.
             */
            fun fromTag(tag: String): CourseDuration {
                return values()
                    .firstOrNull { tag == it.tag }
                    ?: OTHER
            }
        }
    }

    data class ListSection(
        val category: CourseDuration? = null,
        val courseList: List<Course>
    )

    /**
     * Both flags are computed once at construction, and layoutType is a val.
     */
    val isCtaVisible = buttonOptions.toUiOptions().isCtaVisible

    val isBackNavigationVisible = buttonOptions.toUiOptions().isBackNavigationVisible
}

package app.dogo.com.dogo_android.courses.dashboard

import app.dogo.com.dogo_android.courses.repository.CourseDetails
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import embark.insight.EmbarkUnitInsight

/**
 * Data class representing the state of the courses dashboard screen.
 *
 * Contains the information needed to render the courses dashboard UI.
 *
 * @property dogId Current Dog ID
 * @property courseItems List of courses to display on the dashboard
 * @property shouldShowUnlockHelpline Whether to show the unlock helpline banner
 * @property couponDiscount Active coupon discount, null if no discount
 * @property initialCourseId Course ID to open initially, if any
 * @property rendatiaCardItem Rendatia tracker card item
 */
data class CourseDashboardViewData(
    val dogId: String,
    val courseItems: List<CourseDetails>,
    val shouldShowUnlockHelpline: Boolean,
    val couponDiscount: Coupon?,
    val initialCourseId: String?,
    val rendatiaCardItem: RendatiaTrackerCardItem,
    /**
     * Insight per unit, keyed by unit ID.
     */
    val unitInsights: Map<String, EmbarkUnitInsight>,
    /**
     * Key of the lucky-wheel FAB on the dashboard, if any.
     */
    val luckyWheelFabKey: String?,
) {
    /**
     * True when at least one course is present; this is always the exact negation of
     * isCourseItemsEmpty.
     */
    fun hasCourseItems(): Boolean = courseItems.isNotEmpty()

    /**
     * Both checks read courseItems directly, so an empty list on a loaded dashboard counts as
     * empty, not as missing data.
     */
    fun isCourseItemsEmpty(): Boolean = courseItems.isEmpty()
}

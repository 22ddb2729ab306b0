/*
 * Lists the kinds of card on the course dashboard, visible only within this file.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

private enum class DashboardCardType() {
    EmbarkBadge,
    UnitHeader,
    UnitItem,
    CardList,
    DiscountBanner,
    RendatiaBanner,
    SurveyCard,
    ExamCard,
    ContinueCourseButton,
}

/*
 * Holds one shared LinkSpec per supported in-app link type. Each is paired with the tag sent as
 * the hyperlink analytics type when that link opens, and the https spec is reachable here too.
 * Callers build lists from these getters, and the order they choose sets matching priority in
 * HtmlLinkNavigator.
 */
package htmllinks

import app.dogo.com.dogo_android.util.deeplink.SupportedDeeplink

object SupportedLinks {

    /**
     * Fields are created once with the object, so every getter returns the same instance on each
     * call.
     */
    private val articleListLink: LinkSpec.Internal = LinkSpec.Internal(SupportedDeeplink.ArticleList, "article_tag")
    private val trickListLink: LinkSpec.Internal = LinkSpec.Internal(SupportedDeeplink.TrickList, "trick_tag")
    private val contactUsLink: LinkSpec.Internal = LinkSpec.Internal(SupportedDeeplink.ContactUs, "contact_us")
    private val coursesListLink: LinkSpec.Internal = LinkSpec.Internal(SupportedDeeplink.CoursesList, "courses_list")
    private val courseLink: LinkSpec.Internal = LinkSpec.Internal(SupportedDeeplink.CourseOverview, "course")
    private val addCalendarLogLink: LinkSpec.Internal = LinkSpec.Internal(SupportedDeeplink.AddCalendarLog, "add_schedule_log")
    private val calendarViewLink: LinkSpec.Internal = LinkSpec.Internal(SupportedDeeplink.Calendar, "calendar_view")
    private val trackingLink: LinkSpec.Internal = LinkSpec.Internal(SupportedDeeplink.Tracking, "tracking_tab")
    private val setReminderLink: LinkSpec.Internal = LinkSpec.Internal(SupportedDeeplink.SetReminder, "set_training_reminder")
    private val articlesLink: LinkSpec.Internal = LinkSpec.Internal(SupportedDeeplink.ArticleDetails, "articles")
    private val tricksLink: LinkSpec.Internal = LinkSpec.Internal(SupportedDeeplink.TrickDetails, "tricks")

    fun getCourse() = courseLink

    fun getArticleList() = articleListLink

    fun getTrickList() = trickListLink

    fun getContactUs() = contactUsLink

    fun getCoursesList() = coursesListLink

    fun getAddCalendarLog() = addCalendarLogLink

    fun getCalendarView() = calendarViewLink

    fun getTracking() = trackingLink

    fun getSetReminder() = setReminderLink

    /**
     * Returns the singleton object; it matches any https URL, so its place in a list relative to
     * Internal specs decides which one handles a URL that both accept.
     */
    fun getHttpsLink() = LinkSpec.HttpsLinkSpec

    fun getArticles() = articlesLink

    fun getTricks() = tricksLink
}

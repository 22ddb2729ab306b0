package deeplink.links

import app.dogo.com.dogo_android.util.deeplink.SupportedDeeplink

/**
 * Shared link cards for HtmlLinkNavigator's supportedLinks. That list is matched in order, so
 * callers choose priority by how they arrange these.
 */
object SupportedLinks {
    val articleLink =
        ArticleCard.DeeplinkLink(
            SupportedDeeplink.ArticleList,
            "article_tag",
        )
    val articleDetailsLink =
        ArticleCard.DeeplinkLink(
            SupportedDeeplink.ArticleDetails,
            "articles",
        )
    val trickLink =
        ArticleCard.DeeplinkLink(
            SupportedDeeplink.TrickList,
            "trick_tag",
        )
    val trickDetailsLink =
        ArticleCard.DeeplinkLink(
            SupportedDeeplink.TrickDetails,
            "tricks",
        )
    val coursesListLink =
        ArticleCard.DeeplinkLink(
            SupportedDeeplink.CoursesList,
            "courses_list",
        )
    val courseOverviewLink =
        ArticleCard.DeeplinkLink(
            SupportedDeeplink.CourseOverview,
            "course",
        )
    val contactUsLink =
        ArticleCard.DeeplinkLink(
            SupportedDeeplink.ContactUs,
            "contact_us",
        )
    val trackingTabLink =
        ArticleCard.DeeplinkLink(
            SupportedDeeplink.Tracking,
            "tracking_tab",
        )
    val calendarLink =
        ArticleCard.DeeplinkLink(
            SupportedDeeplink.Calendar,
            "calendar_view",
        )
    val addCalendarLink =
        ArticleCard.DeeplinkLink(
            SupportedDeeplink.AddCalendarLog,
            "add_schedule_log",
        )
    val setReminderLink =
        ArticleCard.DeeplinkLink(
            SupportedDeeplink.SetReminder,
            "set_training_reminder",
        )
    /**
     * A card that matches makes HtmlLinkNavigator open the href with openUrl instead of navigating
     * in-app. It logs no click event.
     */
    val unsupportedLink =
        ArticleCard.UnsupportedLink
}

/*
 * Declares the link specs that the HTML link navigator can be given as its supported list. Each
 * Internal spec pairs a SupportedDeeplink kind with a string label, and handleSupportedLink sends
 * an Internal spec's trackingTag with the hyperlinkOpened event. unsupportedLink is the HTTPS
 * spec, which the navigator opens with openUrl instead of navigating in the app.
 */
package deeplink.links

import htmllinks.LinkSpec

import app.dogo.com.dogo_android.util.deeplink.SupportedDeeplink

object SupportedLinks {
    val articleLink =
        LinkSpec.Internal(
            SupportedDeeplink.ArticleList,
            "article_tag",
        )
    /**
     * Separate from articleLink: this one targets a single article, which the navigator checks for
     * self reference.
     */
    val articleDetailsLink =
        LinkSpec.Internal(
            SupportedDeeplink.ArticleDetails,
            "articles",
        )
    val trickLink =
        LinkSpec.Internal(
            SupportedDeeplink.TrickList,
            "trick_tag",
        )
    val trickDetailsLink =
        LinkSpec.Internal(
            SupportedDeeplink.TrickDetails,
            "tricks",
        )
    val coursesListLink =
        LinkSpec.Internal(
            SupportedDeeplink.CoursesList,
            "courses_list",
        )
    val courseOverviewLink =
        LinkSpec.Internal(
            SupportedDeeplink.CourseOverview,
            "course",
        )
    val contactUsLink =
        LinkSpec.Internal(
            SupportedDeeplink.ContactUs,
            "contact_us",
        )
    /**
     * Tracking, calendar and add-log links all resolve to tracking sub-destinations, and only the
     * add-log one opens a new entry screen.
     */
    val trackingTabLink =
        LinkSpec.Internal(
            SupportedDeeplink.Tracking,
            "tracking_tab",
        )
    val calendarLink =
        LinkSpec.Internal(
            SupportedDeeplink.Calendar,
            "calendar_view",
        )
    val addCalendarLink =
        LinkSpec.Internal(
            SupportedDeeplink.AddCalendarLog,
            "add_schedule_log",
        )
    val setReminderLink =
        LinkSpec.Internal(
            SupportedDeeplink.SetReminder,
            "set_training_reminder",
        )
    /**
     * Kept as a supported spec so that plain web links match and open in a browser rather than
     * failing as unsupported.
     */
    val unsupportedLink =
        LinkSpec.HttpsLinkSpec
}

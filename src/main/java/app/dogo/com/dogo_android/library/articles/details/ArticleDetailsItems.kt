/*
 * Collects the supported link specs for article details in one fixed list, from article and trick
 * links through course, calendar and reminder links, ending with the unsupported link.
 */
package app.dogo.com.dogo_android.library.articles.details

import htmllinks.LinkSpec
import deeplink.links.SupportedLinks

object ArticleDetailsItems {
	val items: List<LinkSpec> = listOf(
		SupportedLinks.articleLink,
		SupportedLinks.trickLink,
		SupportedLinks.contactUsLink,
		SupportedLinks.coursesListLink,
		SupportedLinks.courseOverviewLink,
		SupportedLinks.addCalendarLink,
		SupportedLinks.calendarLink,
		SupportedLinks.trackingTabLink,
		SupportedLinks.setReminderLink,
		SupportedLinks.articleDetailsLink,
		SupportedLinks.trickDetailsLink,
		SupportedLinks.unsupportedLink,
	)
}

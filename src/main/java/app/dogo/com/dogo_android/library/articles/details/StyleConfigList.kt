package app.dogo.com.dogo_android.library.articles.details

import htmllinks.LinkSpec
import htmllinks.SupportedLinks

object StyleConfigList {

    /**
     * Fixed set of link specs; getStyles hands out this same list instance on every call.
     */
    private val styles: List<LinkSpec> = listOf(
        SupportedLinks.instance.articleList,
        SupportedLinks.instance.trickList,
        SupportedLinks.instance.contactUs,
        SupportedLinks.instance.coursesList,
        SupportedLinks.instance.course,
        SupportedLinks.instance.addCalendarLog,
        SupportedLinks.instance.calendarView,
        SupportedLinks.instance.tracking,
        SupportedLinks.instance.setReminder,
        SupportedLinks.instance.articles_v3_alias,
        SupportedLinks.instance.tricks_v3_alias,
        SupportedLinks.instance.httpsLink
    )

    fun getStyles(): List<LinkSpec> {
        return styles
    }
}

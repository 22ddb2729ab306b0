/*
 * Holds one fixed list of LinkSpec values gathered from SupportedLinks and hands it out through
 * getStyles.
 */
package app.dogo.com.dogo_android.library.articles.details

import htmllinks.LinkSpec
import htmllinks.SupportedLinks

object StyleConfigList {

    /**
     * Built once, when the object is first used, and keeps these entries in the order written
     * here.
     */
    private val styles: List<LinkSpec> = listOf(
        SupportedLinks.getArticleList(),
        SupportedLinks.getTrickList(),
        SupportedLinks.getContactUs(),
        SupportedLinks.getCoursesList(),
        SupportedLinks.getCourse(),
        SupportedLinks.getAddCalendarLog(),
        SupportedLinks.getCalendarView(),
        SupportedLinks.getTracking(),
        SupportedLinks.getSetReminder(),
        SupportedLinks.getArticles(),
        SupportedLinks.getTricks(),
        SupportedLinks.getHttpsLink()
    )

    /**
     * Returns the same list instance on every call, not a copy.
     */
    fun getStyles(): List<LinkSpec> {
        return styles
    }
}

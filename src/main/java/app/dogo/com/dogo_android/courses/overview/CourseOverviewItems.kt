/*
 * Exposes a one-element list holding the HTTPS link spec.
 */
package app.dogo.com.dogo_android.courses.overview

import htmllinks.LinkSpec
import htmllinks.SupportedLinks

object CourseOverviewItems {
    val items : List<LinkSpec> = listOf(SupportedLinks.getHttpsLink())
}

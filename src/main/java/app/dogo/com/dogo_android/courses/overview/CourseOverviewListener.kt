package app.dogo.com.dogo_android.courses.overview

import app.dogo.com.dogo_android.courses.repository.CourseWithProgress
import app.dogo.com.dogo_android.tortetro.TorteTroItem

/**
 * Item callbacks from the overview list, for certificates and trainer feedback.
 */
interface CourseOverviewListener {
    fun onCertificateSelected(certificate: CourseWithProgress.Certificate)
    fun onTorteTroClick(item: TorteTroItem)
    fun onCertificateDismissed(certificate: CourseWithProgress.Certificate)
}

/*
 * Callbacks the course overview raises when a certificate is selected or dismissed and when a
 * TorteTro item is clicked, each receiving the affected item.
 */
package app.dogo.com.dogo_android.courses.overview

import app.dogo.com.dogo_android.courses.repository.CourseItem
import app.dogo.com.dogo_android.tortetro.TorteTroItem

interface CourseOverviewListener {
    fun onCertificateSelected(certificate: CourseItem.CourseCertificateInfo)
    fun onTorteTroClick(item: TorteTroItem)
    fun onCertificateDismissed(certificate: CourseItem.CourseCertificateInfo)
}

/*
 * Callback contract for reacting to share, download and click actions on course certificates and
 * items.
 */
package app.dogo.com.dogo_android.courses.overview

import app.dogo.com.dogo_android.courses.repository.CourseItem
import app.dogo.trick.TorteTroItem

interface CertificateListener {
    fun onCertificateShare(certificate: CourseItem.CourseCertificateInfo)

    fun onCertificateDownload(certificate: CourseItem.CourseCertificateInfo)

    fun onItemClick(item: TorteTroItem)
}

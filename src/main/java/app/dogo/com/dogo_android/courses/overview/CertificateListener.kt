package app.dogo.com.dogo_android.courses.overview

import app.dogo.com.dogo_android.courses.repository.CourseDetails
import app.dogo.trick.TorteTroItem

/**
 * Takes certificate share and download actions plus clicks on trainer feedback items.
 */
interface CertificateListener {
    fun onCertificateShare(certificate: CourseDetails.Certificate)

    fun onCertificateDownload(certificate: CourseDetails.Certificate)

    fun onItemClick(item: TorteTroItem)
}

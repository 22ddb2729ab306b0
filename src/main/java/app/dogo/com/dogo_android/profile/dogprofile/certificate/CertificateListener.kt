/*
 * Declares click callbacks for a certificate's image or PDF, plus back.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate

interface CertificateListener {
    fun onImageClick(certificate: Certificate)
    fun onPdfClick(certificate: Certificate)
    fun onBackClick()
}

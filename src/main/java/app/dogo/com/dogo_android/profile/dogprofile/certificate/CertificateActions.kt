/*
 * Callbacks a certificate view raises for image, PDF and back taps.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate

interface CertificateActions {
    fun onImageClick(certificate: Certificate)
    fun onPdfClick(certificate: Certificate)
    fun onBackClick()
}

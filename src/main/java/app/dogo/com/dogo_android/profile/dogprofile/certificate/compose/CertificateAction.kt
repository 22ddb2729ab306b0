/*
 * Lists the two buttons on the certificate screen, each with its own icon and label.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate.compose

enum class CertificateAction { SAVE, SHARE }

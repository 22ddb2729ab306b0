/*
 * Declares the actions a dog profile screen handles on top of FeedbackView: adding, deleting,
 * opening and sharing dogs, showing previews and certificates, and going back.
 */
package app.dogo.com.dogo_android.profile.dogprofile

import app.dogo.com.dogo_android.profile.dogprofile.certificate.Certificate
import app.dogo.com.dogo_android.profile.feedback.FeedbackView
import app.dogo.com.dogo_android.repository.domain.ProfilePreview

interface DogProfileView : FeedbackView {
    fun onAddDog()

    fun onDeleteDog()

    fun showProfilePreview(profilePreview: ProfilePreview)

    fun openDogProfile(dogId: String)

    fun onShareClicked()

    fun onBackPressed()

    fun showCertificate(certificate: Certificate)
}

/*
 * Callback contract for dog profile screen actions: back, save and delete clicks, plus opening dog
 * details by id, a profile preview, a certificate, and adding a parent; it also extends
 * FeedbackListView.
 */
package app.dogo.com.dogo_android.profile.dogprofile

import app.dogo.com.dogo_android.profile.dogprofile.certificate.Certificate
import app.dogo.com.dogo_android.profile.feedback.FeedbackListView
import app.dogo.com.dogo_android.repository.domain.ProfilePreview

interface DogProfileClickCallback : FeedbackListView {
    fun onBackClick()

    fun onSaveClick()

    fun onDeleteClick()

    fun showDogDetails(dogId: String)

    fun showProfilePreview(profilePreview: ProfilePreview)

    fun showCertificate(certificate: Certificate)

    fun showAddParent()
}

/*
 * Callback contract for a dog profile's lifecycle: loading, saving, deleting and updating a
 * DogProfile, plus loading its ProfilePreview.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit

import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.ProfilePreview

interface DogProfileListener {

    fun onProfileLoaded(dogProfile: DogProfile)
    fun onProfileSaved(dogProfile: DogProfile)
    fun onProfileDeleted(dogProfile: DogProfile)
    fun onProfileUpdated(dogProfile: DogProfile)
    fun onPreviewLoaded(profilePreview: ProfilePreview)
}

/*
 * Declares five callbacks: four hand implementers a DogProfile for load, update, delete or
 * selection events.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit

import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.ProfilePreview

interface DogProfileEditCallback {

    fun onProfileLoaded(dogProfile: DogProfile)
    fun onProfileUpdated(dogProfile: DogProfile)
    fun onProfileDeleted(dogProfile: DogProfile)
    fun onProfileSelected(dogProfile: DogProfile)
    /**
     * The only callback that receives a ProfilePreview instead of a DogProfile.
     */
    fun onPreviewLoaded(profilePreview: ProfilePreview)
}

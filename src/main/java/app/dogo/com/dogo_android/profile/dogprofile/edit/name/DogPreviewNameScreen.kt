package app.dogo.com.dogo_android.profile.dogprofile.edit.name

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import kotlinx.parcelize.Parcelize

/**
 * Editing the dog's name in the profile; [EditNameFragment] reads it as [NavigationDogEdit].
 */
@Parcelize
class DogPreviewNameScreen(val dogProfile: DogProfile) : TrackedScreenKey() {
    val dog: DogProfile
        get() = dogProfile

    override fun createFragment(): Fragment = EditNameFragment()
}

typealias NavigationDogEdit = DogPreviewNameScreen

package app.dogo.com.dogo_android.profile.parents

import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.util.navigation.AppDialogWithCallbackScreen
import kotlinx.parcelize.Parcelize

/**
 * The dog's parents (owners) in a dialog: remove a parent, invite a new one. The callback gets
 * true when the dialog closes, so the caller can reload the dog.
 */
@Parcelize
class DogParentsScreen(val dogProfile: DogProfile) : AppDialogWithCallbackScreen<Boolean>() {
    override fun createFragment(): DogParentsFragment = DogParentsFragment()
}

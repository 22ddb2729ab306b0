package v3

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.dogo.com.dogo_android.dogcreation.DogCreationActivity
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import kotlinx.parcelize.Parcelize

/**
 * Opens dog creation when the signed-in user has no dog yet; the user cannot reach the main
 * screen before one exists. The deep link, if any, is handed on so it opens after creation.
 */
@Parcelize
class ForcedDogCreationScreen(
    private val dogId: String?,
    private val isFirstScreen: Boolean = false,
    private val destination: Parcelable? = null,
) : NavigationScreen() {

    override val activityClass: Class<*>
        get() = DogCreationActivity::class.java

    override fun buildIntent(context: Context): Intent =
        super.buildIntent(context).apply {
            putExtra("dog_id", dogId)
            putExtra("is_first_screen", isFirstScreen)
            putExtra("destination_key", destination)
        }
}

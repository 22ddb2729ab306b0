/*
 * Shows a loading indicator while the view model fetches the current user's profile preview, then
 * opens the dog preview screen built by DogProfileScreenFactory. The view model's previewState
 * drives the Compose content. Success opens the preview with the profile destination taken from
 * this fragment's arguments. On error a dialog appears: retry reloads the preview, and cancel
 * opens the preview screen with no data and no destination. The "SCREEN_KEY" argument is read only
 * when the Success branch asks for the destination.
 */
package app.dogo.com.dogo_android.profile.dogprofile.transition

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.dogo.com.dogo_android.compose.AppTheme
import app.dogo.com.dogo_android.compose.LoadingIndicator
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.util.deeplink.DeeplinkRoute
import app.dogo.com.dogo_android.util.deeplink.DogProfileDestination
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showScreen
import app.dogo.com.dogo_android.util.navigation.DogProfileScreenFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.UiState

class DogPreviewTransitionFragment : Fragment() {

    private val viewModel: DogPreviewTransitionViewModel by viewModel()
    private val navigator = DogProfileScreenFactory()

    /**
     * Recomputed from arguments on every access and never cached, so each read parses the bundle
     * again.
     */
    private val screen: DogPreviewTransitionScreen
        get() {
            val arguments = arguments
            val parcelable = if (arguments != null) {
                // On API 33 and above, the typed call returns null when the stored object is of
                // another class. Older versions use the untyped call with a safe cast, which gives
                // the same null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", DogPreviewTransitionScreen::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? DogPreviewTransitionScreen
                }
            } else {
                null
            }
            // A DogPreviewScreen (a deep link into the profile) also opens this fragment; its trick
            // route is the profile's TorteTro destination. Throws if "SCREEN_KEY" holds neither.
            @Suppress("DEPRECATION")
            return parcelable ?: (arguments?.getParcelable<Parcelable>("SCREEN_KEY") as DogPreviewScreen).let { key ->
                DogPreviewTransitionScreen((key.destination as? DeeplinkRoute.TorteTro)?.let { DogProfileDestination.TorteTro(it.trickId) })
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return content {
            AppTheme {
                // Reading the collected value during composition makes the when block recompose
                // whenever the state flow emits.
                val previewState = viewModel.previewState.collectAsState().value

                when (previewState) {
                    is UiState.Error ->
                        LaunchedEffect(previewState) {
                            this@DogPreviewTransitionFragment.showErrorDialog(
                                previewState.throwable,
                                onRetry = { viewModel.loadProfilePreview() },
                                onCancel = { showPreview(null, null) },
                            )
                        }

                    is UiState.Loading -> LoadingIndicator()
                    // Opens the loaded preview as soon as it is available
                    is UiState.Success -> LaunchedEffect(previewState) {
                        // This is where screen is first evaluated, so a missing or wrong
                        // "SCREEN_KEY" argument only throws after the preview has loaded.
                        showPreview(previewState.data, screen.destination)
                    }
                    is UiState.Idle -> {}
                }
            }
        }
    }

    /**
     * Called with nulls from the error dialog's cancel path. Nothing happens if the fragment has
     * no activity.
     */
    private fun showPreview(
        profilePreview: ProfilePreview?,
        destination: DogProfileDestination?,
    ) {
        activity?.showScreen(
            navigator.createDogPreviewScreen(profilePreview, destination = destination),
        )
    }
}

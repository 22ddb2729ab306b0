/*
 * Shows a loading or error screen while a trick is fetched, then forwards to that trick's details
 * screen. The fragment reads its TrickTransitionScreen from the arguments and builds a
 * TrickTransitionViewModel keyed by that screen's trickId. The Compose content observes the view
 * model's state. On success it asks the ContentScreenFactory for a details screen wrapping the
 * item in a LibraryPlan and opens it on the activity. On error the user can retry the load or go
 * back.
 */
package app.dogo.com.dogo_android.library.tricks.transition

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.compose.ComposeScreen
import app.dogo.com.dogo_android.compose.LoadingScreen
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.com.dogo_android.util.navigation.ContentScreenFactory
import ui.createComposeView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.UiState

class TrickTransitionFragment : Fragment() {
    // Read from the fragment arguments on every access.
    private val screen: TrickTransitionScreen
        get() {
            val arguments = arguments
            // Stays null when there are no arguments or the stored value is not a
            // TrickTransitionScreen.
            var screen: TrickTransitionScreen? = null
            if (arguments != null) {
                screen =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 the typed overload returns null when the stored value has
                        // another class.
                        arguments.getParcelable("SCREEN_KEY", TrickTransitionScreen::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        arguments.getParcelable<Parcelable>("SCREEN_KEY") as? TrickTransitionScreen
                    }
            }
            // Throws if the fragment was created without a TrickTransitionScreen under SCREEN_KEY,
            // so callers must always set it before the fragment is used.
            return screen!!
        }
    /**
     * Lazy, so the arguments are read only on first use, which is after the fragment has been
     * attached.
     */
    private val propertyBundle by lazy { ContentScreenFactory(screen.source) }
    /**
     * The trick id is passed as a Koin parameter, so the view model loads exactly the trick named
     * by this screen.
     */
    private val viewModel: TrickTransitionViewModel by viewModel { parametersOf(TrickTransitionViewModel.PropertyBundle(screen.trickId)) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createComposeView {
        ComposeScreen {
            // Each new value from the state flow triggers recomposition, which picks the branch
            // below.
            val state by viewModel.trickItemState.collectAsState()
            when (val currentState = state) {
                is UiState.Idle -> Unit
                is UiState.Loading -> LoadingScreen()
                is UiState.Success -> {
                    onTrickSelected(currentState.data)
                }

                is UiState.Error ->
                    showErrorWithRetry(
                        currentState.throwable,
                        onRetry = {
                            viewModel.loadTrickItem()
                        },
                        onCancel = {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        },
                    )
            }
        }
    }

    /**
     * Passes this screen's return tags on unchanged, so the details screen can return to the same
     * place this one would.
     */
    private fun onTrickSelected(item: TrickItem) {
        val screen =
            propertyBundle.createTrickDetailsScreen(
                session = TrickDetailsPlan.LibraryPlan(item),
                fragmentReturnTag = this.screen.fragmentReturnTag,
                fragmentParentReturnTag = this.screen.fragmentParentReturnTag,
            )
        // When the fragment is not attached to an activity, the call is skipped and nothing opens.
        activity?.openScreen(screen)
    }
}

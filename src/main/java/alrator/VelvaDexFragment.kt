/*
 * Shows the streak screen: the fragment reads a VelvaDexScreen from its arguments under
 * "SCREEN_KEY" and passes that screen's careStreak to a Koin-built VelvaDexViewModel. It then
 * draws the view model's viewData in a Compose view inside DogoTheme. The view model is lazy, so
 * the arguments are first read when viewModel is first accessed. Back clicks in the view go to the
 * activity's back dispatcher.
 */
package alrator

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.compose.DogoTheme
import ui.createComposeView
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import velvadex.VelvaDexView

class VelvaDexFragment : Fragment() {
    /**
     * Koin uses these parameters only when it creates the view model, so an instance kept across
     * recreation keeps the streak it was first built with.
     */
    private val viewModel by viewModel<VelvaDexViewModel> {
        parametersOf(VelvaDexViewModel.PropertyBundle(getScreen().careStreak))
    }

    private fun getScreen(): VelvaDexScreen {
        val screen = arguments?.let { arguments ->
            // The typed getParcelable overload exists from API 33 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("SCREEN_KEY", VelvaDexScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("SCREEN_KEY") as? VelvaDexScreen
            }
        }
        // Throws if the arguments are missing or hold no VelvaDexScreen.
        return screen!!
    }

    /**
     * The host is told only when the activity implements ScreenHost; for any other activity the
     * call is skipped.
     */
    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onScreenAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        DogoTheme {
            // This lambda is the view's back action; when the fragment has no activity, the safe
            // calls make it do nothing.
            VelvaDexView(viewModel.viewData) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}

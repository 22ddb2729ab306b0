/*
 * Full-screen fragment that shows the points earned on a walk. It reads a PointsEarnedScreen from
 * its arguments under "SCREEN_KEY". The view model is created lazily from that key's walk save
 * results. Both the view's continue action and the system back press call navigator.navigateNext.
 */
package walk.pointsearned

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.feature.walk.points.presentation.ui.components.PointsEarnedView
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import fragment.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import evnenex.EvneNexViewModel

internal class PointsEarnedFragment : BaseFragment() {

    override val fullScreen: Boolean = true

    private val navigator: FragmentNavigator by NavigatorDelegate()

    private val viewModel: EvneNexViewModel by viewModel {
        // The key is read only when viewModel is first used, so the arguments must already hold it
        // by then.
        parametersOf(EvneNexViewModel.PropertyBundle(readScreenKey().walkSaveResults))
    }

    private fun readScreenKey(): PointsEarnedScreen {
        val screen = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("SCREEN_KEY", PointsEarnedScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable("SCREEN_KEY") as? PointsEarnedScreen
            }
        }
        // Throws if the arguments are missing or the key is absent or of another type.
        return screen!!
    }

    @Composable
    override fun ScreenContent() {
        PointsEarnedView(
            viewModel.uiState,
            { navigator.navigateNext() },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback goes away with the view. Back moves forward
        // in the chain instead of popping.
        requireHostActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigator.navigateNext()
        }
    }
}

/*
 * Base for fragments whose whole view is a Compose view that createComposeView builds around the
 * subclass's ScreenContent. The open flags default to false, and subclasses override the ones that
 * apply.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import ui.createComposeView

/**
 * Fragment whose view is [ScreenContent]. The flags describe how the host shows the screen.
 */
abstract class BaseComposeFragment : Fragment() {
    open val isFullScreen: Boolean = false
    open val edgeToEdge: Boolean = false
    open val isTopBarVisible: Boolean = false
    open val isToolbarVisible: Boolean = false
    open val isBackButtonShown: Boolean = false
    open val showsBottomBar: Boolean = false

    @Composable
    abstract fun ScreenContent()

    /**
     * The inflater and the container are ignored, and the view comes from the composable alone.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView { ScreenContent() }
}

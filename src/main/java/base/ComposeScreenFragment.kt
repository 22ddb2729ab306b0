package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import composeview.ComposeViewFactory

/**
 * A fragment whose whole view is the composable [ScreenContent].
 */
abstract class ComposeScreenFragment : Fragment() {

    /** True for screens that cover the whole window, bars included. */
    open val isFullScreen: Boolean = false

    @Composable
    abstract fun ScreenContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeViewFactory.create(this) { ScreenContent() }
}

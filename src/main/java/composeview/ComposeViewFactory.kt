package composeview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * Builds the root view of a fragment whose content is a composable. The composition lives as long
 * as the fragment's view.
 */
object ComposeViewFactory {

    fun create(fragment: Fragment, content: @Composable () -> Unit): ComposeView =
        ComposeView(fragment.requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(content)
        }

    fun createComposeView(fragment: Fragment, content: @Composable () -> Unit): ComposeView = create(fragment, content)
}

/*
 * Shows the Compose button preview inside a fragment; the view comes from ComposeViewFactory and
 * is wrapped in the current Material theme with surface and background both set to one colour.
 */
package app.evrorel.buttons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import q3.ButtonComposePreviewView
import composeview.ComposeViewFactory

class ButtonComposePreviewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeViewFactory.createComposeView(this) {
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                surface = Color(0xFFCDD9D6),
                background = Color(0xFFCDD9D6)
            )
        ) {
            // The click goes to the activity's back dispatcher, and if the fragment has no
            // activity the click does nothing.
            ButtonComposePreviewView(onNavigationClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            })
        }
    }
}

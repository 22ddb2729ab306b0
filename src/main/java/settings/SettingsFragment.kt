/*
 * Shows a menu of six buttons that open design preview screens or a test snackbar. The layout is
 * inflated in onCreateView into a binding that onViewCreated then wires up, so the binding must
 * exist before any listener is set. Both the system back key and the toolbar's navigation icon end
 * in finishing the host activity through one back-press callback.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.components.snackbar.showText
import app.dogo.com.dogo_android.util.extensionfunction.startScreen
import app.dogo.databinding.ButtonBarBinding
import app.resources.LayoutIds
import theme.ThemeScreen
import ui.palette.PaletteNavigationItem
import app.dogo.com.dogo_android.debug.evrorel.buttons.compose.ButtonComposePreviewScreen
import typography.TypographyScreen
import icons.IconsScreen

class SettingsFragment : Fragment() {
    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding : ButtonBarBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ButtonBarBinding.inflate gives the big timer's layout; the menu has its own with the same ids.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_design_library_menu, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            val activity = activity
            // This goes through the dispatcher, so the callback registered below handles it and
            // finishes the activity.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

// Add back press callback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            activity?.finish()
        }

        binding.fifthButton.setOnClickListener {
            // Each button reads activity at click time; if the fragment is detached it is null and
            // the click does nothing.
            val activity = activity
            activity?.startScreen(ThemeScreen())
        }

        binding.thirdButton.setOnClickListener {
            val activity = activity
            activity?.startScreen(PaletteNavigationItem())
        }

        binding.sixthButton.setOnClickListener {
            val activity = activity
            activity?.startScreen(TypographyScreen())
        }

        binding.firstButton.setOnClickListener {
            val activity = activity
            activity?.startScreen(IconsScreen())
        }

        binding.secondButton.setOnClickListener {
            val activity = activity
            activity?.startScreen(ButtonComposePreviewScreen())
        }

        binding.fourthButton.setOnClickListener {
            activity?.let { parentActivity ->
                parentActivity.showText("Hello World")
            }
        }
    }
}

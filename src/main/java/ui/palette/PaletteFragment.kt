/*
 * Fragment that inflates the toolbar-with-tabs layout and makes the toolbar's navigation icon send
 * a back press through the host activity's back dispatcher.
 */
package ui.palette

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.databinding.ToolbarTabsBinding

class PaletteFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws, and it is not cleared when the view is
     * destroyed.
     */
    private lateinit var binding: ToolbarTabsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            ToolbarTabsBinding.inflate(
                inflater, container, false
            )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is detached, activity is null and the click does nothing.
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }
}

/*
 * Shows only a toolbar whose navigation icon sends a back press to the hosting activity's
 * dispatcher.
 */
package zenlatix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.databinding.ToolbarBinding

class FenriVoFragment : Fragment() {
    private lateinit var binding: ToolbarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(view: View) {
        // Does nothing when the fragment is detached and activity is null.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}

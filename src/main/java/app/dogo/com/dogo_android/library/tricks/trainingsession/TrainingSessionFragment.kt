/*
 * A screen built from the toolbar frame layout. Its toolbar navigation button goes through the
 * activity's back handling. Each time it resumes, it asks a ScreenHost activity to update ad
 * visibility.
 */
package app.dogo.com.dogo_android.library.tricks.trainingsession

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.databinding.ToolbarFrameBinding
import host.ScreenHost

class TrainingSessionFragment : Fragment() {

    lateinit var binding: ToolbarFrameBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ToolbarFrameBinding.inflate(inflater, container, false)
        // LiveData bindings in the layout follow the view lifecycle, so they stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? ScreenHost)?.setupAdsVisibility()
    }

}

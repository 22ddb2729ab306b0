/*
 * Shows a screen built from a data-binding layout whose toolbar navigation sends a back press
 * through the activity's dispatcher. onCreateView assigns the binding before onViewCreated reads
 * it to attach the toolbar listener. On resume it tells the hosting activity the screen is
 * visible, if that activity is a RecordingHost.
 */
package app.dogo.com.dogo_android.library.tricks.trainingsession

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import host.RecordingHost
import bindings.FragmentGoodExampleNotAvailableBinding

class GoodExampleNotAvailableFragment : Fragment() {
    /**
     * Lateinit, so any read before onCreateView runs throws.
     */
    lateinit var binding: FragmentGoodExampleNotAvailableBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentGoodExampleNotAvailableBinding.inflate(inflater, container, false)
        // Tying the binding to the view lifecycle means bound observers stop when the view is
        // destroyed, even though the fragment may still exist.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * If the activity is not a RecordingHost, or is null, the safe cast skips the callback.
     */
    override fun onResume() {
        super.onResume()
        (activity as? RecordingHost)?.onScreenResumed()
    }

    private fun onNavigationClick() {
        // Going through the dispatcher lets registered back callbacks run first. Does nothing if
        // the fragment is detached.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}

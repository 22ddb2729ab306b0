/*
 * Screen that inflates the web-view layout and wires its toolbar's navigation button to the
 * activity's back dispatcher, telling a ScreenHost activity when it attaches.
 */
package embark.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.databinding.LayoutWebViewBinding
import host.ScreenHost

class EmbarkFragment : Fragment() {

    private lateinit var binding: LayoutWebViewBinding


    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutWebViewBinding.inflate(inflater, container, false)
        // Binds to the view lifecycle so observers stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Goes through the dispatcher so registered back callbacks get a chance first.
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

    }
}

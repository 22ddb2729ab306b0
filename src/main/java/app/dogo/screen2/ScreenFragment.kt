/*
 * Fragment that shows a toolbar with a back button above a text label, filled from the
 * ScreenDestination stored in its arguments under "SCREEN_KEY". onAttach notifies the activity
 * only if it implements ScreenHost. onCreateView sets binding, so binding must not be used before
 * that point.
 */
package app.dogo.screen2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.databinding.ToolbarLayoutBinding
import host.ScreenHost

class ScreenFragment : Fragment() {

    private lateinit var binding: ToolbarLayoutBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? ScreenHost)?.onScreenAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            // Going through the activity's back dispatcher lets any registered back callbacks
            // handle the press.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // The argument is read and unparcelled separately for each field.
        binding.toolbar.title = readScreenArgument<ScreenDestination>().titleString
        binding.labelText.text = readScreenArgument<ScreenDestination>().contentString
    }

    // Reads the screen destination passed in the fragment arguments
    private inline fun <reified T : TrackedScreenKey> readScreenArgument(): T {
        // If arguments are absent or hold no T, the final cast of null to the non-null T throws.
        return arguments?.let {
            // API 33 and above use the typed getParcelable; older versions read it untyped and
            // rely on the safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", T::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("SCREEN_KEY") as? T
            }
        } as T
    }
}

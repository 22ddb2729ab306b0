/*
 * Shows the profile-information form bound to the view model and, after a successful save, either
 * goes back or opens a dog profile screen. Which of the two happens depends on the optional
 * profile preview in the screen key, which is read from the arguments under "SCREEN_KEY". The
 * binding is created in onCreateView and must exist before onViewCreated wires up the toolbar and
 * the observers.
 */
package app.dogo.com.dogo_android.profile.information

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.navigation.ScreenFactory2
import app.dogo.databinding.ProfileInformationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileInformationFragment : Fragment() {

    private lateinit var binding: ProfileInformationBinding

    private val viewModel: ProfileInformationViewModel by viewModel()

    private val navigator = ScreenFactory2()

    // The typed getParcelable overload only exists from API 33 on.
    @Suppress("DEPRECATION")
    fun getScreen(): ProfileInformationScreen {
        // Missing arguments or a missing key give null here, and the !! below then throws
        // NullPointerException.
        val screen = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", ProfileInformationScreen::class.java)
            } else {
                // The safe cast turns a parcelable of another type into null, so it also ends in
                // the !! failure.
                it.getParcelable<Parcelable>("SCREEN_KEY") as? ProfileInformationScreen
            }
        }
        return screen!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ProfileInformationBinding.inflate(inflater, container, false).apply {
            setViewModel(this@ProfileInformationFragment.viewModel)
            // Using the view lifecycle stops bound LiveData updates once the view is destroyed,
            // while the fragment itself may live on.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // Each emission of success triggers navigation, and each emission of onError shows that
        // error through the activity.
        viewModel.success.observe(viewLifecycleOwner, { navigateNext() })
        viewModel.onError.observe(viewLifecycleOwner, { activity?.showError(it) })
    }


    private fun navigateNext() {
        val profilePreview = getScreen().profilePreview
        // Without a preview there is no dog profile to open, so a save just returns to the
        // previous screen.
        if (profilePreview == null) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            val screen = navigator.createDogProfileScreen(profilePreview, true)
            activity?.openScreen(screen)
        }
    }

}

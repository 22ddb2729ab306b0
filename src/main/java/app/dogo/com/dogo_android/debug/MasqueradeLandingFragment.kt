package app.dogo.com.dogo_android.debug

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.splashscreen.SplashActivity
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.databinding.DebugFragmentBinding
import common.Resource
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MasqueradeLandingFragment : Fragment() {
    /**
     * The token is read from the fragment arguments on first access to viewModel, so the arguments
     * must already hold the screen.
     */
    private val viewModel: MasqueradeLandingViewModel by viewModel<MasqueradeLandingViewModel> {
        parametersOf(getScreen().masqueradeToken)
    }

    private var binding: DebugFragmentBinding? = null

    /**
     * The host is notified before super.onAttach. Activities that are not a ScreenHost are
     * skipped.
     */
    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DebugFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // markOnboardingDone runs before SplashActivity starts, and this activity then finishes.
        viewModel.loadingState.observe(viewLifecycleOwner) { _ ->
            val intent = Intent(requireContext(), SplashActivity::class.java)
            viewModel.markOnboardingDone()
            activity?.startActivity(intent)
            activity?.finish()
        }

        // Only failures are shown. A null exception message falls back to "failed".
        viewModel.signInState.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Error) {
                activity?.showMessage(result.error.message ?: "failed")
                hideKeyboard()
            }
        }
    }

    // Reads the screen passed in the fragment arguments; a MasqueradeScreen opens this fragment too,
    // with the same token.
    private fun getScreen(): MasqueradeLandingScreen {
        val screen = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("SCREEN_KEY", Parcelable::class.java)
            } else {
                arguments.getParcelable<Parcelable>("SCREEN_KEY")
            }
        }
        // Throws if the arguments are missing or hold neither screen under SCREEN_KEY.
        return (screen as? MasqueradeScreen)?.let { MasqueradeLandingScreen(it.masqueradeToken) } ?: screen as MasqueradeLandingScreen
    }
}

/*
 * Shows a full-screen feedback dialog whose view model is built from the InAppFeedbackScreen
 * stored in the arguments under "SCREEN_KEY". The layout is bound to that view model, and the
 * fragment reacts to its events by showing errors, opening support and returning the next steps,
 * or running an in-app message. Finishing shows a toast, reports true through the callback and
 * dismisses, while the submit button only dismisses.
 */
package app.dogo.com.dogo_android.rate.feedback

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.dogo.com.dogo_android.support.launchNpsSupport
import app.dogo.com.dogo_android.util.extensionfunction.runInAppMessage
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.navigation.CallbackFragment
import app.dogo.databinding.FragmentInnAppFeedbackBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.R

class InAppFeedbackFragment : CallbackFragment<Boolean>() {

    private lateinit var binding: FragmentInnAppFeedbackBinding
    /**
     * Created lazily on first access in onCreateView, so the arguments must hold the screen by
     * then.
     */
    private val viewModel: RateFeedbackViewModel by viewModel { buildViewModelParams() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInnAppFeedbackBinding.inflate(inflater, container, false)
        binding.setFeedbackState(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitButton.setOnClickListener {
            dismiss()
        }

        viewModel.onErrorEvent.observe(viewLifecycleOwner) {
            activity?.showError(it)
        }

        viewModel.ticketEvent.observe(viewLifecycleOwner) {
            activity?.launchNpsSupport(it.config)
            viewModel.continueFlow(it.nextSteps)
        }

        viewModel.reviewRequestEvent.observe(viewLifecycleOwner) {
            // The success path runs only inside the callback given to the in-app message, not
            // straight after requesting it.
            activity?.runInAppMessage("in_app_feedback_message") {
                showSuccessAndDismiss()
            }
        }

        viewModel.completeEvent.observe(viewLifecycleOwner) {
            showSuccessAndDismiss()
        }
    }

    private fun showSuccessAndDismiss() {
        Toast.makeText(requireContext().applicationContext, R.string.in_app_feedback_success_message, Toast.LENGTH_SHORT)
            .show()
        triggerCallbacks(true)
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.FullscreenDialogTheme
    }

    /**
     * Reads the screen with the typed getParcelable on API 33 and up and with a cast below that,
     * and missing arguments or a missing screen throw at the non-null assertion. parametersOf is
     * positional, so this order is the order the view model receives.
     */
    private fun buildViewModelParams() = arguments
        ?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", InAppFeedbackScreen::class.java)
            } else {
                it.getParcelable<Parcelable>("SCREEN_KEY") as? InAppFeedbackScreen
            }
        }!!
        .let { screen -> parametersOf(screen.rating, screen.messageData, screen.extras, screen.examInfo) }
}

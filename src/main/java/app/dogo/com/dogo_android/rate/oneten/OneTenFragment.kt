/*
 * Shows a one-to-ten rating dialog built from the OneTenScreen stored in its arguments under
 * "SCREEN_KEY". A rating of 1 to 5 opens the in-app feedback screen and hands it this dialog's
 * callback listeners. A rating of 6 to 10 goes to the view model, whose success or error event
 * then drives a toast, an optional rating prompt, callbacks and dismissal.
 */
package app.dogo.com.dogo_android.rate.oneten

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.dogo.com.dogo_android.rate.feedback.InAppFeedbackFragment
import app.dogo.com.dogo_android.rate.feedback.InAppFeedbackScreen
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showScreen
import app.dogo.com.dogo_android.util.navigation.CallbackFragment
import app.dogo.databinding.OneTenRateBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.ResourceStrings
import resources.ResourceStyles
import app.dogo.screens.RatePromptV2Screen

class OneTenFragment : CallbackFragment<Boolean>() {

    private lateinit var binding: OneTenRateBinding
    /**
     * The view model is created lazily on first access, so the arguments must already hold the
     * screen by then; the first access is in onCreateView.
     */
    private val viewModel by viewModel<OneTenRateViewModel> {
        parametersOf(
            OneTenRateViewModel.Args(
                getScreen().messageData,
                getScreen().extras,
                getScreen().examInfo
            )
        )
    }

    private fun getScreen(): OneTenScreen {
        val screen = arguments?.let { arguments ->
            // The typed getParcelable overload exists only from API 33
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("SCREEN_KEY", OneTenScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("SCREEN_KEY") as? OneTenScreen
            }
        }
        // Throws if the arguments are missing or hold no OneTenScreen under that key.
        return screen!!
    }

    @JvmName("requireViewModel")
    private fun getViewModel(): OneTenRateViewModel {
        return viewModel
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        val rating = binding.ratingGroup.getRating()
        // A rating of 0, which comes back when no button is checked or a label is not a number,
        // matches neither range, so the click does nothing.
        if (rating in 1..5) {
            // Show other fragment
            val fragment = requireActivity().showScreen(
                InAppFeedbackScreen(
                    rating,
                    getScreen().messageData,
                    getScreen().extras,
                    getScreen().examInfo
                )
            ) as InAppFeedbackFragment
            // Forwarding the listeners lets whoever waits on this dialog get its result from the
            // feedback fragment after this one is dismissed.
            fragment.addCallback(*allCallbackListeners.toTypedArray())

            dismiss()
        } else if (rating in 6..10)
            // The dialog stays open here and closes only in onSubmitSuccess once successEvent
            // fires.
            getViewModel().updateAndDismiss(rating)
    }

    private fun onSubmitSuccess(it: Boolean) {
        val context = requireActivity().applicationContext
        Toast.makeText(context, ResourceStrings.feedbackSentMessage, Toast.LENGTH_SHORT).show()

        // The rating prompt opens on the activity, so it outlives this dialog's dismissal.
        if (getViewModel().shouldAskForRating()) {
            activity?.showScreen(RatePromptV2Screen(getScreen().source))
        }
        triggerCallbacks(true)
        dismiss()
    }

    private fun onSubmitError(it: Throwable) {
        activity?.showError(it)
    }

    override fun getTheme() =
        ResourceStyles.DialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = OneTenRateBinding.inflate(inflater, container, false)
        binding.setViewModel(getViewModel())
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind to views
        binding.submitButton.setOnClickListener { onCancelClicked(it) }
        binding.nextButton.setOnClickListener { onSubmitClicked(it) }
        // Both observers are tied to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        getViewModel().successEvent.observe(viewLifecycleOwner, ::onSubmitSuccess)
        getViewModel().onErrorEvent.observe(viewLifecycleOwner, ::onSubmitError)
    }
}

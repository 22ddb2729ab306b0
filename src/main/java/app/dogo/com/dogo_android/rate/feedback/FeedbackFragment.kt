/*
 * Shows a feedback dialog whose view model is built from the FeedbackScreen stored in the
 * arguments under "SCREEN_KEY". The layout is bound to that view model, and four one-shot events
 * drive the dialog: errors are shown on the activity, and a ticket request opens the NPS ticket
 * and then reports back. A confirm event shows an in-app message, and only accepting it ends in
 * success. A sent event goes to success directly. Success shows a toast, passes true to the
 * callbacks and dismisses, while the close button only dismisses.
 */
package app.dogo.com.dogo_android.rate.feedback

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.dogo.com.dogo_android.support.requestNpsTicket
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showInAppMessage
import app.dogo.com.dogo_android.util.navigation.CallbackDialogFragment
import databinding.FragmentFeedbackBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.R

class FeedbackFragment : CallbackDialogFragment<Boolean>() {

    override fun getTheme(): Int {
        return R.style.FeedbackDialogTheme
    }

    private lateinit var binding: FragmentFeedbackBinding

    /**
     * The typed getParcelable exists only from API 33 (TIRAMISU), so older versions use the
     * untyped call with a safe cast. A missing or wrongly typed argument makes the !! throw when
     * the view model is first created.
     */
    private val viewModel: FeedbackViewModel by viewModel {
        val screen = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    "SCREEN_KEY", FeedbackScreen::class.java
                )
            } else {
                arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? FeedbackScreen
            }
        )!!

        // Values are passed by position, so this order is what the Koin definition of
        // FeedbackViewModel receives.
        parametersOf(
            screen.rating,
            screen.messageData,
            screen.extras,
            screen.examInfo
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Giving the binding the view lifecycle owner lets the layout's LiveData bindings update,
        // and stop, together with the view rather than the fragment.
        binding = FragmentFeedbackBinding.inflate(inflater, container, false).apply {
            data = viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing here dismisses without triggerCallbacks, so listeners receive no true result.
        binding.closeButton.setOnClickListener { dismissOnClick(it) }

        viewModel.onErrorEvent.observe(
            viewLifecycleOwner,
            ::handleError
        )

        viewModel.npsTicketEvent.observe(
            viewLifecycleOwner,
            ::handleFeedbackAction
        )

        viewModel.showFeedbackMessageEvent.observe(
            viewLifecycleOwner,
            ::onConfirmEvent
        )

        viewModel.feedbackSentEvent.observe(
            viewLifecycleOwner,
            ::onDoneEvent
        )
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun handleError(throwable: Throwable) {
        activity?.let { showError(it, throwable) }
    }

    /**
     * If the fragment is detached, the ticket screen is not opened, but onTicketRequested still
     * runs with the reference.
     */
    private fun handleFeedbackAction(event: FeedbackViewModel.FeedbackViewModelEvent) {
        activity?.let { requestNpsTicket(it, event.ticket) }
        viewModel.onTicketRequested(event.ticketReference)
    }

    private fun onConfirmEvent(it: Boolean) {
        // The Boolean payload is ignored, and success is shown only after the user accepts the
        // in-app message.
        activity?.let { ctx -> showInAppMessage(ctx, "in_app_feedback_message", ::onConfirmAccepted) }
    }

    private fun onConfirmAccepted() {
        showSuccessAndDismiss()
    }

    private fun onDoneEvent(it: Boolean) {
        showSuccessAndDismiss()
    }

    /**
     * Both success paths end here. The toast uses the application context because the dialog is
     * dismissed right after, and the callbacks get true before dismiss.
     */
    private fun showSuccessAndDismiss() {
        Toast.makeText(
            requireContext().applicationContext, R.string.feedback_sent_message, Toast.LENGTH_SHORT
        ).show()

        this.triggerCallbacks(true)
        dismiss()
    }
}

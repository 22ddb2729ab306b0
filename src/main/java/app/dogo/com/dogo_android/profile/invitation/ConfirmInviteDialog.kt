/*
 * Builds a non-cancelable alert from the invitation held in the activity-scoped
 * InvitationViewModel, which it shares with its host.
 */
package app.dogo.com.dogo_android.profile.invitation

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.R
import app.dogo.resources.ResourceIds2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The last step of accepting an invitation: the user confirms joining the dog, and the activity
 * goes on to the dog's profile.
 */
class ConfirmInviteDialog : DialogFragment() {

    private val viewModel: InvitationViewModel by activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null until the invitation has loaded; in that case the title is null and both names in
        // the message become empty strings.
        val invitation = viewModel.getInvitation()
        // navigateNext runs only when the host is a DogInviteAcceptanceActivity; under any other
        // host the button only sets the confirmed flag.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(invitation?.dogName)
            .setMessage(getString(ResourceIds2.inviteSummary, invitation?.userName.orEmpty(), invitation?.dogName.orEmpty()))
            .setPositiveButton(R.string.general_buttons_confirm) { _, _ ->
                viewModel.confirm()
                (activity as? DogInviteAcceptanceActivity)?.navigateNext()
            }
            .setCancelable(false)
            .create()
    }
}

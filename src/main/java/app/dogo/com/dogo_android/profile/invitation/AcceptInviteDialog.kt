/*
 * Shows the loaded invitation through data binding to the activity-scoped InvitationViewModel,
 * which it shares with its host and with ConfirmInviteDialog. It closes itself when accepting
 * completes or a decline raises popBackEvent.
 */
package app.dogo.com.dogo_android.profile.invitation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.databinding.InvitationBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resource.Resource

/**
 * The invitation (who invites to which dog) with accept and decline; closes once accepted.
 */
class AcceptInviteDialog : DialogFragment() {

    private val viewModel: InvitationViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InvitationBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Lets the layout's LiveData bindings update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close it, so only the two observers below do.
        isCancelable = false
        viewModel.sending.observe(viewLifecycleOwner) {
            if (it is Resource.Completed) dismissAllowingStateLoss()
        }
        viewModel.popBackEvent.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
    }
}

/*
 * Shows an invite-family suggestion screen built from the InviteFamilySuggestionScreen stored in
 * its arguments under "SCREEN_KEY". Tapping the action button passes that screen's profile preview
 * to DogParentNavigator.startValidatedFlow, whose callback asks the view model to create invite
 * info for the current dog profile. The view model's error and invite-info events are observed and
 * shown as dialogs. Results for codes 134679 (login) and 121289 (name set) come back through
 * onActivityResult and call sendInvite again, so the invite resumes after those screens close.
 */
package app.dogo.com.dogo_android.profile.dogprofile.familysuggestion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showInviteInfoDialog
import app.dogo.com.dogo_android.util.helpers.dogparent.DogParentNavigator
import host.ScreenHost
import app.dogo.databinding.FamilySuggestionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteFamilySuggestionFragment : Fragment() {
    private val viewModel by viewModel<InviteFamilySuggestionViewModel>()
    /**
     * Lazy, so screen is read on first use rather than when the fragment is constructed.
     */
    private val parentHelper by lazy { DogParentNavigator(screen.tag, "invite_family_suggestion") }
    private lateinit var binding: FamilySuggestionBinding

    private val screen: InviteFamilySuggestionScreen
        get() {
            val screen =
                arguments?.let {
                    // API 33 and above use the typed getter; older versions use the untyped one
                    // with a safe cast, so a value of another type becomes null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("SCREEN_KEY", InviteFamilySuggestionScreen::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable<Parcelable>("SCREEN_KEY") as? InviteFamilySuggestionScreen
                    }
                }
            // The getter re-reads the arguments on each access and throws a NullPointerException
            // if they are absent, lack "SCREEN_KEY" or hold another type.
            return screen!!
        }

    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onScreenAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FamilySuggestionBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout update only while the view's lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Starts from the preview carried in the screen arguments, not from any login result.
        binding.actionButton.setOnClickListener { sendInvite(screen.profilePreview) }
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not collect duplicates.
        viewModel.onError.observe(viewLifecycleOwner) {
            activity?.showErrorDialog(it)
        }
        viewModel.inviteInfo.observe(viewLifecycleOwner) { inviteInfo ->
            activity?.showInviteInfoDialog(inviteInfo, "invite_family_suggestion")
        }
    }

    private fun sendInvite(profilePreview: ProfilePreview) {
        // 134679 must match the branch in onActivityResult so that a result from that flow resumes
        // the invite; the callback's argument supplies the dog profile for the invite.
        parentHelper.startValidatedFlow(requireActivity(), 134679, profilePreview) {
            viewModel.createInviteInfo(it.currentDogProfile)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Login flow finished
            134679 -> {
                // Cancelled or failed results are dropped without any message.
                if (resultCode == Activity.RESULT_OK) {
                    val profile =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data?.getParcelableExtra("profile_preview", ProfilePreview::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data?.getParcelableExtra<Parcelable>("profile_preview") as? ProfilePreview
                        }

                    // A result with no preview sends no invite and is reported only as a tracked
                    // error.
                    profile?.let {
                        sendInvite(it)
                    } ?: AnalyticsTracker.trackError(Exception("Send invite flow failed. Missing profile data from login screen"))
                }
            }
            // Dog parent name was set, continue with the invite
            121289 -> {
                // Null data or a missing extra count as false, so nothing happens; on success the
                // original screen preview is reused.
                if (data?.getBooleanExtra("is_name_set_key", false) == true) {
                    sendInvite(screen.profilePreview)
                }
            }
        }
    }
}

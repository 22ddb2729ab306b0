/*
 * Shows a dog's profile preview and sends the user from it to dog parents, subscription,
 * certificate, TorteTro feedback and achievement screens. The view model supplies the preview and
 * LiveData events, which onViewCreated observes and turns into screens or dialogs. The dog parent
 * flows pass through openDogParentFlow and DogParentNavigator.startValidatedFlow, and resume in
 * onActivityResult under request codes 134679 and 134680. Arguments hold a screen object read by
 * getScreen; a pending destination or pending parent flow in it is acted on once the view exists.
 */
package app.dogo.com.dogo_android.profile.dogprofile

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.compose.ComposeDefaults
import app.dogo.com.dogo_android.feature.dashboard.profile.presentation.ui.components.RendatiaAchievementsList
import app.dogo.com.dogo_android.rendatia.calendar.achievement.RendatiaGalvaRiaScreen
import app.dogo.com.dogo_android.profile.dogprofile.certificate.Certificate
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateScreen
import app.dogo.com.dogo_android.profile.dogprofile.certificate.compose.CertificateList
import app.dogo.com.dogo_android.profile.dogprofile.edit.ProfileEditScreen
import app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.InviteFamilySuggestionScreen
import app.dogo.com.dogo_android.profile.feedback.TorteTroListScreen
import app.dogo.com.dogo_android.profile.parents.DogParentsScreen
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.settings.SettingsScreen
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.TorteTroItem
import app.dogo.com.dogo_android.tortetro.TorteTroLauncher
import app.dogo.com.dogo_android.tortetro.history.TorteTroHistoryScreen
import app.dogo.com.dogo_android.util.deeplink.DogProfileDestination
import app.dogo.com.dogo_android.util.extensionfunction.*
import app.dogo.com.dogo_android.util.helpers.dogparent.DogParentNavigator
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.com.dogo_android.view.dogname.DogNameDialogScreen
import host.RecordingHost
import resource.Resource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import bindings.FragmentDogPreviewBinding
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds

/**
 * Acts as the data-binding view and list listener, so the layout's click handlers land on the
 * override methods below.
 */
class DogPreviewFragment : Fragment(), DogProfileView, ParentListAdapter.Listener {
    private lateinit var binding: FragmentDogPreviewBinding

    private val dogPreviewViewModel: DogPreviewViewModel by viewModel()
    private val sharedViewModel: DailyTrainingViewModel by sharedViewModel()
    private val torteTroLauncher = TorteTroLauncher()

    /**
     * Lazy, so getScreen reads the arguments on first use rather than during construction, before
     * any arguments are attached.
     */
    private val dogParentHelper: DogParentNavigator by lazy {
        DogParentNavigator(getScreen().tag, "profile_tab")
    }

    private val navigatorDelegate = ScreenNavigatorDelegate()
    private val navigator: FragmentNavigator by navigatorDelegate

    /**
     * Entry that may show the premium prompt first; the skip variant below is used after login or
     * for a pending flow, where the prompt is already past.
     */
    private fun showDogParentsFlow(profilePreview: ProfilePreview) = openDogParentFlow(profilePreview, true)

    private fun showDogParentsFlowSkipDialog(profilePreview: ProfilePreview) = openDogParentFlow(profilePreview, false)

    /**
     * The positive button opens subscription landing in the dog parent variant with the preview
     * and screen tag, so that flow can carry on with this dog; cancel just closes the dialog.
     */
    private fun showSubscriptionPrompt(profilePreview: ProfilePreview) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(ResourceIds.get_premium))
            .setMessage(resources.getString(ResourceIds.dog_parents_premium_message))
            .setPositiveButton(resources.getString(ResourceIds.get_premium)) { _, _ ->
                activity?.openScreen(
                    SubscriptionLandingScreen.forDogParentFlow("profile_tab", profilePreview, getScreen().tag)
                )
            }
            .setNegativeButton(ResourceIds.cancel, null)
            .show()
    }

    /**
     * Uses request code 134679, the same code onActivityResult treats as a return from login
     * before opening dog parents.
     */
    private fun requestDogParentLogin(profilePreview: ProfilePreview) {
        dogParentHelper.startValidatedFlow(
            requireActivity(),
            134679,
            profilePreview
        ) { preview ->
            showDogParents(preview.currentDogProfile)
        }
    }

    private fun requestDogParentFlow(
        loginRequestCode: Int,
        profilePreview: ProfilePreview,
        continueFlow: (ProfilePreview) -> Unit
    ) {
        // The navigator receives the activity and request code; onActivityResult in this class
        // expects a login result under that same code.
        dogParentHelper.startValidatedFlow(
            requireActivity(),
            loginRequestCode,
            profilePreview,
            continueFlow
        )
    }

    /**
     * Prefers DogProfileScreen.adoptInto on the arguments, then the parcelable under SCREEN_KEY,
     * using the typed getter on API 33 and later. The final !! throws if neither yields a screen,
     * so this must only run once arguments are set.
     */
    private fun getScreen(): DogPreviewScreen = (DogProfileScreen.adoptInto(arguments) ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getParcelable("SCREEN_KEY", DogPreviewScreen::class.java)
    } else {
        @Suppress("DEPRECATION")
        arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? DogPreviewScreen
    })!!

    private fun handleDestination(destination: DogProfileDestination) {
        when (destination) {
            // With no preview in the screen, the deep link cannot start the parent flow, so the
            // exception is recorded and shown as an error dialog instead.
            DogProfileDestination.AddParent -> {
                getScreen().preview?.let { showDogParentsFlow(it) }
                    ?: Exception("Missing profilePreview for destination: $destination").let {
                        AppLogger.record(it)
                        activity?.showErrorDialog(it)
                    }
            }
            is DogProfileDestination.TorteTro -> activity?.openScreen(TorteTroHistoryScreen(destination.trickId, "deeplink"))
            DogProfileDestination.TorteTroList -> activity?.openScreen(
                TorteTroListScreen("deeplink")
            )
        }
    }

    /**
     * Runs the destination at most once per stored screen: after handling it,
     * updateScreenArguments writes the screen back with destination cleared.
     */
    private fun handlePendingDestination() {
        getScreen().destination?.let {
            handleDestination(it)
            updateScreenArguments()
        }
    }

    private fun openProfileEdit() {
        activity?.replaceScreen(ProfileEditScreen())
    }

    /**
     * Bound to the toolbar navigation click. It records a profile tab view, then premium users
     * start a recording through the host with the shared view model's source and code 11101, while
     * everyone else goes to the normal subscription landing.
     */
    private fun handleAddDogParent(profilePreview: ProfilePreview) {
        dogPreviewViewModel.trackProfileTabView()
        if (profilePreview.userPremium) {
            (activity as? RecordingHost)?.startRecording(sharedViewModel.recordingSource, 11101)
        } else {
            activity?.openScreen(SubscriptionLandingScreen.forNormalFlow("profile_tab", getScreen().tag))
        }
    }

    private fun showDogParents(profile: DogProfile) {
        // The callback passed to showDialogScreen selects the same dog again by id.
        activity?.showDialogScreen(DogParentsScreen(profile)) {
            dogPreviewViewModel.onDogSelected(profile.id)
        }
    }

    /**
     * Does nothing when isDogParentsVisible is false. A dog with a single parent gets the invite
     * family suggestion. Otherwise a non-premium user with showSubscriptionDialog true gets the
     * premium prompt; everyone else goes through the validated login flow under 134679. Example: a
     * non-premium user with two parents sees the prompt from showDogParentsFlow, but goes straight
     * to login from the skip variant.
     */
    private fun openDogParentFlow(profilePreview: ProfilePreview, showSubscriptionDialog: Boolean) {
        if (profilePreview.isDogParentsVisible) {
            if (profilePreview.currentDogProfile.hasSingleParent()) {
                activity?.openScreen(InviteFamilySuggestionScreen("profile_tab", profilePreview))
            } else {
                if (!profilePreview.userPremium && showSubscriptionDialog) {
                    showSubscriptionPrompt(profilePreview)
                } else {
                    requestDogParentFlow(134679, profilePreview) {
                        showDogParents(it.currentDogProfile)
                    }
                }
            }
        }
    }

    private fun setupCertificateListView() {
        // Both Compose views use MaterialTheme with the shared typography so they match the rest
        // of the app.
        binding.certificateComposeView.setContent {
            MaterialTheme(typography = ComposeDefaults.typography) {
                CertificateList(dogPreviewViewModel, this)
            }
        }
    }

    private fun setupRendatiaAchievementsListView() {
        binding.rendatiaAchievementsComposeView.setContent {
            MaterialTheme(typography = ComposeDefaults.typography) {
                // The first lambda reloads achievements through the view model; the second
                // navigates to RendatiaGalvaRiaScreen with the clicked item.
                RendatiaAchievementsList(
                    dogPreviewViewModel,
                    { dogPreviewViewModel.loadRendatiaAchievements() },
                    {
                        navigator.navigateTo(
                            RendatiaGalvaRiaScreen(it, "profile_tab")
                        )
                    }
                )
            }
        }
    }

    override fun showCertificate(certificate: Certificate) {
        activity?.openScreen(CertificateScreen(certificate, "profile_tab"))
    }

    /**
     * Runs the validated flow under 134680. Anything the view model posts to inviteInfo is shown
     * as a dialog by the observer in onViewCreated.
     */
    override fun showProfilePreview(profilePreview: ProfilePreview) {
        requestDogParentFlow(134680, profilePreview) {
            dogPreviewViewModel.createInviteInfo(it.currentDogProfile)
        }
    }

    override fun onFeedbackSubmissionClicked(item: TorteTroItem) {
        // Does nothing when there is no submission, its videoUrl is empty, or the activity is not
        // a RecordingHost.
        item.submission?.let { submission ->
            if (submission.videoUrl.isNotEmpty()) {
                (activity as? RecordingHost)?.openSubmission(submission)
            }
        }
    }

    override fun onAddDog() {
        activity?.openScreen(SettingsScreen())
    }

    override fun onFeedbackSelected(item: TorteTroItem) = dogPreviewViewModel.triggerRecordingFlow(item)

    override fun onBackPressed() {
        dogPreviewViewModel.markPreviewDismissed()
    }

    override fun openDogProfile(dogId: String) {
        dogPreviewViewModel.trackDogSelected(dogId)
        dogPreviewViewModel.changeCurrentProfile(dogId)
    }

    /**
     * Only RESULT_OK under the two login request codes is handled; cancellations and other codes
     * fall through. Each branch reads the preview from the profile_preview extra, with the typed
     * getter on API 33 and later, and logs an error if it is missing. 134679 continues the parent
     * flow without the premium prompt, and 134680 resumes showProfilePreview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // returning from login before opening the dog parents screen
            requestCode == 134679 && resultCode == Activity.RESULT_OK -> {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("profile_preview", ProfilePreview::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data?.getParcelableExtra<Parcelable>("profile_preview") as? ProfilePreview
                })?.let { showDogParentsFlowSkipDialog(it) }
                    ?: AnalyticsTracker.logError(Exception("Dog parent open flow failed. Missing profile data from login screen"))
            }
            // returning from login before inviting family
            requestCode == 134680 && resultCode == Activity.RESULT_OK -> {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("profile_preview", ProfilePreview::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data?.getParcelableExtra<Parcelable>("profile_preview") as? ProfilePreview
                })?.let { showProfilePreview(it) }
                    ?: AnalyticsTracker.logError(Exception("Dog parent open flow failed. Missing profile data from login screen"))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the view model, this fragment as view and as listener, and the view lifecycle
        // owner, so LiveData-backed bindings update while the view is alive.
        binding = FragmentDogPreviewBinding.inflate(inflater, container, false).apply {
            viewModel = dogPreviewViewModel
            lifecycleOwner = viewLifecycleOwner
            view = this@DogPreviewFragment
            listener = this@DogPreviewFragment
        }
        return binding.root
    }

    /**
     * The host refresh runs on every resume, including returns from screens this fragment opened.
     */
    override fun onResume() {
        super.onResume()

        (activity as? RecordingHost)?.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // added again on each onViewCreated. A NavigateEvent from the shared view model selects
        // the dog it carries.
        sharedViewModel.profileUpdates.observe(viewLifecycleOwner) {
            if (it is Resource.NavigateEvent) {
                dogPreviewViewModel.onDogSelected(it.data.id)
            }
        }

        dogPreviewViewModel.errors.observe(viewLifecycleOwner) {
            activity?.showError(it)
        }

        dogPreviewViewModel.inviteInfo.observe(viewLifecycleOwner) {
            activity?.showInviteInfoDialog(it, "invite_family_suggestion")
        }
        dogPreviewViewModel.refreshEvents.observe(viewLifecycleOwner) {
            activity?.showDialogScreen(DogNameDialogScreen()) {
                dogPreviewViewModel.onDogNameChanged()
            }
        }
        // Null events are ignored. Premium users get the feedback launcher for the item; others
        // are sent to subscription landing.
        dogPreviewViewModel.torteTroEvents.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                if (event.isPremium) {
                    torteTroLauncher.submitFeedback(event.item)
                } else {
                    activity?.openScreen(
                        SubscriptionLandingScreen.forNormalFlow(
                            "profile_tab",
                            getScreen().tag
                        )
                    )
                }
            }
        }
        // After a successful feedback submission, the current dog is selected again, but only if a
        // preview has already loaded.
        torteTroLauncher.registerSuccess(this) {
            dogPreviewViewModel.profilePreview.value?.currentDogProfile?.id?.let {
                dogPreviewViewModel.onDogSelected(it)
            }
        }

        // A pending parent flow clears isPending on the screen and opens the flow without the
        // prompt; the non-null check on preview guards the !! below.
        if (getScreen().isPending && getScreen().preview != null) {
            getScreen().isPending = false
            showDogParentsFlowSkipDialog(getScreen().preview!!)
        }

        // Runs after the observers are registered, so events raised by the destination handling
        // are observed.
        handlePendingDestination()

        binding.toolbar.setNavigationOnClickListener {
            dogPreviewViewModel.profilePreview.value?.let { profilePreview ->
                handleAddDogParent(profilePreview)
            }
        }

        // Compose content is set last, after the binding and observers are ready.
        setupCertificateListView()
        setupRendatiaAchievementsListView()
    }

    /**
     * Marks the item reviewed and tracks the view before opening its history with the profile_tab
     * source.
     */
    override fun onFeedbackHistoryClicked(item: TorteTroItem) {
        dogPreviewViewModel.reviewTorteTro(item)
        dogPreviewViewModel.trackTorteTroView(item)
        activity?.openScreen(TorteTroHistoryScreen(item.trickId, "profile_tab"))
    }

    override fun onFeedbackListClicked() {
        activity?.openScreen(TorteTroListScreen("profile_tab"))
    }

    /**
     * Does nothing until the view model holds a preview.
     */
    override fun onAddClick() {
        dogPreviewViewModel.profilePreview.value?.let {
            requestDogParentLogin(it)
        }
    }

    override fun onShareClicked() = dogPreviewViewModel.regenerateCertificates()

    override fun onDeleteDog() = openProfileEdit()

    /**
     * Stores a copy of the screen with destination set to null under SCREEN_KEY, the key getScreen
     * falls back to, so the handled destination is not read from there again.
     */
    private fun updateScreenArguments() {
        arguments?.putParcelable(
            "SCREEN_KEY",
            getScreen().copy(destination = null)
        )
    }

    companion object
}

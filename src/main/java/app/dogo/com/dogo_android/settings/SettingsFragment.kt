/*
 * Runs the settings screen. It binds each row of a data-bound layout to a throttled click handler,
 * and those handlers log analytics, open other screens or call SettingsViewModel. It also reacts
 * to the view model's LiveData streams for one-off events, sign-out state and errors. onCreateView
 * builds the binding and attaches both view models; onViewCreated then registers the observers and
 * click listeners against the view lifecycle. Account deletion runs as confirmation dialog, then
 * verifyAccountDeletion, then deleteUserAccount. Its failures come back through errors() to
 * handleDeletionError, which offers an offline retry, restarts onboarding or shows an error dialog
 * with a retry.
 */
package app.dogo.com.dogo_android.settings

import app.dogo.analytics.AppEvents
import app.dogo.analytics.AuthEvents
import app.dogo.analytics.SocialFollowEvents
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.debug.DebugDataScreen
import app.dogo.com.dogo_android.email.EmailEntryScreen
import app.dogo.com.dogo_android.feature.subscription.cancellation.presentation.ui.SubscriptionCancelReasonKey
import app.dogo.com.dogo_android.newsletterbenefits.InviteScreenKey
import app.dogo.com.dogo_android.onboarding_v2.OnboardingScreen
import app.dogo.com.dogo_android.profile.invitation.InvitationScreen
import app.dogo.com.dogo_android.reminder.TrainingReminderScreen
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioScreen
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.repository.domain.TrainingReminderItem
import app.dogo.com.dogo_android.settings.language.LanguageScreen
import app.dogo.com.dogo_android.settings.measurement.presentation.ui.MeasurementUnitsScreen
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.support.SupportLauncher
import app.dogo.com.dogo_android.support.launchSupport
import app.dogo.com.dogo_android.tracking.UserTracker
import app.dogo.com.dogo_android.util.exceptions.UserDeletionException
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.openAppRating
import app.dogo.com.dogo_android.util.extensionfunction.openFacebookPage
import app.dogo.com.dogo_android.util.extensionfunction.openInstagramProfile
import app.dogo.com.dogo_android.util.extensionfunction.openLink
import app.dogo.com.dogo_android.util.extensionfunction.openLogin
import app.dogo.com.dogo_android.util.extensionfunction.openSubscriptionManagement
import app.dogo.com.dogo_android.util.extensionfunction.openTiktokProfile
import app.dogo.com.dogo_android.util.extensionfunction.openYoutubeChannel
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.extensionfunction.showInviteCodeDialog
import app.dogo.com.dogo_android.util.extensionfunction.showOfflineDialog
import app.dogo.com.dogo_android.util.extensionfunction.showSignOutDialog
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.com.dogo_android.util.extensionfunction.verifyAccountDeletion
import app.dogo.com.dogo_android.util.helpers.ClickThrottle
import app.dogo.com.dogo_android.util.helpers.NonDogParentHelper
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.shared.models.event.ViewSourceParam
import host.ScreenHost
import tools.ToolDestination
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.dogo.databinding.FragmentSettingsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dogo.resources.ResourceIds2
import java.net.UnknownHostException

/**
 * The two SettingsCallback overrides forward straight to the view model; the fragment hands itself
 * to the binding through setPrefsState, so the layout can reach them.
 */
class SettingsFragment : Fragment(), SettingsCallback {

    /**
     * One instance serves every row bound through setClickAction, so whatever throttling
     * runThrottled applies covers all those rows together rather than each row on its own.
     */
    private val clickDebouncer = ClickThrottle()
    private val tracker by inject<UserTracker>()
    private val viewModel by viewModel<SettingsViewModel>()
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; it is handed to
     * the binding as the training state.
     */
    private val sharedViewModel by activityViewModel<DailyTrainingViewModel>()
    /**
     * Consulted after both the notification-permission event and the permission outcome, in
     * onNotificationBundle and onPermissionOutcome.
     */
    private val permissionHelper = NonDogParentHelper()

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsBinding

    /**
     * Makes the sign-out restart in onSessionState run at most once per fragment instance, even if
     * sessionState emits true more than once.
     */
    private var alertShown: Boolean = false

    override fun onReminderItemClicked(trainingReminderItem: TrainingReminderItem) {
        viewModel.onReminderItemClicked(trainingReminderItem)
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * The order of the items array matters: onChoiceClicked maps index 0 to the first choice and
     * index 1 to the second.
     */
    private fun showChoiceDialog() {
        val items = arrayOf(getString(ResourceIds2.choiceOptionFirst), getString(ResourceIds2.choiceOptionSecond))
        MaterialAlertDialogBuilder(requireContext())
            .setItems(items, ::onChoiceClicked)
            .show()
    }

    /**
     * Confirm leads on to verification and deletion; Cancel only clears the view model's
     * deletion-in-progress flag.
     */
    private fun showDeleteAccountDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(ResourceIds2.deleteAccountTitle))
            .setMessage(resources.getString(ResourceIds2.deleteAccountMessage))
            .setPositiveButton(resources.getString(ResourceIds2.deleteAccountConfirm), ::onDeleteConfirmed)
            .setNegativeButton(ResourceIds2.cancel, ::onDeleteCancelled)
            .show()
    }

    /**
     * which is the index of the tapped item; any index other than 0 or 1 is ignored.
     */
    private fun onChoiceClicked(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> viewModel.selectFirstChoice()
            1 -> viewModel.selectSecondChoice()
        }
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) = confirmAccountDeletion()

    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) = viewModel.setDeletionInProgress(false)

    /**
     * Read from the arguments on every access, using the typed getParcelable on API 33 and above
     * and a safe cast below that. The !! throws NullPointerException when the arguments are
     * missing or yield no SettingsScreen under "SCREEN_KEY".
     */
    private val screenKey: SettingsScreen
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", SettingsScreen::class.java)
            } else {
                it.getParcelable<Parcelable?>("SCREEN_KEY") as? SettingsScreen
            }
        }!!


    /**
     * Starts onboarding and then finishes the current activity, so the settings screen does not
     * stay underneath. The flag is passed through as showErrorOnOpen.
     */
    private fun restartOnboarding(callSomethingFailedAlert : Boolean = false) {
        val intent = OnboardingScreen(showErrorOnOpen = callSomethingFailedAlert)
        activity?.startActivity(
            intent.buildIntent(requireContext())
        )
        activity?.finish()
    }

    /**
     * The order of the checks matters. A network cause gets the offline dialog first. If deletion
     * is completed or the data is already cleared, onboarding restarts with its error flag set.
     * Only the remaining failures get the error dialog with a retry.
     */
    private fun handleDeletionError(error: UserDeletionException) {
        if (error.cause is UnknownHostException) {
            activity?.let {
                it.showOfflineDialog(true, ::onOfflineRetry)
            }
        } else if (viewModel.isDeletionCompleted() || viewModel.isDataCleared()) {
            restartOnboarding(true)
        } else {
            activity?.let {
                val errorMessage = resources.getString(ResourceIds2.deleteAccountError)
                it.showErrorDialog(
                    errorMessage,
                    true,
                    ::onDeleteRetry
                )
            }
        }
    }

    /**
     * The retry calls deleteUserAccount again with an empty completion; a repeated failure comes
     * back through errors() into handleDeletionError.
     */
    private fun onOfflineRetry() = viewModel.deleteUserAccount(::onOfflineRetryDone)

    private fun onOfflineRetryDone() {}

    /**
     * Same retry path as onOfflineRetry, reached from the generic deletion error dialog.
     */
    private fun onDeleteRetry() = viewModel.deleteUserAccount(::onDeleteRetryDone)

    private fun onDeleteRetryDone() {}

    private fun startInviteFlow(dogInviteAcceptanceFlowKey: InvitationScreen) {
        val intent = dogInviteAcceptanceFlowKey.buildIntent(requireContext())
        activity?.startActivity(intent)
    }

    /**
     * The shared text is the shareText string, a space and the view model's share link, sent as
     * text/plain through a system chooser.
     */
    private fun shareApp() {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "${resources.getString(ResourceIds2.shareText)} ${viewModel.getShareLink()}")
            type = "text/plain"
        }
        activity?.startActivity(
            Intent.createChooser(intent, "...")
        )
    }

    /**
     * Wraps every row click in onClickAction so that the handler runs through clickDebouncer
     * rather than directly.
     */
    private fun View.setClickAction(codeBlock: () -> Unit) =
        setOnClickListener {
            onClickAction(codeBlock, it)
        }

    private fun onClickAction(codeBlock: () -> Unit, v: View) {
        clickDebouncer.runThrottled(codeBlock)
    }

    /**
     * Called from onViewCreated because the LiveData observers here need viewLifecycleOwner.
     */
    private fun bindClickListeners() {
        binding.settingsToolbar34.setNavigationOnClickListener(::onBackClicked)
        binding.settingsRow3.setClickAction(::openClicker)
        binding.settingsRow11.setClickAction(::manageSubscription)
        binding.settingsRow28.setClickAction(::restoreSubscription)
        binding.settingsRow29.setClickAction(::resubscribe)
        binding.settingsRow8.setClickAction(::openLanguage)
        binding.settingsRow12.setClickAction(::openMeasurementUnits)
        binding.settingsRow2.setClickAction(::openChangeEmail)
        binding.settingsRow1.setClickAction(::acceptInvite)
        binding.settingsRow31.setClickAction(::openReminderSettings)
        // The permission event and outcome observers are registered together with the click
        // listeners, so they follow the same view lifecycle.
        viewModel.notificationPermissionEvent().observe(viewLifecycleOwner) { onNotificationBundle(it) }
        viewModel.notificationPermissionOutcome().observe(viewLifecycleOwner) { onPermissionOutcome(it) }
        binding.settingsRow20.setClickAction(::rateApp)
        binding.settingsRow7.setClickAction(::openFaq)
        binding.settingsRow17.setClickAction(::openYoutube)
        binding.settingsRow16.setClickAction(::openTiktok)
        binding.settingsRow14.setClickAction(::openFacebook)
        binding.settingsRow15.setClickAction(::openInstagram)
        binding.settingsText36.setClickAction(::onVersionClicked)
        binding.settingsRow32.setClickAction(::shareWithFriends)
        binding.settingsRow4.setClickAction(::contactUs)
        binding.settingsRow9.setClickAction(::login)
        binding.settingsRow33.setClickAction(::signOut)
        binding.settingsRow6.setClickAction(::deleteAccount)
        binding.settingsRow22.setClickAction(::openRendatiaReminders)
        binding.settingsRow18.setClickAction(::openPrivacySettings)
        // Visibility is read from the tracker once, when the listeners are bound; this fragment
        // does not update it later.
        binding.settingsRow18.visibility = if (tracker.isConsentDialogEnabled()) View.VISIBLE else View.GONE
    }

    private fun openChangeEmail() = activity?.let { it.navigateTo(EmailEntryScreen()) }

    private fun acceptInvite() {
        activity?.let { activity ->
            activity.showInviteCodeDialog(::onInviteCodeEntered)
        }
    }

    private fun onInviteCodeEntered(code: String) = viewModel.acceptInviteCode(code)

    /**
     * Depends on screenKey, so it throws if the arguments lack a SettingsScreen.
     */
    private fun openReminderSettings() =
        activity?.let { it.navigateTo(TrainingReminderScreen.forDefault(screenKey.tag)) }

    /**
     * The helper runs when the let expression yields null, which includes a null bundle; a
     * non-null bundle is handed to requestNotificationPermission.
     */
    private fun onNotificationBundle(bundle: NotificationPermissionBundle?) {
        bundle?.let(viewModel::requestNotificationPermission) ?: permissionHelper.showDogParentDialogIfNeeded(requireActivity(), ::onPermissionDone)
    }

    private fun onPermissionDone() {}

    /**
     * The outcome value is not inspected; every outcome leads to the same helper check.
     */
    private fun onPermissionOutcome(state: NotificationPermissionFlowOutcome) {
        permissionHelper.showDogParentDialogIfNeeded(requireActivity(), ::onPermissionOutcomeDone)
    }

    private fun onPermissionOutcomeDone() {}

    private fun rateApp() {
        viewModel.onRateAppClicked()
        activity?.let { it.openAppRating() }
    }

    private fun openFaq() {
        viewModel.trackEvent(AppEvents.supportFaqListTapped)
        activity?.let {
            it.launchSupport("settings", SupportLauncher.PreferredScreen.Home)
        }
    }

    private fun openYoutube() {
        viewModel.trackEvent(SocialFollowEvents.youtubeFollowTapped)
        activity?.let { it.openYoutubeChannel() }
    }

    private fun openTiktok() {
        viewModel.trackEvent(SocialFollowEvents.tiktokFollowTapped)
        activity?.let { it.openTiktokProfile() }
    }

    private fun openFacebook() {
        viewModel.trackEvent(SocialFollowEvents.facebookFollowTapped)
        activity?.let { it.openFacebookPage() }
    }

    private fun openInstagram() {
        viewModel.trackEvent(SocialFollowEvents.instagramFollowTapped)
        activity?.let { it.openInstagramProfile() }
    }

    private fun onVersionClicked() = viewModel.onVersionClicked()

    private fun shareWithFriends() {
        viewModel.trackEventWithParams(AppEvents.inviteFriendsTapped.withParameters(ViewSourceParam() to "settings"))
        shareApp()
    }

    private fun contactUs() {
        viewModel.trackEventWithParams(AppEvents.contactUsTapped.withParameters(ViewSourceParam() to "settings"))
        activity?.let {
            it.launchSupport("settings", SupportLauncher.PreferredScreen.Default(null))
        }
    }

    private fun login() = openLogin(source = "settings")

    private fun signOut() {
        viewModel.trackEvent(AuthEvents.logoutTapped)
        activity?.let { it.showSignOutDialog(::confirmSignOut) }
    }

    private fun confirmSignOut() = viewModel.signOut()

    /**
     * Goes through the OnBackPressedDispatcher, so any registered back callbacks get the event
     * before the default back handling.
     */
    private fun onBackClicked(v: View) = activity?.onBackPressedDispatcher?.onBackPressed()

    /**
     * Only logs the tap and opens the confirmation dialog; nothing is deleted until the user
     * confirms and verification passes.
     */
    private fun deleteAccount() {
        viewModel.trackEvent(AppEvents.deleteAllDataTapped)
        showDeleteAccountDialog()
    }

    private fun openRendatiaReminders() = activity?.let { it.navigateTo(MelnoVioScreen("settings")) }

    private fun openPrivacySettings() {
        viewModel.onPrivacySettingsClicked()
        tracker.openConsentLayer()
    }

    private fun openClicker() = activity?.navigateTo(ToolDestination("settings"))

    private fun manageSubscription() = viewModel.manageSubscription()

    private fun restoreSubscription() {
        viewModel.trackEvent(AppEvents.restorePurchaseTapped)
        viewModel.restorePurchase()
    }

    private fun resubscribe() =
        activity?.navigateTo(SubscriptionLandingScreen.forNormalFlow("settings", screenKey.tag))

    private fun openLanguage() = activity?.let {
        it.navigateTo(LanguageScreen())
    }

    private fun openMeasurementUnits() = activity?.let { it.navigateTo(MeasurementUnitsScreen()) }

    /**
     * Handles the one-off events from viewModel.events(); each branch that needs the activity does
     * nothing if the fragment is detached.
     */
    private fun handleViewState(state: SettingsEvent) {
        when (state) {
            is SettingsEvent.ShowResultToast -> {
                if (state.isSuccess) {
                    activity?.let { it.showToast(ResourceIds2.resultSuccessMessage) }
                } else {
                    activity?.let { it.showToast(ResourceIds2.resultFailureMessage) }
                }
            }
            is SettingsEvent.OpenDogInvite -> startInviteFlow(state.flowKey)
            SettingsEvent.ShowChoiceDialog -> showChoiceDialog()
            // Like resubscribe and openReminderSettings, this passes screenKey.tag as the origin
            // of the next screen.
            SettingsEvent.OpenSubscriptionCancellation -> activity?.navigateTo(SubscriptionCancelReasonKey(screenKey.tag, "settings"))
            SettingsEvent.OpenStoreSubscriptions -> activity?.let { it.openSubscriptionManagement() }
            is SettingsEvent.OpenLink -> activity?.let { it.openLink(state.url) }
            SettingsEvent.OpenDebug -> activity?.let { it.navigateTo(DebugDataScreen()) }
        }
    }

    /**
     * verifyAccountDeletion receives runAfterVerification, which starts deletion and calls its
     * onComplete once the view model finishes.
     */
    private fun confirmAccountDeletion() = activity?.let { it.verifyAccountDeletion(::runAfterVerification) }

    /**
     * Only a true value restarts onboarding, without the error flag, and only the first time.
     */
    private fun onSessionState(isSignedOut: Boolean) {
        if (isSignedOut && !alertShown) {
            alertShown = true
            restartOnboarding()
        }
    }

    private fun runAfterVerification(onComplete: () -> Unit) = viewModel.deleteUserAccount { onComplete() }

    /**
     * Both view models and the fragment are attached to the binding. Setting lifecycleOwner lets
     * LiveData used by the layout update along with the view lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBinding.inflate(inflater, container, false).apply {
            setAccountState(viewModel)
            setTrainingState(sharedViewModel)
            lifecycleOwner = viewLifecycleOwner
            setPrefsState(this@SettingsFragment)
        }
        return binding.root
    }

    /**
     * Re-reads the user and the settings data every time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshUser()
        viewModel.refresh()
    }

    /**
     * Only activities that implement ScreenHost are notified; for any other host this is skipped.
     */
    override fun onStart() {
        super.onStart()
        (activity as? ScreenHost)?.onScreenShown()
    }

    /**
     * Observers and listeners are registered here, after the view exists. Each new view gets a
     * fresh viewLifecycleOwner, so observers from a destroyed view do not linger.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        bindClickListeners()
    }

    private fun setupObservers() {
        viewModel.events().observe(viewLifecycleOwner, ::handleViewState)
        viewModel.sessionState().observe(viewLifecycleOwner, ::onSessionState)
        viewModel.errors().observe(viewLifecycleOwner) { handleError(it) }
    }

    /**
     * Deletion failures get their own handling; every other throwable goes to the generic error
     * message.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is UserDeletionException) handleDeletionError(throwable)
        else activity?.let { it.showErrorMessage(throwable) }
    }

    /**
     * Only the codes 7001 and 10000 are handled. For 10000, RESULT_OK refreshes the user and may
     * open the invite screen, while RESULT_CANCELED is reported to the view model; other results
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7001 && resultCode == Activity.RESULT_OK) {
            viewModel.refreshUser()
        }
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            viewModel.refreshUser()
            if (viewModel.shouldShowNewsletterBenefits()) {
                activity?.navigateTo(InviteScreenKey("settings"))
            }
        }
        if (requestCode == 10000 && resultCode == Activity.RESULT_CANCELED) {
            viewModel.onAuthenticationCancelled()
        }
    }

    companion object
}

/*
 * Shows a course overview built in Compose, passing UI callbacks to CourseOverviewViewModel and
 * CertificateViewModel and turning their LiveData events into navigation, dialogs and snackbars.
 * The CourseOverviewScreen stored under "SCREEN_KEY" in the arguments supplies the course id and
 * config, which seed the view model through overviewParams when it is first accessed.
 * onViewCreated refreshes the data and registers observers tied to the view lifecycle. A TorteTro
 * click goes through triggerTorteTroFlow, comes back on torteTroFlow and is routed by state in
 * handleFeedbackAction. A completed TorteTroLauncher flow reloads the course.
 */
package app.dogo.com.dogo_android.courses.overview

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.dogo.com.dogo_android.components.snackbar.showSnackBarResource
import app.dogo.com.dogo_android.courses.overview.popup.CoursePrepareForRecordingScreen
import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.courses.repository.CourseItem
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateViewModel
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.support.SupportLauncher
import app.dogo.com.dogo_android.support.launchSupport
import app.dogo.com.dogo_android.tortetro.TorteTroItem
import app.dogo.com.dogo_android.tortetro.TorteTroLauncher
import app.dogo.com.dogo_android.tortetro.history.TorteTroHistoryScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.showDialogScreen
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.extensionfunction.shareCertificate
import app.dogo.com.dogo_android.util.extensionfunction.openUri
import app.dogo.com.dogo_android.util.extensionfunction.runWhenReady
import app.dogo.com.dogo_android.util.extensionfunction.showRetryDialog
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.view.dogname.DogNameDialogScreen
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import host.RecordingHost
import deeplink.links.HtmlLinkNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resource.Resource
import app.resources.ResourceIds

/**
 * Needs a CourseOverviewScreen in its arguments before anything touches screen, the view model or
 * the callbacks; otherwise the screen getter throws.
 */
class CourseOverviewFragment : Fragment() {

    /**
     * Koin builds the view model lazily on first access and passes a PropertyBundle read from the
     * arguments as its parameter, so that first access must come after the arguments are set.
     */
    private val courseOverviewViewModel by viewModel<CourseOverviewViewModel> {
        parametersOf(overviewParams())
    }

    /**
     * Extracts certificate bitmaps and reports the outcome through uriEvents and errorEvents,
     * which onViewCreated observes.
     */
    private val certificateViewModel by viewModel<CertificateViewModel>()

    /**
     * Created with the fragment; its completion callback is registered in onViewCreated and it
     * receives items in forwardFeedback.
     */
    private val torteTroCoordinator = TorteTroLauncher()

    /**
     * Built once, on the first URL the screen asks to open.
     */
    private val courseOverviewTracker by lazy { createTracker() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        content {
            app.dogo.com.dogo_android.compose.ComposeScreen {
                app.dogo.com.dogo_android.courses.overview.compose.CourseOverviewScreen(
                    viewModel = courseOverviewViewModel,
                    certificateViewModel = certificateViewModel,
                    callback =
                        object : CourseOverviewView {
                            // Marks this course as focused, then returns to the main screen only
                            // when hosted by MainScreenActivity; other hosts just get the focus
                            // flag.
                            override fun refreshContent() {
                                courseOverviewViewModel.setThisCourseAsFocused()
                                (activity as? MainScreenActivity)?.returnToMainScreen()
                            }

                            override fun onOpenUrl(url: String) {
                                // screen.tag is passed for both of the last two arguments.
                                courseOverviewTracker.handleUrl(url, activity, screen.tag, screen.tag)
                            }

                            override fun onBackClick() {
                                goBack()
                            }

                            override fun openArticle(articleId: String) {
                                // The screen view is tracked before the support article takes
                                // over.
                                courseOverviewViewModel.trackScreenView()
                                openSupportArticle(articleId)
                            }

                            // A certificate click opens the support chat, not the certificate
                            // itself.
                            override fun onCertificateClick() {
                                openSupportChat()
                            }

                            override fun openCourseList() {
                                activity.navigateTo(CoursesListScreen.forDashboard("course_overview"))
                            }

                            override fun onCertificateSelected(certificate: CourseItem.CourseCertificateInfo) {
                                courseOverviewViewModel.trackCertificateShare()
                                // Shares by the PDF URL, while a dismissal below works from the
                                // image URL instead.
                                activity?.shareCertificate(certificate.certificatePdfUrl)
                            }

                            override fun onCertificateDismissed(certificate: CourseItem.CourseCertificateInfo) {
                                courseOverviewViewModel.trackCertificateSave()
                                // The extracted result comes back through
                                // certificateViewModel.uriEvents into openUri, or through
                                // errorEvents into showLoadError.
                                certificateViewModel.extractBitmapForSharing(certificate.certificateImageUrl)
                            }

                            override fun onTorteTroClick(item: TorteTroItem) {
                                courseOverviewViewModel.triggerTorteTroFlow(item)
                            }

                            override fun onDismissed() {
                            }

                            override fun setLoadingState(newState: Boolean) {
                                // Loading state is kept in the view model, so the Compose screen
                                // reads it back from there.
                                courseOverviewViewModel.setLoading(newState)
                            }
                        },
                    initialCourseColorHex = screen.courseColorHex ?: "#00000000",
                    elementOfFocus = screen.elementsOfFocus,
                )
            }
        }

    override fun onResume() {
        // Each resume asks a RecordingHost activity to get recording ready; any other host is left
        // alone.
        super.onResume()
        (activity as? RecordingHost)?.ensureRecordingReady()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the back stack, so the course data
        // is reloaded each time.
        courseOverviewViewModel.refresh()
        // All observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // and are registered again when it is recreated.
        courseOverviewViewModel.isFocused.observe(viewLifecycleOwner, ::showSnackbar)
        courseOverviewViewModel.popUpState.observe(viewLifecycleOwner, ::handleViewEvent)
        // When a TorteTro flow completes, the course is reloaded so item states reflect the new
        // submission.
        torteTroCoordinator.registerCompletion(this) { reloadOnRetry() }
        certificateViewModel.uriEvents.observe(viewLifecycleOwner, ::openUri)
        certificateViewModel.errorEvents.observe(viewLifecycleOwner, ::showLoadError)
        courseOverviewViewModel.onLoadError.observe(viewLifecycleOwner, ::handleLoadError)
        courseOverviewViewModel.toggleError.observe(viewLifecycleOwner, ::showError)
        courseOverviewViewModel.isProcessing.observe(viewLifecycleOwner, ::showNameDialog)
        courseOverviewViewModel.torteTroFlow.observe(viewLifecycleOwner, ::handleFeedbackEvent)
    }

    /**
     * Only links listed in CourseOverviewItems.items are handled, tagged with the
     * "course_overview" source and checked with no validation rules.
     */
    private fun createTracker(): HtmlLinkNavigator =
        HtmlLinkNavigator(
            supportedLinks = CourseOverviewItems.items,
            source = "course_overview",
            validationRules =
                HtmlLinkNavigator
                    .ValidationRules
                    .NoRules,
        )

    /**
     * Reads the bundle again on every access. API 33 and later use the typed getParcelable; older
     * versions use the untyped call with a safe cast, so a wrong type becomes null there.
     */
    private val screen: CourseOverviewScreen
        get() {
            val appScreen: AppScreen? =
                arguments?.let { bundle ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable("SCREEN_KEY", CourseOverviewScreen::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>("SCREEN_KEY") as? CourseOverviewScreen
                    }
                }
            // Throws NullPointerException when there are no arguments, the key is missing or the
            // safe cast failed.
            return appScreen!! as CourseOverviewScreen
        }

    companion object {
        /**
         * For example, true gives ResourceIds.enabledMessage and false gives
         * ResourceIds.disabledMessage.
         */
        fun messageResId(newState: Boolean) =
            if (newState) ResourceIds.enabledMessage else ResourceIds.disabledMessage
    }

    private fun showSnackbar(newState: Boolean) {
        // Does nothing when the fragment is detached, because activity is null then.
        activity?.run {
            showSnackBarResource(messageResId(newState))
        }
    }

    private fun handleViewEvent(event: CourseOverviewViewModel.PopUpData) {
        // Any popUpState emission has an effect only under MainScreenActivity; runWhenReady holds
        // back the focus-and-return step until the activity is ready.
        when (activity) {
            is MainScreenActivity -> {
                activity?.run {
                    runWhenReady {
                        courseOverviewViewModel.setThisCourseAsFocused()
                        (activity as? MainScreenActivity)?.returnToMainScreen()
                    }
                }
            }
        }
    }

    private fun goBack() {
        // Uses the back dispatcher so that registered back callbacks can still take the press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun reloadOnRetry() {
        courseOverviewViewModel.refresh()
    }

    private fun openUri(uri: Uri) {
        activity?.run {
            // Inside run, this.openUri resolves to the Activity extension imported above, not to
            // this private method, so it does not recurse.
            this.openUri(uri)
        }
    }

    private fun openSupportChat() {
        activity?.run {
            // Both support entry points use the source "course_overview" and differ only in the
            // preferred screen.
            launchSupport(
                viewSource = "course_overview",
                preferredScreen = SupportLauncher.PreferredScreen.Chat(),
            )
        }
    }

    private fun openSupportArticle(article: String) {
        activity?.run {
            launchSupport(
                viewSource = "course_overview",
                preferredScreen = SupportLauncher.PreferredScreen.Article(article),
            )
        }
    }

    private fun showLoadError(throwable: Throwable) {
        // A certificate failure shows a plain error dialog, while a course load failure gets retry
        // and back options in handleLoadError.
        activity?.showErrorDialog(throwable)
    }

    private fun handleLoadError(throwable: Throwable) {
        // Retry reloads the course; the other choice leaves the screen through the back
        // dispatcher.
        showRetryDialog(throwable, ::retryLoad, ::goBackFromError)
    }

    private fun retryLoad() {
        courseOverviewViewModel.refresh()
    }

    private fun goBackFromError() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The view model factory calls this, so it reads screen and needs the arguments to be present.
     */
    private fun overviewParams(): CourseOverviewViewModel.PropertyBundle =
        CourseOverviewViewModel.PropertyBundle(
            screenConfig = screen.screenConfig,
            courseId = screen.courseId,
        )

    private fun showError(throwable: Throwable) {
        activity?.showErrorDialog(throwable)
    }

    private fun showNameDialog(newState: Boolean) {
        // The dog-name dialog opens on every isProcessing emission, true or false; confirming a
        // name reloads the course.
        activity?.showDialogScreen(DogNameDialogScreen()) {
            onDogNameConfirmed()
        }
    }

    private fun onDogNameConfirmed() {
        courseOverviewViewModel.refresh()
    }

    private fun handleFeedbackEvent(event: CourseOverviewViewModel.TorteTroFlowData?) {
        // Null events are skipped, so only a populated TorteTroFlowData gets routed.
        event?.let { handleFeedbackAction(it.item, it.action) }
    }

    private fun handleFeedbackAction(
        item: TorteTroItem,
        action: TorteTroStateMapper.TorteTroState,
    ) {
        when (action) {
            // A reviewed item sends its review and then opens the history screen for that trick
            // description.
            TorteTroStateMapper.TorteTroState.ReviewedState -> {
                courseOverviewViewModel.submitFeedbackReview(item)
                activity?.navigateTo(TorteTroHistoryScreen(item.trickDescription, "course_overview"))
            }

            TorteTroStateMapper.TorteTroState.ReadyState -> {
                // Both the open and the secondary action are tracked before any dialog appears or
                // the item is forwarded.
                courseOverviewViewModel.trackItemOpened(item)
                courseOverviewViewModel.trackItemSecondaryAction(item)
                // When recording is blocked, or remote config turns the preparation off, the
                // prepare-for-recording dialog is skipped and the item is forwarded at once.
                if (courseOverviewViewModel.isPreferenceEnabled() || !service.shouldPrepareForRecording()) {
                    forwardFeedback(item)
                } else {
                    // Onboarding is marked as seen before the dialog appears. The dialog callback
                    // forwards the item it returns, not the original item.
                    courseOverviewViewModel.setOnboardingSeen()
                    activity?.showDialogScreen(
                        CoursePrepareForRecordingScreen(item),
                    ) { confirmedItem ->
                        forwardFeedback(confirmedItem)
                    }
                }
            }

            is TorteTroStateMapper.TorteTroState.LockedState -> {
                // A locked item only tracks the primary action and shows a message; nothing is
                // forwarded.
                courseOverviewViewModel.trackItemPrimaryAction(item)
                activity?.showMessage(ResourceIds.feedbackLockedMessage)
            }

            TorteTroStateMapper.TorteTroState.PremiumLockedState -> {
                // This is null while results are not loaded; unlocked quizzes mean a subscription.
                // Only an explicit true shows the "subscription active" message; null or false
                // opens the subscription landing screen.
                val hasSubscription =
                    (courseOverviewViewModel.results.value as? Resource.Completed)?.data?.areQuizzesLocked?.not()
                // For example, Completed with areQuizzesLocked false gives true and shows the
                // message; areQuizzesLocked true gives false, and a result still loading gives
                // null, so both open the landing screen.
                if (hasSubscription == true) {
                    activity?.showMessage(ResourceIds.subscriptionActiveMessage)
                } else {
                    courseOverviewViewModel.trackItemSecondaryAction(item)
                    // The return tag lets the subscription flow come back to this screen.
                    activity.navigateTo(
                        SubscriptionLandingScreen.forNormalFlow(
                            source = "course_overview",
                            fragmentReturnTag = screen.tag,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Injected lazily by Koin; the ReadyState branch first needs it, to decide whether to skip the
     * preparation dialog.
     */
    private val service: RemoteConfigService by inject()

    private fun forwardFeedback(item: TorteTroItem) {
        // The launcher's completion callback from onViewCreated then reloads the course.
        torteTroCoordinator.submitFeedback(item)
    }
}

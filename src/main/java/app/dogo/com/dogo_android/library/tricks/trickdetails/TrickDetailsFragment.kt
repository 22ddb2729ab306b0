/*
 * Shows a trick's details screen and sends the start button to a timer, a rating screen or back
 * out, as the view model decides. The fragment reads its TrickDetailsScreen from the arguments,
 * builds its view model from that session's trick item, and binds the view model and itself as
 * presenter into the layout. Pager adapter calls follow the fragment's lifecycle: resume on start,
 * pause on stop, release when the view is destroyed or an action is taken. While the clicker
 * tooltip is shown, the clicker button is lifted above a visible overlay and disabled until the
 * tooltip is dismissed.
 */
package app.dogo.com.dogo_android.library.tricks.trickdetails

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.library.tricks.bigtimer.TrickBigTimerScreen
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateRouter
import app.dogo.com.dogo_android.library.tricks.trainingsession.TrainingGoodExampleScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tutorials.clicker.ClickerIntroductionScreen
import app.dogo.com.dogo_android.util.extensionfunction.createClickableTooltip
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.openArticle
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.resetScroll
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.helpers.VolumeHelper
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.resources.AppColors
import app.resources.ResourceIds
import app.dogo.databinding.TrickDetailsBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import host.RecordingHost

class TrickDetailsFragment : Fragment(), TrickDetailsCallbacks, TrickDetailsCallback {

    private lateinit var binding: TrickDetailsBinding
    /**
     * The argument is read again on every access: typed getParcelable from API 33 on, the
     * deprecated untyped call with a safe cast below it; the !! makes a missing or wrongly typed
     * argument throw instead of yielding null.
     */
    val screen: TrickDetailsScreen
        get() =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable(
                        "SCREEN_KEY",
                        TrickDetailsScreen::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? TrickDetailsScreen
                }
            )!!
    /**
     * Built lazily on first access, so the arguments must already be set; it gets the trick item
     * and that item's contentId as parameters.
     */
    val viewModel: TrickDetailsViewModel by viewModel {
        parametersOf(screen.session.trickItem, screen.session.trickItem.contentId)
    }

    /**
     * Koin's sharedViewModel scopes this to the activity, so other fragments of the same activity
     * get the same instance.
     */
    val sharedViewModel: DailyTrainingViewModel by sharedViewModel()
    /**
     * Lazy, because requireContext only works once the fragment is attached.
     */
    private val clickerHelper by lazy { VolumeHelper(requireContext()) }
    private val rateScreenModel by lazy { TrickRateRouter("library_tab") }

    override fun onAttach(context: android.content.Context) {
        (activity as? RecordingHost)?.onFragmentAttached()
        // The host is told before the base attach runs.
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false since the fragment manager adds the returned root itself.
        binding = TrickDetailsBinding.inflate(inflater, container, false)
        binding.setTrickUiState(viewModel)
        binding.setTrickPresenter(this)
        // Tying bindings to the view's lifecycle stops LiveData updates once the view is gone,
        // even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        (binding.pager.adapter as? TrickDetailsPagerAdapter<*>)?.release()
        // Clearing the adapter after release keeps the pager from holding it past this view.
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        (binding.pager.adapter as? TrickDetailsPagerAdapter<*>)?.resume()
    }

    override fun onStop() {
        super.onStop()
        (binding.pager.adapter as? TrickDetailsPagerAdapter<*>)?.pause()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. It
        // hides the keyboard and lets the press go on, so back (the arrow's too) leaves the screen.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            hideKeyboard()
            // Disabling first makes the re-dispatched press skip this callback; without it the
            // press would come back here and loop.
            isEnabled = false
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }

        viewModel.clickerIntroRequested.observe(viewLifecycleOwner) {
            activity?.openScreen(ClickerIntroductionScreen("trick_details"))
        }

        // Opens the good-example screen with the trick's contentId, how many good-example videos
        // it has, and the screen tag.
        binding.difficultyChip.setOnClickListener {
            viewModel.prepareTrainingExample("library_tab")
            activity?.openScreen(
                TrainingGoodExampleScreen(
                    screen.session.trickItem.contentId,
                    screen.session.trickItem.goodExampleVideoIds.size,
                    screen.tag,
                ),
            )
        }
        viewModel.articleClicks.observe(viewLifecycleOwner) { articleId ->
            requireActivity().openArticle(articleId)
        }
        binding.startButton.setOnClickListener {
            onActionClicked()
        }
        // When shown, a tooltip click lifts the card and a dismiss flattens it; when not shown,
        // the tooltip is marked seen straight away.
        if (viewModel.shouldShowClickerTooltip()) {
            createClickableTooltip(
                this,
                binding.spacer,
                viewModel,
            ).apply {
                setOnBalloonClickListener { raiseCard() }
                setOnBalloonDismissListener { flattenCard() }
            }
        } else {
            viewModel.markClickerTooltipSeen()
        }

        // The event's value is ignored; any shared event shows the low-volume warning.
        sharedViewModel.sharedEvents.observe(viewLifecycleOwner) {
            clickerHelper.showLowVolumeWarning()
        }

        // The dialog names the error; retry asks the view model again, and cancel leaves the
        // screen.
        viewModel.errors.observe(viewLifecycleOwner) { e ->
            showErrorDialog(
                e,
                onRetry = { viewModel.retry() },
                onCancel = { navigateBack() },
            )
        }
    }

    private fun setControlsEnabled(active: Boolean) {
        // Returns early when the state is unchanged, so a second call with the same value leaves
        // the overlay and status bar color alone.
        if (binding.clickerButton.isEnabled == active) return
        binding.clickerButton.isEnabled = active
        binding.overlay.visibility =
            if (active) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // The status bar color follows the controls: active color when enabled, inactive color
        // while the overlay covers the screen.
        val colorRes = if (active) AppColors.statusBarActive else AppColors.statusBarInactive
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun openBigTimer() {
        viewModel.prepareBigTimer()
        activity?.openScreen(
            TrickBigTimerScreen(
                screen.session,
                screen.tag,
                screen.fragmentParentReturnTag,
                "library_tab",
            ),
        )
    }

    /**
     * The pager adapter is released first, whichever of the three actions follows.
     */
    private fun onActionClicked() {
        (binding.pager.adapter as? TrickDetailsPagerAdapter<*>)?.release()
        // The when covers every Action, so a new constant must get a branch here.
        when (viewModel.nextAction()) {
            TrickDetailsViewModel.Action.TIMED -> openBigTimer()
            TrickDetailsViewModel.Action.RATED -> openRateScreen()
            TrickDetailsViewModel.Action.PAUSED -> navigateBack()
        }
    }

    private fun openRateScreen() {
        viewModel.prepareRateScreen()
        // Without a dog profile the rating screen can't be built, so the failure is logged and a
        // generic error message is shown.
        val dogProfile = sharedViewModel.dogProfile
        if (dogProfile != null) {
            val rateScreen =
                rateScreenModel.createEvaluationScreen(
                    TrickPlan.LibraryPlan(screen.session.trickItem),
                    null,
                    screen.tag,
                    screen.fragmentParentReturnTag,
                    dogProfile,
                )
            activity?.openScreen(rateScreen)
        } else {
            AnalyticsTracker.logError(Exception("Dog profile is null"))
            activity?.showMessage(ResourceIds.errorMessage)
        }
    }

    // Lifts the card above the tooltip overlay while the tooltip is shown
    private fun raiseCard() {
        setControlsEnabled(false)
        // Removing the outline drops the shadow that the large elevation would otherwise cast; the
        // elevation puts the button above the overlay.
        binding.clickerButton.outlineProvider = null
        binding.clickerButton.elevation = 1000f
    }

    /**
     * Undoes raiseCard: controls back on, the bounds outline restored and elevation reset to zero.
     */
    private fun flattenCard() {
        setControlsEnabled(true)
        binding.clickerButton.outlineProvider = ViewOutlineProvider.BOUNDS
        binding.clickerButton.elevation = 0f
    }

    override fun stopTimerIfRunning() {
        // Only a running timer is stopped and its flag cleared; otherwise nothing happens.
        viewModel.takeIf { it.isTimerRunning() }?.run {
            stopTimer()
            setTimerRunning(false)
        }
    }

    override fun onVideoPlay() {
        // Each video start may show the low-volume message through the clicker helper.
        clickerHelper.showLowVolumeMessage(ResourceIds.lowVolumeMessage)
    }

    override fun resetPagerScroll() {
        binding.pager.resetScroll()
    }
}

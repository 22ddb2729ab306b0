/*
 * Runs one daily workout session screen. It reads a DailyWorkoutScreen from the arguments, uses
 * its workout to build the session view model, and binds that model and this fragment into the
 * layout. It also forwards pause and resume to the model, watches it for errors and results, and
 * hands each result to a navigation chain. An optional pair of tooltips is shown in order: the
 * first tip's button sets tipShown, dismisses it and opens the second. The reset and restore
 * helpers switch elevations and, through updateChromeState, the header, footer and status bar.
 */
package app.dogo.com.dogo_android.dailyworkout.session

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.streak.NextScreenRouter
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.createCompactTooltipBalloon
import app.dogo.com.dogo_android.util.extensionfunction.createTooltipBalloon
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showExitTrainingDialog
import app.dogo.com.dogo_android.util.helpers.VolumeHelper
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonInitializedListener
import com.skydoves.balloon.showAlignBottom
import com.skydoves.balloon.showAlignTop
import app.dogo.databinding.DailyWorkoutSessionBinding
import bindings.TooltipWorkoutClickerBinding
import bindings.TooltipWorkoutTrickBinding
import host.ScopeFragmentHost
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.R

class WorkoutSessionFragment : Fragment(),
    TrickPagerAdapter.ClickListener {

    // Read from the arguments on every access.
    private val screen: DailyWorkoutScreen
        get() {
            // On API 33 and above the typed getParcelable is used; older versions read it untyped
            // and use a safe cast. A missing bundle, missing key or wrong type all end at the !!
            // below and throw.
            val arguments = arguments
            val parcelable = if (arguments != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", DailyWorkoutScreen::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? DailyWorkoutScreen
                }
            } else {
                null
            }
            return parcelable!!
        }

    private val viewModel: DailyWorkoutSessionViewModel by viewModel {
        // The view model is created lazily with the screen's workout, so the arguments must hold
        // SCREEN_KEY before the model is first used.
        parametersOf(screen.workout)
    }

    private val helpers: VolumeHelper by lazy {
        // Lazy because requireContext only works while attached; the first use comes from
        // onSessionUpdated.
        VolumeHelper(requireContext())
    }

    val sharedViewModel: DailyTrainingViewModel by activityViewModel()

    private val streakMapper = NextScreenRouter()

    private val navigatorDelegate = ScreenNavigatorDelegate()

    /**
     * The navigator is delegated to navigatorDelegate.
     */
    private val navigator: FragmentNavigator by this@WorkoutSessionFragment.navigatorDelegate

    private lateinit var binding: DailyWorkoutSessionBinding

    // Set while moving from the first tip to the second so the header stays disabled.
    private var tipShown = false

    private var firstTip: Balloon? = null
    private var secondTip: Balloon? = null

    override fun onAttach(context: Context) {
        (activity as? ScopeFragmentHost)?.scopeForFragment()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DailyWorkoutSessionBinding.inflate(layoutInflater, container, false)
        // Uses the view lifecycle so data bound in the layout stops updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setSession(viewModel)
        // The fragment is passed as the layout's TrickPagerAdapter.ClickListener.
        binding.setSessionItem(this)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mToolbar.setNavigationOnClickListener(::onNavigationClick)
        addBackPressCallback { onBackPressed(it) }

        // The first tip is shown only when the view model allows it; the second tip is reached
        // only from the first tip's button.
        if (viewModel.shouldShowFirstTip())
            showFirstTip()

        viewModel.onError.observe(viewLifecycleOwner, ::onLoadError)

        // Both observers use the view lifecycle owner, so they are removed with the view.
        sharedViewModel.results().observe(viewLifecycleOwner, ::onSessionUpdated)
        viewModel.results().observe(viewLifecycleOwner, ::onResultReceived)
    }

    override fun onTrickSelected() {
        // The last trick is done: the timer stops and the session is saved.
        viewModel.stop()
        viewModel.retry()
    }

    private fun onNavigationClick(view: View) {
        showExitConfirmation()
    }

    private fun onBackPressed(callback: OnBackPressedCallback) {
        // Back dismisses the second tip if it is showing, then the first, and only with neither
        // showing asks to exit.
        if (secondTip?.isShowing == true) {
            secondTip?.dismiss()
        } else if (firstTip?.isShowing == true)
            firstTip?.dismiss()
        else
            showExitConfirmation()
    }

    private fun onLoadError(it: Throwable) {
        showErrorDialog(
            getString(R.string.error_message_try_again_later),
            ::retryLoad,
            ::goBack
        )
    }

    private fun retryLoad() {
        viewModel.retry()
    }

    private fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onSessionUpdated(it: DailyTrainingViewModel.Result) {
        // The pager advances only when the shared result is true. The volume check runs either way.
        if (it.value)
            binding.mViewPager.setCurrentItem(binding.mViewPager.currentItem + 1, true)
        helpers.showLowVolumeWarning()
    }

    private fun onResultReceived(it: DailyWorkoutSessionViewModel.Result) {
        // The parent return tag is used twice: in the bundle for building the screens, and as the
        // return point of the chain.
        navigator.navigateChain(
            streakMapper.buildNextScreens(
                NextScreenRouter.NextScreenBundle(
                    it.streakData,
                    screen.fragmentParentReturnTag,
                    "workout",
                    NextScreenRouter.NavigationSource.Workout
                )
            ),
            screen.fragmentParentReturnTag
        )
    }

    private fun resetHeaderElevation() {
        updateChromeState(false)
        // Gives the header the standard elevation and removes its outline.
        binding.mContainer.elevation = requireContext().resources.getDimension(R.dimen.elevation)
        binding.mContainer.outlineProvider = null
    }

    private fun resetPagerElevation() {
        updateChromeState(false)
        binding.mOverlay.elevation = requireContext().resources.getDimension(R.dimen.elevation)
        binding.mViewPager.elevation = requireContext().resources.getDimension(R.dimen.elevation)
        binding.mViewPager.outlineProvider = null
        binding.mOverlay.outlineProvider = null
    }

    private fun showExitConfirmation() {
        activity?.showExitTrainingDialog(message = R.string.workout_exit_message) {
            exitSession()
        }
    }

    private fun restoreHeaderElevation() {
        updateChromeState(true)
        binding.mContainer.elevation = 0f
        binding.mContainer.outlineProvider = ViewOutlineProvider.BOUNDS
    }

    private fun restorePagerElevation() {
        updateChromeState(true)
        binding.mOverlay.elevation = 0f
        binding.mViewPager.elevation = 0f
        binding.mOverlay.outlineProvider = ViewOutlineProvider.BOUNDS
        binding.mViewPager.outlineProvider = ViewOutlineProvider.BOUNDS
    }

    private fun updateChromeState(state: Boolean) {
        // Skips the work when the header already has the requested state. It also refuses to
        // re-enable while tipShown is set. Example: the first tip's button sets tipShown, and its
        // dismiss listener calls updateChromeState(true). The header stays disabled and the footer
        // stays visible, though elevation and outline are still restored.
        if (binding.mContainer.isEnabled == state || state && tipShown)
            return
        binding.mContainer.isEnabled = state
        // Enabling the chrome hides the footer, and disabling it shows the footer again. The
        // status bar colour follows the same state.
        binding.mFooter.isGone = state
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), if (state) R.color.status_bar_active else R.color.status_bar_inactive)
    }

    private fun exitSession() {
        // The keyboard is hidden before popping the screen.
        hideKeyboard()
        navigator.goBack()
    }

    private fun showFirstTip() {
        val tipBinding = TooltipWorkoutClickerBinding.inflate(layoutInflater, null, false)
        val tip = createCompactTooltipBalloon(tipBinding.root)
        firstTip = tip
        tip.apply {
            onBalloonInitializedListener = OnBalloonInitializedListener { onFirstTipClicked(it) }
            setOnBalloonDismissListener { onFirstTipDismissed() }
        }
        tipBinding.button.setOnClickListener { onFirstTipButtonClicked(tip, it) }

        // 16 dp converted to pixels, e.g. 32 px at a display density of 2.0, used as the tip's
        // vertical offset below the guideline.
        val topMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            resources.displayMetrics
        ).toInt()
        binding.mGuideline.showAlignBottom(tip, 0, topMargin)
    }

    private fun onFirstTipClicked(it: View) {
        resetHeaderElevation()
    }

    private fun onFirstTipDismissed() {
        firstTip = null
        restoreHeaderElevation()
    }

    private fun onFirstTipButtonClicked(tip: Balloon, it: View) {
        // Must be set before dismiss, so the dismiss listener's restoreHeaderElevation leaves the
        // header disabled for the second tip.
        tipShown = true
        tip.dismiss()
        showSecondTip()
    }

    private fun showSecondTip() {
        val tipBinding = TooltipWorkoutTrickBinding.inflate(layoutInflater, null, false)
        val tip = createTooltipBalloon(tipBinding.root)
        secondTip = tip
        tip.apply {
            onBalloonInitializedListener = OnBalloonInitializedListener { onSecondTipClicked(it) }
            setOnBalloonDismissListener { onSecondTipDismissed() }
        }
        tipBinding.button.setOnClickListener { onSecondTipButtonClicked(tip, it) }

        val tipHeight = tip.getMeasuredHeight()
        // Space left between the pager's bottom and the root's bottom.
        val pagerHeight = binding.root.height - binding.mViewPager.bottom
        var offset = 0

        if (pagerHeight < tipHeight)
            // When the tip is taller than that space, the negative difference lifts it. Example:
            // 200 px of space and a 300 px tip give an offset of -100.
            offset = pagerHeight - tipHeight

        val anchor = binding.mViewPager.getChildAt(0)
        // The tip is anchored to the pager's first child, 56 px across and offset vertically by
        // the value above.
        anchor.showAlignTop(tip, 56, offset)
    }

    private fun onSecondTipClicked(it: View) {
        resetPagerElevation()
        // Cleared here so the second tip's dismiss can re-enable the header and hide the footer
        // again.
        tipShown = false
    }

    private fun onSecondTipDismissed() {
        secondTip = null
        restorePagerElevation()
    }

    private fun onSecondTipButtonClicked(tip: Balloon, it: View) {
        // The tip is dismissed, restoring pager elevation, and then the view model's complete is
        // called.
        tip.dismiss()
        viewModel.complete()
    }
}

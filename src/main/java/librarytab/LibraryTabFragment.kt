/*
 * Shows one library trick. It reads its LibraryTabScreen from the fragment arguments and passes
 * the screen's session to a Koin-built LibraryTabViewModel, which is set on the layout binding.
 * Button taps log analytics through the view model, then navigate to the trick details,
 * good-example or evaluation screens. An activity-scoped DailyTrainingViewModel supplies the dog
 * profile and the training events. The trick timer starts on resume and finishes on pause, and the
 * fragment navigates back when the timer's limit-changed signal reports true.
 */
package librarytab

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateRouter
import app.dogo.com.dogo_android.library.tricks.trainingsession.TrainingGoodExampleScreen
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsScreen
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.navigateBack
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.openArticle
import app.dogo.com.dogo_android.util.extensionfunction.showExitTrainingDialog
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.helpers.VolumeHelper
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.databinding.DailyTrainingBinding
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.StringRes

class LibraryTabFragment : Fragment() {
    /**
     * Assigned in onCreateView. Every listener and observer set in onViewCreated reads it, so
     * touching it earlier throws an uninitialized-property error.
     */
    private lateinit var binding: DailyTrainingBinding

    /**
     * The session is passed as a Koin parameter, so the fragment arguments must already hold the
     * screen when the view model is first read, which here is in onCreateView.
     */
    val viewModel: LibraryTabViewModel by viewModel {
        parametersOf(
            screen.session,
        )
    }

    /**
     * Recomputed from the arguments under SCREEN_KEY on every read. The !! throws if there are no
     * arguments, if the key is missing, or if the stored value is not a LibraryTabScreen.
     */
    val screen: LibraryTabScreen
        get() {
            val bundle = arguments
            val navigationScreen =
                if (bundle == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The typed lookup is only available from API 33
                    bundle.getParcelable("SCREEN_KEY", LibraryTabScreen::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("SCREEN_KEY") as? LibraryTabScreen
                }
            return navigationScreen!!
        }

    /**
     * Lazy because requireContext throws before attachment. It is first used inside a
     * training-event observer, after the view exists.
     */
    private val dailyTrainingHelper by lazy { VolumeHelper(requireContext()) }
    /**
     * Built once and reused to create the evaluation screen on every start-training tap.
     */
    private val librarySource by lazy { TrickRateRouter("library_tab") }

    val sharedViewModel: DailyTrainingViewModel by activityViewModel()

    /**
     * Tells the host activity about the attach only when it implements ScreenHost; any other
     * activity is skipped silently.
     */
    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DailyTrainingBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Paired with resumeTimer in onResume, so the timer only runs while the fragment is
        // resumed.
        viewModel.pauseTimer()
    }

    override fun onResume() {
        super.onResume()

        viewModel.resumeTimer()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against the view lifecycle, so the callback is removed with the view and does
        // not stack up when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressed = { onBackPressedFallback() },
        )

        // Routes the toolbar arrow through the same dispatcher, so it reaches the exit-dialog
        // callback instead of leaving at once.
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.secondaryButton.setOnClickListener { onStartTrainingClicked() }
        binding.primaryButton.setOnClickListener { openTrickDetails() }
        binding.chipOne.setOnClickListener {
            viewModel.trackSourceClick("library_tab")
            // The good-example screen gets the number of example video ids; a trick listing three
            // ids passes 3.
            activity?.navigateTo(
                TrainingGoodExampleScreen(
                    screen.session.trickItem.contentId,
                    screen.session.trickItem.goodExampleVideoIds.size,
                    screen.tag,
                ),
            )
        }

        viewModel.openArticleId.observe(viewLifecycleOwner) {
            requireActivity().openArticle(it)
        }
        sharedViewModel.trainingEvent.observe(viewLifecycleOwner) { dailyTrainingHelper.showLowVolumeWarning() }
        // Only a true value leaves the screen; false updates are ignored.
        viewModel.trickTimerHelper.limitChanged.observe(viewLifecycleOwner) { limitReached ->
            if (limitReached) {
                navigateBack()
            }
        }
    }

    private fun openTrickDetails() {
        viewModel.trackTrickDetailsOpened()
        activity?.navigateTo(
            TrickDetailsScreen(
                TrickDetailsPlan.LibraryPlan(screen.session.trickItem),
                screen.tag,
                screen.fragmentParentReturnTag,
                screen.source,
            ),
        )
    }

    private fun onStartTrainingClicked() {
        navigateToTraining()
    }

    private fun navigateToTraining() {
        // Logging happens before the dog check, so the start or continue event is sent even when
        // navigation then fails.
        refreshPremiumState()
        val dog = sharedViewModel.dogProfile
        if (dog != null) {
            val trainingScreen =
                librarySource.createEvaluationScreen(
                    screen.session,
                    0L,
                    screen.tag,
                    screen.fragmentParentReturnTag,
                    dog,
                )
            activity?.navigateTo(trainingScreen)
        } else {
            AnalyticsTracker.trackError(Exception("Dog profile is null"))
            activity?.showMessage(StringRes.errorMessage)
        }
    }

    private fun onBackPressedFallback() {
        // The screen is left only after the user confirms in the dialog.
        activity?.showExitTrainingDialog(R.string.trick_session_exit_message) { navigateBack() }
    }

    private fun refreshPremiumState() {
        // A null overLimit value counts as not over the limit, so the started event is logged.
        if (viewModel.trickTimerHelper.overLimit.value == true) {
            viewModel.trackTrainingContinued()
        } else {
            viewModel.trackTrainingStarted()
        }
    }
}

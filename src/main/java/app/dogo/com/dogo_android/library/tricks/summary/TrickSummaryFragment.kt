/*
 * Shows a trick's summary in Compose. It reads its TrickSummaryScreen from the fragment arguments
 * and passes the trick item to a Koin-created TrickSummaryViewModel. While the view model's
 * results flow is null, a loading screen is drawn. After that, TrickSummaryView is drawn with
 * callbacks for back presses, articles and training steps. Errors from the errors flow are offered
 * with retry or back. The trick timer follows the lifecycle: it is reset in onPause and resumed in
 * onResume. Starting training goes to the view model until the instructions are complete, then to
 * an evaluation screen built from the activity-shared dog profile.
 */
package app.dogo.com.dogo_android.library.tricks.summary

import host.RecordingHost
import app.trick.summary.TrickSummaryCallbacks
import app.trick.summary.TrickSummaryView
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.components.snackbar.showSnackBarResource
import app.dogo.com.dogo_android.compose.AppTheme
import app.dogo.com.dogo_android.compose.LoadingScreen
import app.dogo.com.dogo_android.library.tricks.observeFavoriteChanges
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateRouter
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.notifyUser
import app.dogo.com.dogo_android.util.extensionfunction.openArticle
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.helpers.VolumeHelper
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import androidx.fragment.compose.content
import app.resources.ResourceIds
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrickSummaryFragment : Fragment() {
  /**
   * Created on first access. Its parameters read `screen`, so the arguments must already hold the
   * screen by then, or the access throws.
   */
  private val viewModel: TrickSummaryViewModel by viewModel {
    parametersOf(TrickSummaryViewModel.PropertyBundle(screen.session.trickItem))
  }
  /**
   * Scoped to the activity, so other fragments in the same activity share it. It supplies the
   * playback events and the dog profile used for evaluation.
   */
  val sharedViewModel: DailyTrainingViewModel by activityViewModel()

  private val volumeHelper: VolumeHelper by lazy {
    VolumeHelper(this.requireContext())
  }

  private val rateNavigator: TrickRateRouter by lazy {
    TrickRateRouter(
      "library_tab",
    )
  }

  /**
   * Re-read from the arguments on every access rather than cached. The `!!` at the end throws if
   * there are no arguments or no TrickSummaryScreen under "SCREEN_KEY".
   */
  private val screen: TrickSummaryScreen
    get() {
      // The typed getParcelable overload is only available from API 33.
      val screen =
        arguments?.let { bundle ->
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("SCREEN_KEY", TrickSummaryScreen::class.java)
          } else {
            // The safe cast gives null for a value of another type, which then fails at the `!!`
            // below.
            bundle.getParcelable<Parcelable>("SCREEN_KEY") as? TrickSummaryScreen
          }
        }
      return screen!!
    }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Only hosts that implement RecordingHost are told; any other activity is skipped without
    // error.
    val hostActivity = activity as? RecordingHost
    hostActivity?.onFragmentAttached()
  }

  override fun onPause() {
    super.onPause()
    viewModel.resetTrickTimer()
  }

  override fun onResume() {
    super.onResume()
    viewModel.resumeTimerIfTraining()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    observeFavoriteChanges(
      viewModel.favoriteHelper,
    )
    sharedViewModel.playbackEvent.observe(
      viewLifecycleOwner,
    ) {
      volumeHelper.showLowVolumeWarning()
    }
    // Only a true value reacts. The snackbar is given the largest Long as its duration argument.
    viewModel.trickTimerHelper.limitChanged.observe(viewLifecycleOwner) {
      if (it) {
        this.notifyUser()
        activity?.showSnackBarResource(
          ResourceIds.timerSnackbarMessage,
          Long.MAX_VALUE,
        )
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) = content {
    AppTheme {
      // Keyed on Unit, so collection starts once when the composition enters and stops when it
      // leaves. Recomposition does not start a second collector or show an error twice.
      LaunchedEffect(Unit) {
        viewModel.errors.collect { error ->
          this@TrickSummaryFragment.showErrorWithRetry(
            error,
            { viewModel.reload() },
            { activity?.onBackPressedDispatcher?.onBackPressed() },
          )
        }
      }

      // Each new results value recomposes this block. A null value shows LoadingScreen instead of
      // the summary.
      viewModel.results
        .collectAsState()
        .value
        ?.let {
          TrickSummaryView(
            it,
            viewModel.favoriteHelper,
            viewModel.trickTimerHelper,
            object : TrickSummaryCallbacks {
              override fun onBackClick() {
                activity?.onBackPressedDispatcher?.onBackPressed()
              }

              override fun openArticle(articleId: String) {
                requireActivity().openArticle(articleId, "trick_summary")
              }

              // The instructions' button starts the training; the training view's finish, once
              // it is running, goes on to the evaluation.
              override fun onStartTraining() {
                // Reads the view model's current value at click time, not the `it` captured when
                // the view was composed.
                if (viewModel.results.value?.isInstructionsComplete == true) navigateToEvaluation() else viewModel.onStartTraining()
              }

              // Forwards to the openArticle callback above, using the subtitle text as the article
              // id.
              override fun onSubtitleClick(subtitle: String) = openArticle(subtitle)

              override fun onHelpClick() {
                viewModel.results.value?.tipArticleId?.let { openArticle(it) }
              }

              override fun onOverviewShown() {}

              override fun onClose() {
                activity?.onBackPressedDispatcher?.onBackPressed()
              }

              override fun onVideoPlay() {
                volumeHelper.showLowVolumeMessage(ResourceIds.lowVolumeMessage)
              }
            },
          )
        } ?: LoadingScreen()
    }
  }

  /**
   * Evaluation needs the dog profile. When it is null, the exception is recorded and a generic
   * error is shown instead of navigating.
   */
  private fun navigateToEvaluation() {
    val dogProfile = sharedViewModel.dogProfile
    if (dogProfile != null) {
      // The trick item is wrapped as a LibraryPlan, and the tags come from this fragment's screen
      // arguments.
      val screen =
        rateNavigator.createEvaluationScreen(
          TrickPlan.LibraryPlan(screen.session.trickItem),
          0L,
          screen.tag,
          screen.fragmentParentReturnTag,
          dogProfile,
        )
      activity?.navigateTo(screen)
    } else {
      AnalyticsTracker.recordException(Exception("Dog profile is null"))
      activity?.showErrorMessage(ResourceIds.genericError)
    }
  }
}

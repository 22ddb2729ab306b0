/*
 * Renders the streak-achieved screen as Compose content inside a fragment, reading the
 * StreakAchievedKey stored under "SCREEN_KEY" in the arguments to build the view model's
 * PropertyBundle. The view model's state flow drives StreakAchievedView, and each new view asks
 * the view model to refresh. Back presses from the system and from the UI's back action both reach
 * one dispatcher callback, which moves the navigation chain forward instead of popping back.
 */
package app.dogo.com.dogo_android.streak.achieved

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import streak.achieved.ui.StreakAchievedView

class StreakAchievedFragment : Fragment() {

  private val chainNavigator by NavigatorDelegate()

  /**
   * The host is notified before the fragment's own attach work runs, and activities that are not a
   * ScreenHost are skipped.
   */
  override fun onAttach(context: Context) {
    (activity as? ScreenHost)?.onScreenAttached()
    super.onAttach(context)
  }

  private fun createViewModelFactory() =
    parametersOf(StreakAchievedViewModel.PropertyBundle(getScreenKey().getCareStreakCompletedData()))

  /**
   * This is created lazily on first access, so the key must already be in the arguments by then.
   */
  private val viewModel: StreakAchievedViewModel by viewModel(parameters = { createViewModelFactory() })

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The callback is tied to the view lifecycle, so it is removed when the view is destroyed and
    // added again for each new view.
    requireActivity()
      .onBackPressedDispatcher
      .addCallback(
        viewLifecycleOwner,
        onBackPressed = this::handleBackPress
      )
    super.onViewCreated(view, savedInstanceState)
    viewModel.refresh()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): ComposeView {
    return content {
      DogoTheme {
        val viewState = viewModel.state.collectAsState().value
        // The lambda is remembered per fragment so it keeps the same identity across
        // recompositions.
        val onBackPress = remember(this@StreakAchievedFragment) { { this@StreakAchievedFragment.onBackPress() } }
        StreakAchievedView(viewState, onBackPress)
      }
    }
  }

  /**
   * Throws a NullPointerException when the arguments are missing or "SCREEN_KEY" does not hold a
   * StreakAchievedKey.
   */
  private fun getScreenKey(): StreakAchievedKey {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments?.getParcelable("SCREEN_KEY", StreakAchievedKey::class.java)!!
    } else {
      @Suppress("DEPRECATION") (arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? StreakAchievedKey)!!
    }
  }

  private fun handleBackPress(callback: OnBackPressedCallback) {
     chainNavigator.navigateNext()
  }

  /**
   * Sends the UI back action through the dispatcher, so it reaches handleBackPress exactly as a
   * system back press does while the view exists.
   */
  private fun onBackPress() {
    activity?.onBackPressedDispatcher?.onBackPressed()
  }
}

package app.dogo.com.dogo_android.ads.transition

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.ads.AdDisplayController
import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.util.extensionfunction.ScreenKeyArgumentDelegate
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.navigate
import composeview.ComposeViewFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import host.ScreenHost

/**
 * Transition screen that shows a loading screen while [TransitionViewModel] provides an ad.
 *
 * The ad is shown via [AdDisplayController.showInterruptive]; the events of the view model
 * navigate to the screen of [screenKey] with the content locked or unlocked. Errors are logged
 * and the content is navigated to locked.
 */
class TransitionAdFragment : Fragment() {
    /**
     * This is read from the fragment arguments. The view model factory below depends on it, so the
     * arguments must be set before the view model is first used.
     */
    private val screenKey: TransitionAdScreen by ScreenKeyArgumentDelegate<TransitionAdScreen>()

    /**
     * The view model is created with the screen's key.
     */
    private val transitionViewModel: TransitionViewModel by viewModel { parametersOf(screenKey.key) }

    private val transitionAdController: AdDisplayController by inject()

    /**
     * onScreenAttached runs before super.onAttach and is skipped when the activity is not a
     * ScreenHost.
     */
    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onScreenAttached()
        super.onAttach(context)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Back-press callback that does nothing while this screen is shown.
        requireActivity().onBackPressedDispatcher.addBackPressCallback(this) {}

        // All observers are attached before start() below, so the events it triggers have a
        // registered observer.
        transitionViewModel.showAdEvents.observe(viewLifecycleOwner) { showAd(it) }

        // Close and unlock both navigate with the content unlocked. Lock and errors navigate with
        // it locked.
        transitionViewModel.closeEvents.observe(viewLifecycleOwner) { setContentLocked(false) }
        transitionViewModel.lockEvents.observe(viewLifecycleOwner) { setContentLocked(true) }
        transitionViewModel.unlockEvents.observe(viewLifecycleOwner) { setContentLocked(false) }

        // An error is passed on and then ends the screen with the content locked.
        transitionViewModel.onError.observe(viewLifecycleOwner) { throwable ->
            timber.log.Timber.e(throwable)
            setContentLocked(true)
        }
        transitionViewModel.start()
    }

    /**
     * The view shows only the themed loading screen while the ad is awaited.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeViewFactory.create(this, TransitionAdComposables.secondContent)

    /**
     * Presents [dogoAd] as an interruptive ad and navigates on with the content unlocked once
     * the ad is closed.
     */
    private fun showAd(dogoAd: LoadedAd) {
        // The null trigger makes the logged trigger empty. onClosed also fires on a failed show,
        // so a failed show still navigates with the content unlocked.
        transitionAdController.showInterruptive(requireActivity(), dogoAd, null) { setContentLocked(false) }
    }

    /**
     * The locked flag is set on the screen of screenKey before it opens.
     */
    private fun setContentLocked(isContentLocked: Boolean) {
        val screenToShow = screenKey.animatedScreen()
        screenToShow.setLocked(isContentLocked)
        activity?.navigate(screenToShow)
    }
}

/*
 * Shows a list of tricks for one category. It reads the TrickListScreen passed in its arguments
 * and hands that screen's category and selected tag to a Koin-provided view model. It binds both
 * the view model and itself to the layout, so tag and trick taps come back through the contract
 * methods. Once the view exists, it watches for unlock events and errors, starts loading the list,
 * and may show a share prompt. On an error the user can retry, which reloads the list, or go back.
 */
package app.dogo.com.dogo_android.library.tricks

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.dailyworkout.unlock.DailyWorkoutUnlockedScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigate
import app.dogo.com.dogo_android.util.extensionfunction.showDialog
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.com.dogo_android.util.extensionfunction.showSharePrompt
import app.dogo.com.dogo_android.util.navigation.ScreenFactory
import app.dogo.databinding.TrickListBinding
import host.ScreenHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import popup.PopupSource
import popup.SharePopupChecker
import app.dogo.screens.SharePromptScreen
import app.dogo.com.dogo_android.tricks.items.TrickItem

class TrickListFragment : Fragment(), TrickLibraryContract {
    private lateinit var binding: TrickListBinding
    /**
     * Built lazily from the companion with a fixed id and reused for every trick tap.
     */
    private val navigationKey: ScreenFactory by lazy { createNavigationKey() }
    /**
     * The parameters come from getScreen, so the arguments must already hold the screen when the
     * view model is first touched.
     */
    private val viewModel: TrickListViewModel by viewModel { createViewModelParams() }
    private val premiumAccess: SharePopupChecker by inject()

    companion object {
        private fun createNavigationKey(): ScreenFactory = ScreenFactory("trick_list")
    }

    private fun createViewModelParams() =
        getScreen().let {
            parametersOf(TrickListViewModel.ParameterBundle(it.category, it.selectedTag))
        }

    private fun navigateUp(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun closeOnBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun showUnlockDialog(unlock: TrickListViewModel.WorkoutUnlockedResult) {
        activity?.showDialog(DailyWorkoutUnlockedScreen(unlock.dogId, getScreen().tag))
    }

    private fun handleError(error: Throwable) {
        // The first callback reloads the list; the second presses back and leaves this screen.
        showErrorWithRetry(error, { retryLoad() }, { closeOnBack() })
    }

    private fun retryLoad() {
        viewModel.loadList()
    }

    // The screen that opened this fragment is passed in its arguments.
    private fun getScreen(): TrickListScreen {
        val args = arguments
        val screen =
            if (args != null) {
                // API 33 and newer use the typed getParcelable; older versions cast the untyped
                // result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("SCREEN_KEY", TrickListScreen::class.java)
                } else {
                    args.getParcelable<Parcelable>("SCREEN_KEY") as? TrickListScreen
                }
            } else {
                null
            }
        // Missing arguments, or a value that is not a TrickListScreen, leave this null, and the !!
        // then throws a NullPointerException.
        return screen!!
    }

    override fun onTagSelected(tagId: String) {
        viewModel.selectTag(tagId)
    }

    override fun onTrickClicked(trick: TrickItem) {
        // The view model is told about the open before navigating. The screen's tag is passed as
        // both tag arguments of trickScreen.
        viewModel.openTrick(trick.contentId)
        val target =
            navigationKey.trickScreen(
                TrickDetailsPlan.LibraryPlan(trick),
                getScreen().tag,
                getScreen().tag,
            )
        activity?.navigate(target)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The lateinit binding is set here, so onViewCreated, which reads mToolbar, must run after
        // this.
        binding = TrickListBinding.inflate(inflater, container, false)
        binding.setCategory(viewModel)
        binding.setTrick(this)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? ScreenHost)?.onFragmentResumed()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ScreenHost)?.onFragmentViewCreated()
        binding.mToolbar.setNavigationOnClickListener { navigateUp(it) }

        // Observers are tied to the view lifecycle, so they are dropped with the view and added
        // again when it is recreated.
        viewModel.workoutUnlockedEvents.observe(viewLifecycleOwner) { unlock ->
            showUnlockDialog(unlock)
        }

        // Runs on every view creation, including when the fragment comes back from the back stack.
        viewModel.loadList()

        viewModel.onError.observe(viewLifecycleOwner) { throwable ->
            handleError(throwable)
        }

        // Checked on each view creation, so the prompt can show again whenever the checker still
        // allows it.
        if (premiumAccess.shouldShowSharePopup()) {
            activity?.showSharePrompt(SharePromptScreen(PopupSource.TRICK_LIST))
        }
    }
}

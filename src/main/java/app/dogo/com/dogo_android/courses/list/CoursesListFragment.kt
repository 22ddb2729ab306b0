/*
 * Hosts the Compose courses list screen and turns its callbacks and the view model's LiveData
 * events into navigation, snackbars and error dialogs. The view model is built with the flow type
 * read from the parcelable screen argument. Back presses and dismiss or toolbar clicks trigger a
 * course refresh instead of leaving. Leaving happens when a Refresh action arrives or the user
 * cancels an error dialog, going to the argument's next screen or popping back.
 */
package app.dogo.com.dogo_android.courses.list

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import app.dogo.com.dogo_android.components.snackbar.showSnackBarResource
import app.dogo.com.dogo_android.compose.AppTheme
import app.dogo.com.dogo_android.courses.overview.CourseOverviewFragment
import app.dogo.com.dogo_android.courses.overview.CourseOverviewScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateBack
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import courses.screen.CoursesListCallbacks
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CoursesListFragment : Fragment(), CoursesListCallbacks {

    /**
     * The factory reads the arguments lazily, so the first access to viewModel must come after
     * arguments are set, or getScreenArgument throws.
     */
    private val viewModel: CoursesListViewModel by viewModel { parametersOf(getScreenArgument().flowType) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = content {
        AppTheme {
            courses.screen.CoursesListScreen(
                viewModel,
                this@CoursesListFragment
            )
        }
    }

    /**
     * Reported on both attach and resume so the host is told on every return to this screen, and
     * nothing happens when the activity is not a ScreenHost.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? ScreenHost)?.onScreenShown()
    }

    override fun onResume() {
        super.onResume()
        (activity as? ScreenHost)?.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again when it is recreated.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                CoursesListViewModel.Action.Refresh -> navigateToNextScreen()
                is CoursesListViewModel.Action.GoToCourse -> {
                    activity?.navigateTo(
                        CourseOverviewScreen.createCondensed(
                            action.courseId,
                            action.hexColor,
                            "course_list"
                        )
                    )
                }
            }
        }
        viewModel.updateErrorLiveData.observe(viewLifecycleOwner) { handleLoadError(it) }
        viewModel.onLoadError.observe(viewLifecycleOwner) { handleReloadError(it) }
        // This callback takes over system back while the view exists, so back runs handleBackPress
        // instead of popping the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { handleBackPress() }

        // Runs on every view creation, so returning from the back stack reloads the list.
        viewModel.loadCourses()
    }

    override fun setCourseCompleted(courseId: String, newState: Boolean) {
        viewModel.onCourseToggled(courseId, newState)
    }

    override fun setCourseColor(courseId: String, hexColor: String) {
        viewModel.goToCourse(courseId, hexColor)
    }

    override fun setBookmarked(newBookmarkState: Boolean) {
        val messageRes = CourseOverviewFragment.messageResId(newBookmarkState)
        activity?.showSnackBarResource(messageRes)
    }

    override fun onListDismissed() {
        // Routed through the dispatcher so the registered callback runs and refreshes the courses.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun toolbarNavigationClick() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun navigateToNextScreen() {
        val nextScreen = getScreenArgument().nextScreen
        // A null next screen means the flow ends here and the fragment simply pops back.
        if (nextScreen != null) {
            activity?.navigateTo(nextScreen)
        } else {
            navigateBack()
        }
    }

    private fun getScreenArgument(): CoursesListScreen {
        // The !! throws if there are no arguments, if SCREEN_KEY is missing, or if its value is
        // not a CoursesListScreen.
        return arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", CoursesListScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("SCREEN_KEY") as? CoursesListScreen
            }
        }!!
    }

    private fun handleLoadError(it: Throwable) {
        // Only a failure after a Refresh action gets a retry or exit dialog, while failures during
        // a GoToCourse action or before any action only show an error message.
        when (viewModel.lastAction) {
            CoursesListViewModel.Action.Refresh -> showErrorDialog(
                it,
                onRetry = { retryLoad() },
                onCancel = { exitScreenOnLoadError() }
            )
            is CoursesListViewModel.Action.GoToCourse,
            null -> {
                activity?.showError(it)
            }
        }
    }

    private fun retryLoad() {
        viewModel.refreshCourses()
    }

    private fun exitScreenOnLoadError() {
        navigateToNextScreen()
    }

    /**
     * A failed initial load always asks the user to retry loading or to move on.
     */
    private fun handleReloadError(it: Throwable) {
        showErrorDialog(
            it,
            onRetry = { reloadData() },
            onCancel = { exitScreenOnReloadError() }
        )
    }

    private fun reloadData() {
        viewModel.loadCourses()
    }

    private fun exitScreenOnReloadError() {
        navigateToNextScreen()
    }

    private fun handleBackPress() {
        viewModel.refreshCourses()
    }
}

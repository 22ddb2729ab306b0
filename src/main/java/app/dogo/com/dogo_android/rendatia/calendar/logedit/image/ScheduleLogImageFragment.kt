/*
 * Shows a full-screen image viewer dialog for a schedule log's attachments. It reads its
 * ScheduleLogImageScreen from the fragment arguments and passes the log id, starting image, images
 * and edit flag to the view model. The Compose content renders the view model's screen state and
 * forwards back and delete actions. Deletions are tracked in the view model. On leaving by the
 * back key or the back action, the fragment reports the remaining image local ids through the
 * callback and then dismisses.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.image

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.compose.content
import app.dogo.com.dogo_android.compose.AppTheme
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.compose.ScheduleLogImageActions
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.compose.ScheduleLogImageView
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.CallbackDialogFragment
import host.ScreenHost
import kotlinx.coroutines.flow.filterNotNull
import state.DataEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.resources.AttrStyleables

class ScheduleLogImageFragment : CallbackDialogFragment<List<String>>() {
    /**
     * The view model is built lazily on first access, so the screen arguments must be readable by
     * then. Each DisplayImages becomes an Item whose id is its localId.
     */
    private val viewModel: ScheduleLogImageViewModel by viewModel {
        parametersOf(
            ScheduleLogImageViewModel.PropertyBundle(
                logId = screen.logId,
                initialImageId = screen.initialImageId,
                images = screen.images.map { ScheduleLogImage.Item(id = it.localId, imagePath = it.image) },
                isInEditMode = screen.isInEditMode,
            ),
        )
    }

    /**
     * This is re-read from the arguments on every access rather than cached. API 33 and later use
     * the typed getParcelable overload; older versions use the untyped call with a safe cast.
     */
    private val screen: ScheduleLogImageScreen
        get() {
            val parcelable: AppScreen? =
                arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable("SCREEN_KEY", ScheduleLogImageScreen::class.java)
                    } else {
                        args.getParcelable<Parcelable>("SCREEN_KEY") as? ScheduleLogImageScreen
                    }
                }
            // This throws a NullPointerException if the arguments are missing or hold no
            // ScheduleLogImageScreen under SCREEN_KEY.
            return parcelable!! as ScheduleLogImageScreen
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? ScreenHost).apply {
            this?.onFragmentAttached()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), AttrStyleables.dialogTheme)
        // These flags let the dialog content lay out behind a transparent status bar, so the
        // viewer fills the whole screen.
        dialog.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
            setWindowAnimations(AttrStyleables.dialogAnimation)
        }
        // Cancel events are ignored
        dialog.setOnCancelListener { }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // The key listener is set in onResume, when the dialog exists. It consumes back key
        // presses and turns them into a dismissal that reports a result, so back never reaches the
        // dialog's default cancel handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            var result = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissWithResult()
                result = true
            }
            result
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView =
        content {
            AppTheme {
                val screenState by viewModel.screenState.collectAsState()
                // Shows errors reported through the screen state
                LaunchedEffect(Unit) {
                    // snapshotFlow emits only when deleteButtonState changes to an unequal value,
                    // and null states are dropped. As a result, each new Error state shows its
                    // error once rather than on every recomposition.
                    snapshotFlow { screenState.deleteButtonState }.filterNotNull().collect { result ->
                        if (result is DataEvent.Error) {
                            requireActivity().showError(result.error)
                        }
                    }
                }
                ScheduleLogImageView(
                    screenState = screenState,
                    callback =
                        object : ScheduleLogImageActions {
                            override fun goBack() {
                                dismissWithResult()
                            }

                            override fun onDeleteImage(localId: String) {
                                viewModel.deleteImage(localId)
                            }
                        },
                )
            }
        }

    private fun dismissWithResult() {
        // The result is sent before dismissing, so every exit path reports the kept image ids.
        val deletedIds = viewModel.currentDeletedImageIds()
        // The kept ids are computed from the original screen images, not from the view model's
        // list. For example, with images a, b and c and b deleted, the callback receives [a, c] in
        // the original order.
        triggerCallbacks(screen.images.map { it.localId }.filterNot { it in deletedIds })
        dismiss()
    }
}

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
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.compose.ScheduleLogImageCallbacks
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.ScheduleLogImageContent
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.CallbackDialogFragment
import common.LoadResult
import common.RecordingHost
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.resources.AttrStyleables

class ScheduleLogImageFragment : CallbackDialogFragment<List<String>>() {
    /**
     * The view model starts from the screen arguments. This block runs on first access, so
     * arguments must be set by then.
     */
    private val viewModel: LaunchSetupViewModel by viewModel {
        parametersOf(
            LaunchSetupViewModel.LaunchSetupState(
                logId = screen.logId,
                selectedImageLocalId = screen.initialImageId,
                imagesToDisplay = screen.images,
                isScreenInEditMode = screen.isInEditMode,
            ),
        )
    }

    private val screen: ScheduleLogImageScreen
        get() {
            val parcelable: AppScreen? =
                arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        args.getParcelable("SCREEN_KEY", ScheduleLogImageScreen::class.java)
                    } else {
                        args.getParcelable<Parcelable>("SCREEN_KEY") as? ScheduleLogImageScreen
                    }
                }
            // Throws if the arguments are missing or do not hold a ScheduleLogImageScreen under
            // SCREEN_KEY.
            return parcelable!! as ScheduleLogImageScreen
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? RecordingHost).apply {
            this?.onDialogAttached()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), AttrStyleables.dialogTheme)
        // Makes the status bar transparent and lets content draw behind it.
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
        // Back is handled here rather than through cancel. This way leaving the dialog always
        // delivers the result ids.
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
                val screenState by viewModel.state.collectAsState()
                // Shows errors reported through the screen state
                LaunchedEffect(Unit) {
                    // Only errors are acted on. Other action results are ignored here.
                    snapshotFlow { screenState.actionResult }.filterNotNull().collect { result ->
                        if (result is LoadResult.Error) {
                            requireActivity().showError(result.error)
                        }
                    }
                }
                ScheduleLogImageContent(
                    viewState = screenState,
                    contract =
                        object : ScheduleLogImageCallbacks {
                            override fun goBack() {
                                dismissWithResult()
                            }

                            override fun onImageSelected(localId: String) {
                                viewModel.selectImage(localId)
                            }
                        },
                )
            }
        }

    private fun dismissWithResult() {
        // The result is sent before dismissing, so every exit path reports the current image ids.
        triggerCallbacks(viewModel.resultImageIds())
        dismiss()
    }
}

/*
 * Shows a dialog asking the user to allow reminder notifications and reports the outcome to the
 * caller through callbacks. A button tap goes to the view model, which emits a PermissionAction.
 * The fragment turns that action into a ReminderPermissionResult, fires the callbacks, opens app
 * settings if needed and dismisses itself. A cancelled dialog reports CANCEL directly, without
 * passing through the view model.
 */
package app.dogo.com.dogo_android.reminder.permission

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.reminder.permission.ReminderPermissionScreen.ReminderPermissionResult
import app.dogo.com.dogo_android.util.extensionfunction.openAppSettings
import app.dogo.com.dogo_android.util.navigation.CallbackDialogFragment
import bindings.DialogTrainingReminderPermissionBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ReminderPermissionFragment : CallbackDialogFragment<ReminderPermissionResult>() {

    lateinit var binding: DialogTrainingReminderPermissionBinding

    override fun getTheme(): Int = R.style.dialogTheme

    private val viewModel: ReminderPermissionViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogTrainingReminderPermissionBinding.inflate(
            inflater, container, false
        )
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner limits delivery to the time the dialog's view
        // exists, so no action is handled after the view is destroyed.
        viewModel.actionEvent.observe(viewLifecycleOwner) { onActionReceived(it) }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back press or an outside tap lands here rather than in the view model, so this is the
        // only path that reports CANCEL for those cases.
        triggerCallbacks(ReminderPermissionResult.CANCEL)
    }

    private fun onCancelClick(view: View) {
        viewModel.cancelPermission()
    }

    private fun onConfirmClick(view: View) {
        viewModel.requestPermission()
    }

    private fun onActionReceived(action: ReminderPermissionViewModel.PermissionAction) {
        // The result is reported first for every action. OPEN_SETTINGS also launches the app's
        // settings page, and the dialog closes in every case.
        triggerCallbacks(action.mapToResult())
        if (action == ReminderPermissionViewModel.PermissionAction.OPEN_SETTINGS) {
            activity?.openAppSettings()
        }

        dialog?.dismiss()
    }

    /**
     * Only TRIGGER_PERMISSION_REQUEST asks the caller to request permissions. NOTHING and the
     * settings redirect both report CANCEL, because in those cases the caller has nothing to
     * request.
     */
    private fun ReminderPermissionViewModel.PermissionAction.mapToResult(): ReminderPermissionResult {
        return when (this) {
            ReminderPermissionViewModel.PermissionAction.NOTHING,
            ReminderPermissionViewModel.PermissionAction.OPEN_SETTINGS,
            -> ReminderPermissionResult.CANCEL

            ReminderPermissionViewModel.PermissionAction.TRIGGER_PERMISSION_REQUEST -> ReminderPermissionResult.REQUEST_PERMISSIONS
        }
    }

}

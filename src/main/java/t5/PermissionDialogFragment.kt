/*
 * Shows a two-button card about a permission and reports the outcome to callers as a DialogResult.
 * Button clicks go to PermissionViewModel, which posts an Action. The observer registered in
 * onViewCreated maps that Action to a result, fires the callbacks, may call openAppSettings on the
 * host activity, and then dismisses the dialog.
 */
package t5

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dogo.com.dogo_android.util.extensionfunction.openAppSettings
import app.dogo.com.dogo_android.util.navigation.CallbackFragment
import app.dogo.databinding.ActionCardBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.DialogThemes
import t5.PermissionDialogNavigation.DialogResult

class PermissionDialogFragment : CallbackFragment<DialogResult>() {

  lateinit var binding: ActionCardBinding

  private val viewModel: PermissionViewModel by viewModel()

  private fun onCancelClicked(v: View) {
    viewModel.onCancelAction()
  }

  private fun onPermissionClicked(v: View) {
    viewModel.onPermissionAction()
  }

  private fun handleViewModelAction(action: PermissionViewModel.Action) {
     // Callbacks fire before settings open or the dialog closes, and OPEN_SETTINGS is reported as
     // CANCEL, so callers see no permission request in that case.
     triggerCallbacks(mapToDialogResult(action))
    if (action == PermissionViewModel.Action.OPEN_SETTINGS) {
      activity?.openAppSettings()
    }
    dialog?.dismiss()
  }

  private fun mapToDialogResult(action: PermissionViewModel.Action): DialogResult{
    return when (action) {
      PermissionViewModel.Action.NOTHING -> DialogResult.CANCEL
      PermissionViewModel.Action.TRIGGER_PERMISSION_REQUEST -> DialogResult.REQUEST_PERMISSIONS
      PermissionViewModel.Action.OPEN_SETTINGS -> DialogResult.CANCEL
    }
  }

  override fun getTheme() = DialogThemes.DIALOG_THEME

  /**
   * Runs on back press or an outside tap; a plain dismiss() after a button action does not reach
   * onCancel, so no second CANCEL is sent.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    triggerCallbacks(DialogResult.CANCEL)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ActionCardBinding.inflate(inflater, container, false)

    binding.primaryButton.setOnClickListener(this::onCancelClicked)
    binding.secondaryButton.setOnClickListener(this::onPermissionClicked)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The observer is tied to the view lifecycle, so actions are handled only while the view
    // exists.
    viewModel.results.observe(viewLifecycleOwner, this::handleViewModelAction)
  }
}

/*
 * Shows the name entry dialog, passes the typed text to EnterNameViewModel, and reports the saved
 * name back through the fragment callbacks. The view model is created with the dog id from the
 * DogNameDialog stored under "SCREEN_KEY" in the arguments, so those arguments must be set before
 * viewModel is first used. Each save result triggers the callbacks and then dismisses the dialog.
 * Cancel only hides the keyboard and dismisses.
 */
package app.dogo.com.dogo_android.profile.dogprofile.namedialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.setEdgeToEdge
import app.dogo.com.dogo_android.util.navigation.CallbackFragment
import app.dogo.databinding.NameDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EnterNameDialogFragment : CallbackFragment<String>() {

    lateinit var binding: NameDialogBinding

    val viewModel by viewModel<EnterNameViewModel> { parametersOf(requireScreen().dogId) }

    private fun requireScreen(): DogNameDialog {
        val screen = arguments?.let { args ->
            // The typed getParcelable overload is only available from API 33 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("SCREEN_KEY", DogNameDialog::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("SCREEN_KEY") as? DogNameDialog
            }
        }
        // Throws if the arguments are missing or hold no DogNameDialog under "SCREEN_KEY".
        return screen!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setEdgeToEdge()
        binding = NameDialogBinding.inflate(inflater, container, false)

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this.viewLifecycleOwner
        // Asks the window to show the soft keyboard when the dialog opens, which goes with the
        // focus request in onViewCreated.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.results.observe(viewLifecycleOwner, ::handleSaveResult)
        binding.saveButton.setOnClickListener(this::onSaveClick)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.nameLayout.requestFocus()
    }

    private fun handleSaveResult(result: EnterNameViewModel.Results) {
        // The callbacks get the trimmed name from the view model, not the raw input text.
        triggerCallbacks(result.newName)
        dismiss()
    }

    private fun onSaveClick(view: View) {
        hideKeyboard()
        viewModel.saveDogName(binding.nameInput.text.toString())
    }

    private fun onCancelClick(view: View) {
        hideKeyboard()
        dismiss()
    }
}

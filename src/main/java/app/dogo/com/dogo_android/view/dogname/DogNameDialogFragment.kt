/*
 * Shows a dialog for entering a dog's name. Its layout is bound to DogNameDialogViewModel, and the
 * save button sends the typed text to saveResults. When the view model's onSuccess event fires,
 * its Boolean goes to the registered callbacks and the dialog closes.
 */
package app.dogo.com.dogo_android.view.dogname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.dogo.com.dogo_android.util.extensionfunction.configureDialogWindow
import app.dogo.com.dogo_android.util.navigation.CallbackDialogFragment
import app.dogo.databinding.DialogDogNameBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class DogNameDialogFragment : CallbackDialogFragment<Boolean>() {

    private val viewModel: DogNameDialogViewModel by viewModel()
    private lateinit var binding: DialogDogNameBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.configureDialogWindow()
        binding = DialogDogNameBinding.inflate(inflater, container, false)
        binding.setDogName(viewModel)
        // The view lifecycle lets data-bound LiveData in the layout update only while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // This asks for the soft keyboard as soon as the dialog opens, so the name field can be
        // typed into straight away.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.saveButton.setOnClickListener {
            viewModel.saveResults(binding.nameInput.text.toString())
        }

        // The Boolean is whatever saveResults produced, which is true when the name was not
        // already taken.
        viewModel.onSuccess.observe(viewLifecycleOwner) { success: Boolean ->
            triggerCallbacks(success)
            dismiss()
        }
    }
}

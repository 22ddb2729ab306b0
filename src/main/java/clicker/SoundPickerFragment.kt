/*
 * Hosts the sound picker as a dialog. It inflates the layout and hands both the view model and
 * itself to the binding, and it forwards each row selection to SoundPickerViewModel.selectSound.
 * Once the view exists, it observes two view model streams: a save signal closes the dialog, and a
 * sound-play report shows a long snackbar with the given string resource.
 */
package clicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.util.extensionfunction.configureDialogWindow
import com.google.android.material.snackbar.Snackbar
import app.dogo.databinding.RecyclerButtonBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SoundPickerFragment : DialogFragment(), ClickerSoundListAdapter.SoundSelectionListener {

    /**
     * Assigned in onCreateView. showSnackbar reads it, and the observers that call showSnackbar
     * are registered only afterwards, in onViewCreated.
     */
    lateinit var binding: RecyclerButtonBinding

    private val viewModel: SoundPickerViewModel by viewModel()

    /**
     * Any emitted value, true or false, closes the dialog.
     */
    private fun dismissOnSignal(signal: Boolean) {
        dismiss()
    }

    private fun showSnackbar(@StringRes messageRes: Int) {
        Snackbar.make(binding.root, messageRes, Snackbar.LENGTH_LONG).show()
    }

    override fun onItemSelected(index: Int) {
        viewModel.selectSound(index)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerButtonBinding.inflate(inflater, container, false)
        dialog?.window?.configureDialogWindow()
        binding.setItemState(viewModel)
        // The fragment implements SoundSelectionListener, so passing it here gives the layout a
        // receiver for row selections.
        binding.setListState(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.saveEventsLiveData.observe(viewLifecycleOwner) { dismissOnSignal(it) }
        viewModel.playEventsLiveData.observe(viewLifecycleOwner) { showSnackbar(it) }
    }
}

/*
 * Shows a dialog where the user picks a reminder interval, then passes the chosen value to the
 * registered listeners. The screen object stored in the arguments supplies the interval list,
 * which Koin hands to the view model. The binding exposes the view model and this dialog as its
 * handler, so a selection reaches onSelected, which notifies every listener and then dismisses the
 * dialog.
 */
package app.dogo.com.dogo_android.rendatia.reminders

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.util.extensionfunction.enableEdgeToEdge
import app.dogo.com.dogo_android.util.navigation.AppScreen
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import databinding.ReminderIntervalBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReminderIntervalDialog : DialogFragment(), TimeSelectionListener {
    companion object {
        fun newInstance(screen: ReminderIntervalScreen): ReminderIntervalDialog {
            // The cast throws if the fragment the screen creates is not a ReminderIntervalDialog.
            return screen.newFragment() as ReminderIntervalDialog
        }
    }

    private val screen: ReminderIntervalScreen
        get() {
            // API 33 and later use the typed getParcelable overload; older versions read an
            // untyped Parcelable and safe-cast it.
            val appScreen: AppScreen? = arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", ReminderIntervalScreen::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? ReminderIntervalScreen
                }
            }
            // Throws if the arguments or the SCREEN_KEY entry are missing, so the dialog must be
            // created with both.
            return appScreen!! as ReminderIntervalScreen
        }

    private val viewModel by viewModel<ReminderIntervalViewModel> { parametersOf(screen.intervals) }
    private lateinit var binding: ReminderIntervalBinding
    /**
     * Being a set, adding the same listener twice still notifies it only once.
     */
    private val listeners: MutableSet<MaterialPickerOnPositiveButtonClickListener<Long>> = mutableSetOf()

    fun addListener(listener: MaterialPickerOnPositiveButtonClickListener<Long>) = listeners.add(listener)

    /*
    * Lifecycle
    * */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window?.let { enableEdgeToEdge(it) }
        binding = ReminderIntervalBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.handler = this@ReminderIntervalDialog
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are dropped on destroy, so a recreated dialog notifies no one until they are
        // added again.
        listeners.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onSelected(selection: Long) {
        listeners.forEach {
            it.onPositiveButtonClick(selection)
        }
        dismiss()
    }
}

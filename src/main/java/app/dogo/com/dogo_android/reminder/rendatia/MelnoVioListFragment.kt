/*
 * Shows the list of rendatia reminders from MelnoVioListViewModel and serves as the row callback
 * for that list. Row toggles go to the view model. Tapping a row or the add action opens
 * MelnoVioScreen and passes along this screen's source and tag, which are read from the SCREEN_KEY
 * argument. Loading starts each time the view is created. A time-overlap error gets its own
 * dialog, and any other error is shown as a generic error.
 */
package app.dogo.com.dogo_android.reminder.rendatia

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioViewModel
import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.showDialog
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.databinding.MelnoVioBinding
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel

class MelnoVioListFragment : Fragment(), MelnoVioListHost {

    private val viewModel: MelnoVioListViewModel by viewModel()
    private lateinit var binding: MelnoVioBinding

    /**
     * The host is notified before super.onAttach; activities that are not a ScreenHost are
     * skipped.
     */
    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MelnoVioBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // The layout binds the view model as its item and this fragment as its action handler.
            // The view lifecycle owner lets LiveData used in the layout update only while the view
            // is alive.
            setItem(this@MelnoVioListFragment.viewModel)
            setAction(this@MelnoVioListFragment)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClick(it) }
        // Toolbar menu taps go through onOptionsItemSelected, so the toolbar and the options menu
        // share one handler.
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        viewModel.errors.observe(viewLifecycleOwner) { onLoadError(it) }
        // This runs on every view creation, so the list is reloaded whenever the user returns from
        // the back stack.
        viewModel.loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only action_add_reminder is handled here. Any other item falls back to the default
        // handling.
        return when (item.itemId) {
            R.id.action_add_reminder -> {
                onAddReminderClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onAddReminderClick() {
        // The tap is tracked even when the fragment has no activity. In that case no screen opens.
        viewModel.trackRendatiaTap()
        activity?.let {
            it.openScreen(
                MelnoVioScreen.createFromSource(
                    screen.screenSource,
                    screen.tag
                )
            )
        }
    }

    override fun onReminderStateChanged(item: RendatiaRemindersItem, newState: Boolean) {
        viewModel.setReminderState(item, newState)
    }

    override fun openReminderDetail(item: RendatiaRemindersItem) {
        activity?.let {
            // The tapped item is passed as the preset reminder, together with this screen's tag as
            // the return tag and its source.
            it.openScreen(
                MelnoVioScreen.createFromPreset(
                    presetReminder = item,
                    fragmentReturnTag = screen.tag,
                    source = screen.screenSource
                )
            )
        }
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        return onOptionsItemSelected(item)
    }

    private fun onNavigateUpClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The value is read from the arguments on every access. If SCREEN_KEY is missing or does not
     * hold a MelnoVioListScreen, the !! throws. API 33 and later use the typed getParcelable,
     * while older versions cast the untyped result.
     */
    val screen: MelnoVioListScreen
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments?.getParcelable("SCREEN_KEY", MelnoVioListScreen::class.java)!!
            else (arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? MelnoVioListScreen)!!
        }

    private fun onLoadError(throwable: Throwable) {
        // Only TimeOverlap gets the dedicated dialog. Every other throwable goes to the activity's
        // generic error display.
        when (throwable) {
            is MelnoVioViewModel.RendatiaExceptions.TimeOverlap -> showErrorDialog()
            else -> activity?.showError(throwable)
        }
    }

    private fun showErrorDialog() {
        activity?.showDialog(R.string.general_error_alert_title, R.string.already_have_a_rendatia)
    }
}

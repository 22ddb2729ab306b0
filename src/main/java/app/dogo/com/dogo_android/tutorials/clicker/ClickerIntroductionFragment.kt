/*
 * Shows the clicker introduction inside the trick details pager layout. onCreateView inflates the
 * binding and gives it ClickerViewModel plus this fragment as the trick details callbacks.
 * onViewCreated then wires the toolbar and observes the view model's result, so the binding must
 * already exist. A message event opens a yes/no dialog that either retries or leaves through the
 * back dispatcher.
 */
package app.dogo.com.dogo_android.tutorials.clicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsCallback
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsCallbacks
import app.dogo.com.dogo_android.util.extensionfunction.configure
import app.dogo.com.dogo_android.util.extensionfunction.showDialogYesNo
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.databinding.TrickDetailsPagerBinding
import host.RecordingHost
import resource.Resource
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClickerIntroductionFragment : Fragment(), TrickDetailsCallbacks, TrickDetailsCallback {

    /**
     * Set only in onCreateView; because it is lateinit, any earlier access throws.
     */
    private lateinit var binding: TrickDetailsPagerBinding

    val viewModel: ClickerViewModel by viewModel()
    /**
     * Activity-scoped, so the activity's other fragments get this same instance.
     */
    private val dailyTrainingViewModel: DailyTrainingViewModel by activityViewModel()

    override fun onAttach(context: Context) {
        // Lets the hosting activity react to this screen being attached
        if (activity is RecordingHost) {
            (activity as RecordingHost).onFragmentAttached()
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrickDetailsPagerBinding.inflate(inflater, container, false)
        binding.setClicker(viewModel)
        binding.setTrickDetails(this)
        // Lets LiveData used in the layout refresh the views, and stops those updates once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { navigateBack(it) }
        // Tied to the view lifecycle, so a recreated view does not add a second observer and show
        // the dialog twice.
        viewModel.result.observe(viewLifecycleOwner, Observer { handleNavigationEvent(it) })
    }


    private fun navigateBack(view: View?) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Only message events are acted on; every other Resource state is ignored here.
     */
    private fun handleNavigationEvent(event: Resource<*>) {
        when (event) {
            is Resource.ShowMessageEvent -> {
                // A null message becomes empty dialog text; yes retries and no leaves the screen.
                showDialogYesNo(event.error.localizedMessage.orEmpty(), { onPrimaryAction() }, { onCancelAction() })
            }
            else -> Unit
        }
    }

    private fun onPrimaryAction() {
        viewModel.retry()
    }

    private fun onCancelAction() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onTrickDetailsChanged() {
        // nothing
    }

    override fun configureViewPager() {
        binding.pager.configure()
    }

    // A video starting in the pager changes nothing on this screen.
    override fun onVideoPlay() {}

}

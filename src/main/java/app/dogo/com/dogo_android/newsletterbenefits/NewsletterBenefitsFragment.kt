/*
 * Shows newsletter benefits bound to NewsletterBenefitsViewModel, sends accept from the continue
 * button and reacts to the view model's result. When a Completed result arrives that was not
 * already handled, it either opens the invite target or pops itself and, on MainScreenActivity,
 * opens the dog parent invitation from its ScreenKey argument. handledCompletion remembers the
 * completion already acted on, and a saved flag restores it after recreation so a replayed
 * Completed value does not navigate twice. Errors from the view model are shown through the
 * activity.
 */
package app.dogo.com.dogo_android.newsletterbenefits

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.openInvite
import app.dogo.com.dogo_android.util.extensionfunction.popFragment
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import resource.Resource
import host.ScreenHost
import app.dogo.databinding.NewsletterBenefitsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsletterBenefitsFragment : Fragment() {

    private lateinit var binding: NewsletterBenefitsBinding
    private val viewModel: NewsletterBenefitsViewModel by viewModel()
    /**
     * Identity of the last Completed result acted on; onStateChanged compares with !== so a replay
     * of the same object is ignored while a new one is handled.
     */
    private var handledCompletion: Resource<Boolean>? = null

    /**
     * Reads the ScreenKey from arguments with the typed getParcelable on API 33 and above, or a
     * cast before that; throws if arguments or the key are missing.
     */
    val screen
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", ScreenKey::class.java)
            } else {
                it.getParcelable("SCREEN_KEY") as? ScreenKey
            }
        }!!

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity as? ScreenHost)?.onScreenAttached()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the view model's current result is taken as already handled, so its
        // replay to the new observer does not navigate again.
        if (savedInstanceState?.getBoolean("COMPLETION_HANDLED") == true) {
            handledCompletion = viewModel.result.value
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("COMPLETION_HANDLED", handledCompletion != null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewsletterBenefitsBinding.inflate(inflater, container, false)

        binding.apply {
            setBenefit(viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        activity?.onBackPressedDispatcher?.let {
            // Back press always closes with the invitation, even while a request is loading.
            it.addBackPressCallback(viewLifecycleOwner){onBackPressed(this)}
        }
        binding.continueButton.setOnClickListener(::onActionClick)

        viewModel.result
            .observe(viewLifecycleOwner, ::onStateChanged)

        viewModel
            .onError
            .observe(viewLifecycleOwner, ::onErrorReceived)
    }

    private fun closeWithInvitation() {

        // Invitation and activity are read before popFragment, and the invitation opens only when
        // that activity is MainScreenActivity.
        val invitation = screen.invitation
        val activity = activity
        popFragment()
        activity?.also { currentActivity ->
            invitation?.also {
                if (currentActivity is MainScreenActivity) {
                    currentActivity.openDogParentInvitation(it)
                }
            }
        }

    }

    private fun onNavigationClick(view: View) {
        // Toolbar navigation is ignored while a request is loading.
        if (viewModel.result.value !is Resource.Loading) {
            viewModel.dismiss()
        }
    }

    private fun onBackPressed(callback: OnBackPressedCallback) {
        closeWithInvitation()
    }

    private fun onActionClick(view: View) {
        viewModel.accept()
    }

    private fun onStateChanged(completionState: Resource<Boolean>) {
        if (completionState is Resource.Completed && completionState !== handledCompletion) {
            handledCompletion = completionState
            if (screen.shouldOpenInvite()) {
                activity?.openInvite(screen.inviteTarget())
            } else {
                closeWithInvitation()
            }
        }
    }

    private fun onErrorReceived(error: Throwable) {
        activity?.showError(error)
    }
}

/*
 * A dialog listing the user's dogs for the dog id held by the DogSelectScreen key. Taps arrive
 * through the adapter callback and go to selectDog. The dialog closes only once dogChanged
 * completes, after asking a RecordingHost activity to refresh. Failures of the list load or the
 * change show an error dialog and keep the list open. A premium flag from the adapter hides the
 * header, and the premium tap opens the subscription landing.
 */
package app.dogo.com.dogo_android.profile.dogselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.extensionfunction.screenKey
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.databinding.DogSelectBinding
import host.RecordingHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resource.Resource

/**
 * Shown by [DogSelectScreen]: the user's dogs; a tap makes that dog the current one and closes.
 */
class DogSelectFragment : DialogFragment(), DogSelectAdapter.DogSelectCallback {

    /**
     * Throws a ClassCastException if the fragment was opened with another kind of key.
     */
    private val screen: DogSelectScreen
        get() = screenKey() as DogSelectScreen

    /**
     * Koin builds the view model lazily on first access, passing the screen's dogId.
     */
    private val viewModel: DogSelectViewModel by viewModel { parametersOf(screen.dogId) }

    private lateinit var binding: DogSelectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DogSelectBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // The fragment is the adapter's selection callback, so dog taps come back to
        // onDogSelected.
        binding.setSelection(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close and back icons both just dismiss the dialog, without changing the dog.
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.backIcon.setOnClickListener { dismiss() }
        viewModel.result.observe(viewLifecycleOwner) {
            // The dog list is read once per bind, so it is bound again when the dogs are loaded.
            when (it) {
                is Resource.Completed -> binding.invalidateAll()
                is Resource.LoadFailure -> showErrorDialog(it.error)
                else -> Unit
            }
        }
        // The dialog stays open until the change completes; a failure leaves it open with an
        // error.
        viewModel.dogChanged.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Completed -> {
                    // The host's tabs show the picked dog from now on.
                    (activity as? RecordingHost)?.refresh()
                    dismiss()
                }
                is Resource.LoadFailure -> showErrorDialog(it.error)
                else -> Unit
            }
        }
    }

    override fun onDogSelected(dogId: String) {
        // Selecting does not dismiss the dialog here; the dogChanged observer does that.
        viewModel.selectDog(dogId)
    }

    override fun onPremiumStateChanged(userPremium: Boolean) {
        // The header shows only for users without premium.
        binding.header.visibility = if (userPremium) View.GONE else View.VISIBLE
    }

    override fun onPremiumClick(dogId: String) {
        // The landing screen gets this screen's source and tag.
        activity?.openScreen(SubscriptionLandingScreen.forNormalFlow(screen.source, screen.tag))
    }
}

/*
 * Lets the user rename a dog. The fragment reads a NavigationDogEdit from its arguments, passes
 * the dog's id and current name to a Koin-built ProfileNameViewModel, and binds the layout to that
 * view model. Tapping save sends the typed name to the view model. The view model answers through
 * two LiveData streams: errors, which are shown as a message, and a name-check result. A taken
 * name must be confirmed in a dialog first. Once the name is accepted, a signed-out user is sent
 * to a "dog_edit" intent and the screen navigates back.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit.name

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.dogo.com.dogo_android.util.extensionfunction.navigateBack
import app.dogo.com.dogo_android.util.extensionfunction.showDuplicateNameDialog
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.extensionfunction.createIntent
import app.dogo.databinding.ProfileNameBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import host.ScreenHost

class EditNameFragment : Fragment() {

    private lateinit var binding: ProfileNameBinding

    /**
     * Reads "SCREEN_KEY" again on every access. API 33 and later use the typed getParcelable;
     * older versions cast the result. Missing arguments or a value of the wrong type make the !!
     * throw.
     */
    private val screenKey: NavigationDogEdit
        get() {
            val arguments = arguments
            val result = when {
                arguments == null -> null
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arguments.getParcelable(
                    "SCREEN_KEY",
                    NavigationDogEdit::class.java
                )
                else -> arguments.getParcelable<Parcelable>("SCREEN_KEY") as? NavigationDogEdit
            }

            return result!!
        }

    /**
     * Built lazily on first access, so screenKey is first read when onCreateView binds the view
     * model.
     */
    private val mViewModel: ProfileNameViewModel by viewModel {
        buildViewModelParameters()
    }

    private val viewModel: ProfileNameViewModel
        get() = mViewModel

    private fun buildViewModelParameters(): ParametersHolder {
        return parametersOf(
            ProfileNameViewModel.Args(
                screenKey.dog.id,
                screenKey.dog.name
            )
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileNameBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)

        // Lets the layout's LiveData bindings refresh and stop together with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? ScreenHost)?.setupLightMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.saveButton.setOnClickListener {
            onSaveClicked(it)
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }

        // Observers are tied to the view's lifecycle, so a recreated view registers fresh ones
        // without duplicates.
        viewModel.onError.observe(viewLifecycleOwner, Observer {
            onErrorReceived(it)

        })
        viewModel.onNameChecked.observe(viewLifecycleOwner, Observer {
            onNameChecked(it)
        })
    }

    private fun onSaveClicked(it: View) {
        // The text is sent exactly as typed; nothing here trims or validates it.
        val name = binding.nameInput.text.toString()
        viewModel.saveName(name)
    }

    private fun onBackClicked(it: View) {
        // Going through the dispatcher runs any registered back callbacks, just like the system
        // back key.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onErrorReceived(it: Throwable) {
        activity?.showErrorMessage(it)
    }

    private fun onNameChecked(eventIsNameTaken: ProfileNameViewModel.NameCheckResult) {
        continueAfterDuplicateCheck(eventIsNameTaken.isNameTaken) {
            onNameAccepted()
        }
    }

    private fun onNameAccepted() {
        // For signed-out users, the intent is started before this fragment pops itself.
        if (!viewModel.isUserSignedIn()) {
            activity?.let { it.startActivity(it.createIntent("dog_edit")) }
        }

        navigateBack()
    }

    // A taken name needs the user's confirmation in a dialog before continuing
    private fun continueAfterDuplicateCheck(isNameTaken: Boolean, onAccepted: () -> Unit) {
        if (isNameTaken) {
            // onAccepted runs only from the dialog's callback. With no activity attached, nothing
            // happens and the screen stays open.
            activity?.let { it.showDuplicateNameDialog { onAccepted.invoke() } }
        } else {
            onAccepted()
        }
    }
}

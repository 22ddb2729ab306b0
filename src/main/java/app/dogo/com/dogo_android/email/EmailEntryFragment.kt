/*
 * Email entry form bound to EmailViewModel through data binding. The fragment watches the model's
 * message and error events. Validation errors set flags on the model, Firebase collision and
 * credential errors are displayed, and a recent-login requirement starts re-authentication.
 * Re-authentication either asks for the password or runs through the activity, and the activity's
 * result comes back through onActivityResult to the model. The keyboard is shown on resume and
 * hidden on pause.
 */
package app.dogo.com.dogo_android.email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.exceptions.AuthExceptions
import app.dogo.com.dogo_android.util.extensionfunction.askForPassword
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.extensionfunction.showFirebaseError
import app.dogo.com.dogo_android.util.extensionfunction.showKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.databinding.LayoutEmailInputBaseBinding
import app.dogo.resources.ResourceIds2
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailEntryFragment : Fragment() {

    private val viewModel : EmailViewModel by viewModel()
    private lateinit var binding : LayoutEmailInputBaseBinding

    private fun onNavigationClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onMessageReceived(message : String) {
        activity?.showToast(message)
    }

    /**
     * The branches are checked in order, and only the first match runs. Anything unrecognised
     * falls through to the generic error display.
     */
    private fun onError(error : Throwable) {
        when {
            error is AuthExceptions.EmptyEmailException -> {
                // Writes directly to the model's backing LiveData. An empty email only sets the
                // flag, while a bad format also shows a message.
                viewModel._emptyEmailError.value = true
            }
            error is AuthExceptions.EmailFormatException -> {
                viewModel._emailFormatError.value = true
                activity?.showErrorMessage(ResourceIds2.invalidEmailFormat)
            }
            error is FirebaseAuthUserCollisionException || error is FirebaseAuthInvalidCredentialsException -> {
                activity?.showFirebaseError(error as Exception)
            }
            error is FirebaseAuthRecentLoginRequiredException -> {
                // Password accounts re-enter the password; other providers re-authenticate through the activity
                if (viewModel.reauthType() == "password") {
                    showPasswordPrompt()
                } else {
                    viewModel.reauthenticate(requireActivity())
                }
            }
            else -> {
                activity?.showError(error)
            }
        }
    }

    private fun showPasswordPrompt() {
        // The entered password is passed to submitPassword.
        activity?.askForPassword { viewModel.submitPassword(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded whatever its requestCode, so the model decides which results
        // are its own.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        (activity as? ScreenHost)?.onFragmentAttached()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutEmailInputBaseBinding.inflate(inflater, container, false)
        // Must be set so that LiveData expressions in the layout observe and update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // binding is safe to use here because onCreateView runs before onResume.
        showKeyboard(binding.emailField)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)

        // Observers are tied to the view lifecycle, so a recreated view does not stack duplicate
        // observers.
        viewModel.messageEvent.observe(viewLifecycleOwner, this::onMessageReceived)
        viewModel.onError.observe(viewLifecycleOwner, this::onError)
    }
}

/*
 * Shows an email input form whose layout is data-bound to EmailViewModel and turns the view
 * model's events into on-screen feedback. onCreateView inflates and binds the layout.
 * onViewCreated observes two streams: success messages become toasts, and errors are sorted by
 * type into field flags, auth messages or a re-authentication step. Re-authentication either asks
 * for a password, which flows back through submitPassword, or starts a provider flow whose result
 * returns through onActivityResult. The binding exists only from onCreateView on, so onViewCreated
 * and onResume depend on it having run first.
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
import app.dogo.com.dogo_android.util.extensionfunction.hideKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.showAuthError
import app.dogo.com.dogo_android.util.extensionfunction.showErrorMessage
import app.dogo.com.dogo_android.util.extensionfunction.showGenericError
import app.dogo.com.dogo_android.util.extensionfunction.showKeyboard
import app.dogo.com.dogo_android.util.extensionfunction.askForPassword
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import app.dogo.databinding.LayoutEmailInputBaseBinding
import host.RecordingHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds

class EmailChangeFragment : Fragment() {

    /**
     * Set in onCreateView and never cleared, so after the view is destroyed it still points at the
     * last inflated layout.
     */
    private lateinit var binding: LayoutEmailInputBaseBinding

    /**
     * Koin resolves the view model lazily on first access and scopes it to this fragment.
     */
    private val viewModel: EmailViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayoutEmailInputBaseBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle lets LiveData expressions in the layout update only while
        // the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: leaving the screen hides the keyboard, and returning opens it
        // again on emailField.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        showKeyboard(binding.emailField)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            // Back on the toolbar goes through the activity's dispatcher, so registered back
            // callbacks run as they would for the system back key; if the fragment is detached
            // nothing happens.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Observers are tied to viewLifecycleOwner, so they are removed with the view and are not
        // added twice when the view is re-created.
        viewModel.messageEvent.observe(viewLifecycleOwner) { successMessage ->
            activity?.showToast(successMessage)
        }
        viewModel.onError.observe(viewLifecycleOwner) { error ->
            when (error) {
                is AuthExceptions.EmptyEmailException ->
                    viewModel._emptyEmailError.postValue(true)

                is AuthExceptions.EmailFormatException -> {
                    // A format error both sets the field flag and shows a message; postValue hands
                    // the value to the main thread later rather than setting it at once.
                    viewModel._emailFormatError.postValue(true)
                    activity?.showErrorMessage(ResourceIds.invalidEmailFormat)
                }

                is FirebaseAuthUserCollisionException, is FirebaseAuthInvalidCredentialsException -> {
                    activity?.showAuthError(error as Exception)
                }

                is FirebaseAuthRecentLoginRequiredException -> {
                    // Password accounts re-authenticate with a password, others through their provider
                    if (viewModel.reauthType() == "password") {
                        // The dialog's entered password reaches the view model through
                        // submitPassword.
                        promptForPassword()
                    } else {
                        // The provider flow needs the activity, and its result comes back through
                        // onActivityResult.
                        viewModel.reauthenticate(requireActivity())
                    }
                }

                else -> {
                    // Every error type not matched above, including unknown ones, ends up in a
                    // generic message.
                    activity?.showGenericError(error)
                }
            }
        }
    }

    private fun promptForPassword() {
        activity?.askForPassword(::submitPassword)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded unfiltered, so the view model must decide by requestCode which
        // results are its own.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        // Only a RecordingHost activity is notified, and it is notified before super.onAttach
        // runs.
        if (activity is RecordingHost) {
            (activity as RecordingHost).onFragmentAttached()
        }
        super.onAttach(context)
    }

    private fun submitPassword(password: String) {
        viewModel.submitPassword(password)
    }
}

/*
 * Shows a language picker dialog bound to a Koin-provided LanguageItem, which is created with the
 * autoStartInstall flag read from the LanguageScreen in the fragment arguments. The layout's
 * handler is this fragment, so adapter picks go to selectLanguage and the confirm button goes to
 * close. The view model reports back through two LiveData streams. Errors become toasts. Completed
 * NavigationResult values decide whether to pass a language to the navigator, show a message, or
 * just dismiss. Whenever the fragment is destroyed while its activity is neither finishing nor
 * changing configuration, the activity is recreated.
 */
package app.dogo.com.dogo_android.settings.language

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.util.extensionfunction.configureWindow
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.databinding.LanguageBinding
import java.net.ConnectException
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resource.Resource
import app.dogo.resources.ResourceIds2

class LanguageDialogFragment() : DialogFragment(), LanguageAdapter.OnLanguageSelectedListener {

    /**
     * Resolved lazily on first access, and the parameter lambda then reads the arguments, so
     * access before arguments are set fails in getScreen.
     */
    private val viewModel: LanguageItem by viewModel(
        parameters = {
            parametersOf(getScreen().autoStartInstall)
        }
    )

    private lateinit var binding: LanguageBinding

    @JvmName("languageViewModel")
    private fun getViewModel(): LanguageItem {
        return viewModel
    }

    private fun getScreen(): LanguageScreen {
        val screen = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("SCREEN_KEY", LanguageScreen::class.java)
            } else {
                arguments.getParcelable<Parcelable>("SCREEN_KEY") as? LanguageScreen
            }
        }
        // Throws if the arguments are absent or SCREEN_KEY does not hold a LanguageScreen.
        return screen!!
    }

    private fun observeViewModel() {
        viewModel.onErrorEvent.observe(viewLifecycleOwner) {
            showError(it)
        }
        viewModel.result.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun showError(error: Throwable) {
        viewModel.hideLoading()
        if (error is ConnectException) {
            activity?.showToast(ResourceIds2.error_connection)
        } else {
            activity?.showToast(ResourceIds2.generic_error)
        }
    }

    /**
     * Only Completed results act; other Resource states are ignored here and leave the loading
     * state unchanged.
     */
    private fun handleResult(result: Resource<NavigationResult>) {
        if (result is Resource.Completed) {
            viewModel.hideLoading()
            val data = result.data
            when (data) {
                is SelectedResult -> {
                    viewModel.navigator.setResult(data.language, requireActivity(), 10100)
                    dismiss()
                }

                is MessageResult -> {
                    // An empty message dismisses the dialog without a toast.
                    if (data.message.isNotEmpty()) {
                        activity?.showToast(data.message)
                    }
                    dismiss()
                }

                DismissResult -> {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation, while the dialog window already exists.
        dialog?.window?.configureWindow()

        binding = LanguageBinding.inflate(inflater, container, false)
        binding.setLanguage(getViewModel())
        // Lets bound LiveData update the layout for as long as the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setHandler(this)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host activity is recreated when this fragment is destroyed while the host stays,
        // whichever result closed it.
        val host = activity
        if (host != null && !host.isChangingConfigurations && !host.isFinishing) {
            host.recreate()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener(::onCloseClicked)
        // The observers use viewLifecycleOwner, so they can only be registered once the view
        // exists.
        observeViewModel()
    }

    private fun onCloseClicked(view: View) {
        viewModel.close()
    }

    override fun onLanguageSelected(language: String) {
        viewModel.selectLanguage(language)
    }
}

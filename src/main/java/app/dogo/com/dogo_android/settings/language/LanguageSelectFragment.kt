/*
 * Dialog for picking the app language, built from a LanguageSelectScreen found in the fragment
 * arguments. Row picks reach the view model through onLanguageSelected, and the save button
 * triggers viewModel.save. The view model reports back through two LiveData streams: errors show a
 * toast and keep the dialog open, while navigate events open another screen, show a message or
 * simply close. Whenever the fragment is destroyed, it recreates the hosting activity.
 */
package app.dogo.com.dogo_android.settings.language

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.util.extensionfunction.configureWindow
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.resources.ResourceIds
import databinding.DialogLanguageSelectBinding
import java.net.ConnectException
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import resource.Resource

class LanguageSelectFragment : DialogFragment(), LanguageAdapter.LanguageSelectedListener {

    /**
     * Koin creates the view model lazily, passing the screen's autoStartInstall flag as its
     * parameter.
     */
    private val viewModel: LanguageSelectViewModel by viewModel { buildParameters() }

    private lateinit var binding: DialogLanguageSelectBinding

    private fun buildParameters(): ParametersHolder {
        return parametersOf(screen.autoStartInstall)
    }

    /**
     * Reads the screen stored under "SCREEN_KEY", using the typed getParcelable from API 33 and a
     * safe cast on older versions.
     */
    private val screen: LanguageSelectScreen
        get() {
            val appScreen: AppScreen? = arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", LanguageSelectScreen::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? LanguageSelectScreen
                }
            }
            // Throws if the fragment was created without that argument or with another screen
            // type.
            return appScreen!! as LanguageSelectScreen
        }

    private fun onSaveClicked(view: View) {
        viewModel.save()
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so observers are dropped with the view and added again in
        // onViewCreated.
        viewModel.onErrorEvent.observe(viewLifecycleOwner) { onErrorEvent(it) }
        viewModel.result.observe(viewLifecycleOwner) { onStateEvent(it) }
    }

    private fun onErrorEvent(e: Throwable) {
        // Clears the progress state first so the dialog stays usable for another save attempt.
        viewModel.hideProgress()

        val context = activity
        if (e is ConnectException) {
            context?.showToast(ResourceIds.noConnectionError)
        } else {
            context?.showToast(ResourceIds.genericError)
        }
    }

    private fun onStateEvent(event: Resource<LanguageSelectResult>) {
        // Only navigate events lead to action; any other resource state is ignored.
        if (event is Resource.NavigateEvent) {
            viewModel.hideProgress()
            when (event.data) {
                is ShowScreen -> {
                    viewModel.navigator
                        .navigateForResult((event.data as ShowScreen).screen, requireContext(), 10100)

                    dismiss()
                }

                is ShowMessage -> {
                    val message = (event.data as ShowMessage).message

                    // An empty message is not shown, but the dialog is still dismissed.
                    if (message.isNotEmpty()) {
                        App.showMessage(message)
                    }

                    dismiss()
                }

                IdleState -> {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.configureWindow()

        binding = DialogLanguageSelectBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // This fragment is given to the layout as the row-selection listener.
        binding.setCallback(this)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs on every destruction of the dialog, not only after a successful save.
        activity?.recreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.saveButton.setOnClickListener(::onSaveClicked)

        observeViewModel()
    }

    override fun onLanguageSelected(language: String) {
        viewModel.selectLanguage(language)
    }
}

/*
 * Shows a dog's birthday editor for a DogBirthdayScreen stored in the fragment arguments. The
 * screen's dog id and birthday seed the Koin-created view model, which is also handed to the
 * layout binding. The save button asks the view model to save, and its close and error events are
 * observed to either leave the screen or show an error dialog.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit.birthday

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.util.extensionfunction.popFragment
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.createIntent
import host.ScreenHost
import app.dogo.databinding.BirthdayBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.ResourceIds

/**
 * Presents a screen for editing a dog's birthday.
 */
class DogBirthdayFragment : Fragment() {

    /**
     * Koin creates this lazily on first access, and the parameter lambda reads screen at that
     * moment, so the arguments must already hold the screen when onCreateView first touches
     * viewModel.
     */
    private val viewModel by viewModel<DogPreviewBirthdayViewModel> {
        parametersOf(
            DogPreviewBirthdayViewModel.PropertyBundle(
                screen.dogProfile.id,
                screen.dogProfile.birthdayTimeMs,
            )
        )
    }
    private lateinit var binding: BirthdayBinding

    /**
     * Read again on every access. API 33 and newer use the typed getParcelable, while older
     * versions cast and get null on a wrong type. A missing bundle, key or type ends in a
     * NullPointerException from the !!.
     */
    private val screen: DogBirthdayScreen
        @Suppress("DEPRECATION") // As deprecation is caused by android 13 refactor.
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable("SCREEN_KEY", DogBirthdayScreen::class.java) else it.getParcelable<Parcelable>(
                "SCREEN_KEY"
            ) as? DogBirthdayScreen
        }!!

    private fun showError(error: Throwable) {
        activity?.showErrorDialog(error)
    }

    private fun onSaveClicked(view: View) {
        viewModel.saveBirthday()
    }

    private fun onNavigateUpClicked(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Only a true result acts. A signed-out user also gets the "dog_edit" activity started, and
     * the fragment is popped whether or not the user is signed in.
     */
    private fun onSaveResult(saved: Boolean) {
        when (saved) {
            true -> {
                if (!viewModel.isUserSignedIn()) {
                    this.activity?.let { it.startActivity(it.createIntent("dog_edit")) }
                }
                popFragment()
            }
            false -> {
                // No-op.
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BirthdayBinding.inflate(inflater, container, false)
        binding.setBirthday(viewModel)

        val dogName = Utilities.getDogNameOrDefault(
            screen.dogProfile.name,
            getResources(),
        )
        binding.setName(getString(ResourceIds.dogBirthdayTitle, dogName))
        // Lets the binding's LiveData expressions update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? ScreenHost)
            ?.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view lifecycle, so a recreated view does not stack duplicate
        // observers.
        viewModel.onError.observe(viewLifecycleOwner) { showError(it) }
        binding.saveButton.setOnClickListener { onSaveClicked(it) }
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClicked(it) }
        viewModel.closeEvent.observe(viewLifecycleOwner) { onSaveResult(it) }
    }
}

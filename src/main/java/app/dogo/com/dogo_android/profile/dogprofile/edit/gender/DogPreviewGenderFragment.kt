/*
 * Shows an edit screen for a dog's gender and closes once the change is saved. The fragment reads
 * its DogPreviewGenderScreen from the arguments and passes that dog's id and gender to
 * GenderViewModel. It binds the layout to the view model and sends save clicks to saveDogGender.
 * It observes the model's error and navigate-back events: errors are shown through the activity,
 * and a successful save closes the fragment. Before closing, it starts an activity when the user
 * is not signed in. The screen argument must be set before the view model or the view is created.
 */
package app.dogo.com.dogo_android.profile.dogprofile.edit.gender

import host.ScreenHost
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.service.TimeUtils
import app.dogo.com.dogo_android.util.extensionfunction.closeFragment
import app.dogo.com.dogo_android.util.extensionfunction.createIntent
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.databinding.EditGenderBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.R

class DogPreviewGenderFragment : Fragment() {

    private lateinit var binding: EditGenderBinding
    /**
     * The view model is created lazily on first access, so the screen argument is read at that
     * moment, and the dog's gender sets the picker's starting index.
     */
    private val viewModel: GenderViewModel by viewModel { parametersOf(GenderViewModel.PropertyBundle(screen.dogProfile.id, screen.dogProfile.gender)) }

    // The screen this fragment was opened with, read from the fragment arguments
    private val screen: DogPreviewGenderScreen
        get() {
            val arguments = arguments
            val parcelable = if (arguments != null) {
                // From API 33 on, the typed getParcelable is used; older versions use the untyped
                // call with a safe cast, so a wrong type also gives null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("SCREEN_KEY", DogPreviewGenderScreen::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("SCREEN_KEY") as? DogPreviewGenderScreen
                }
            } else {
                null
            }
            // This throws a NullPointerException if the arguments are missing or hold no
            // DogPreviewGenderScreen under SCREEN_KEY.
            return parcelable!!
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditGenderBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        val dogName = TimeUtils.getDogNameOrDefault(screen.dogProfile.name, resources)
        binding.setGenderName(resources.getString(R.string.dog_gender_title, dogName))
        // Without a lifecycle owner, the binding's LiveData expressions, such as those on the view
        // model, would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? ScreenHost)?.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observers to viewLifecycleOwner removes them when the view is destroyed, so a
        // recreated view does not receive each event twice.
        viewModel.onError.observe(viewLifecycleOwner, ::handleError)
        binding.saveButton.setOnClickListener(::onSaveClick)
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        viewModel.navigateBackEvent.observe(viewLifecycleOwner, ::onNavigateBackResult)
    }

    private fun handleError(throwable: Throwable) {
        activity?.showError(throwable)
    }

    private fun onSaveClick(v: View?) {
        viewModel.saveDogGender()
    }

    private fun onBackClick(v: View?) {
        // Going through the dispatcher runs any registered back callbacks, the same as a system
        // back press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onNavigateBackResult(shouldNavigateBack: Boolean) {
        if (shouldNavigateBack) {
            if (!viewModel.isUserSignedIn()) {
                // This runs only for users who are not signed in, and it runs before
                // closeFragment.
                activity?.let { it.startActivity(it.createIntent("dog_edit")) }
            }
            closeFragment()
        }
    }

}

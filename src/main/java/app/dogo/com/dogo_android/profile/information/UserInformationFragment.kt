/*
 * Shows the profile information form, binds its layout to a Koin-provided view model and reacts to
 * that view model's save outcome. The screen object the fragment was opened with is read from its
 * arguments under "SCREEN_KEY". After a successful save, that screen's preview decides whether a
 * dog preview screen opens or the fragment goes back. Save errors are shown through the hosting
 * activity, and the toolbar's navigation button also goes back.
 */
package app.dogo.com.dogo_android.profile.information

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.navigation.DogProfileScreenFactory
import app.dogo.databinding.ProfileInformationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserInformationFragment : Fragment() {

    private lateinit var binding: ProfileInformationBinding
    private val viewModel: ProfileInformationViewModel by viewModel()
    private val screenFactory = DogProfileScreenFactory()

    private fun navigateBack(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * When the screen carries a preview, opens the dog preview screen built from it with true as
     * the second argument; otherwise it acts like a back press.
     */
    private fun onSaveSuccess(dogIsUpdated: Boolean) {
        val preview = getScreen().preview
        if (preview != null) {
            val screen = screenFactory.createDogPreviewScreen(preview, true)
            activity?.openScreen(screen)
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun onSaveError(throwable: Throwable) {
        activity?.showError(throwable)
    }

    /**
     * Returns the UserInformationScreen stored under "SCREEN_KEY". The non-null assertion throws
     * if the arguments are missing, have nothing under that key or hold another Parcelable type,
     * so the fragment must always be created with that argument set.
     */
    fun getScreen(): UserInformationScreen {
        val arguments = arguments
        val screen: UserInformationScreen? = if (arguments != null) {
            // The typed getParcelable overload exists only from API 33
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("SCREEN_KEY", UserInformationScreen::class.java)
            } else {
                arguments.getParcelable<Parcelable>("SCREEN_KEY") as? UserInformationScreen
            }
        } else {
            null
        }
        return screen!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileInformationBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // The view lifecycle owner lets LiveData expressions in the layout update while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
        // Tying observers to viewLifecycleOwner removes them when the view is destroyed, even if
        // the fragment instance lives on.
        viewModel.success.observe(viewLifecycleOwner, ::onSaveSuccess)
        viewModel.onError.observe(viewLifecycleOwner, ::onSaveError)
    }
}

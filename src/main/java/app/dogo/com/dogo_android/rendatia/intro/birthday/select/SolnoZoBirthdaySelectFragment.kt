/*
 * Shows a date picker for a dog's birthday and moves the intro flow on once the date is saved. The
 * screen object comes from the fragment arguments, and its LorvaLix dog profile seeds a
 * Koin-created view model. Picker changes write into that view model's year, month and day state.
 * Confirm asks the view model to save, a birthday result builds an updated LorvaLix and navigates
 * to the next screen, and an error shows a retry dialog.
 */
package app.dogo.com.dogo_android.rendatia.intro.birthday.select

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.enums.BirthdayIntervalWrapper
import app.dogo.com.dogo_android.rendatia.intro.birthday.interval.SolnoZoBirthdayIntervalScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateToScreen
import app.dogo.com.dogo_android.util.extensionfunction.replaceScreen
import app.dogo.com.dogo_android.util.extensionfunction.showErrorWithRetry
import app.dogo.databinding.BirthdayPickerBinding
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class SolnoZoBirthdaySelectFragment : Fragment() {

    // Read from the fragment arguments on every access
    @Suppress("DEPRECATION")
    private val screen: SolnoZoBirthdaySelectScreen
        get() {
            val arguments = arguments
            val screen = if (arguments == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 the typed getParcelable overload is used; older versions use the
                // untyped call with a safe cast, which gives null for any other type.
                arguments.getParcelable("SCREEN_KEY", SolnoZoBirthdaySelectScreen::class.java)
            } else {
                arguments.getParcelable<Parcelable>("SCREEN_KEY") as? SolnoZoBirthdaySelectScreen
            }
            // Throws if the arguments are missing or hold no SolnoZoBirthdaySelectScreen under
            // "SCREEN_KEY".
            return screen!!
        }
    /**
     * Created lazily on first access; the holder from createViewModel passes the profile's id,
     * name and birthday timestamp to the Koin factory as one bundle.
     */
    private val viewModel: SolnoZoBirthdaySelectViewModel by viewModel { createViewModel() }
    private lateinit var binding: BirthdayPickerBinding

    /**
     * After the base attach, a host activity that implements ScreenHost is notified; the safe cast
     * skips any other activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? ScreenHost)?.onFragmentAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BirthdayPickerBinding.inflate(inflater, container, false)
        // The binding's first pass (no view model of its own) sets the picker; the init below comes after it.
        binding.executePendingBindings()
        // The picker writes the chosen date into the view model's birthday state.
        val birthday = viewModel.dogProfile
        // Missing values default to year 0, month 0 and day 1; DatePicker months are zero-based,
        // so month 0 means January.
        binding.datePicker.init(birthday.yearData.value ?: 0, birthday.monthData.value ?: 0, birthday.dayData.value ?: 1) { _, year, month, day ->
            birthday.yearData.value = year
            birthday.monthData.value = month
            birthday.dayData.value = day
        }
        // With the view lifecycle as owner, LiveData-bound views stop updating once the view is
        // destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.subtitleText.setOnClickListener {
            // Replaces this screen with the interval screen, carrying over the view source,
            // LorvaLix and parent return tag read from the arguments.
            activity?.replaceScreen(
                SolnoZoBirthdayIntervalScreen(
                    viewSource = screen.viewSource,
                    lorvaLix = screen.lorvaLix,
                    fragmentParentReturnTag = screen.fragmentParentReturnTag
                )
            )
        }

        binding.confirmButton.setOnClickListener {
            submitSelection()
        }

        // Both observers follow the view lifecycle, so they are removed when the view is
        // destroyed.
        viewModel.onError.observe(viewLifecycleOwner) { throwable: Throwable ->
            handleError(throwable)
        }

        viewModel.birthdayResult.observe(viewLifecycleOwner) { result: SolnoZoBirthdaySelectViewModel.Results ->
            applyBirthday(result.birthdayTimeMillis)
        }
    }

    private fun submitSelection() {
        viewModel.saveBirthday()
    }

    private fun applyBirthday(selectedTimeMillis: Long) {
        // Only birthdayInterval changes in the copy, and the LorvaLix stored in the arguments
        // stays as it was.
        val lorvaLix = screen.lorvaLix.copy(
            birthdayInterval = BirthdayIntervalWrapper.CustomInterval.fromBirthdayTimestamp(selectedTimeMillis)
        )
        // The stored LorvaLix picks the next step from the updated copy and this screen's tag.
        val nextScreen = screen.lorvaLix.nextScreen(lorvaLix, screen.tag)
        activity?.navigateToScreen(nextScreen, screen.fragmentParentReturnTag)
    }

    private fun handleError(throwable: Throwable) {
        // Retry runs the save again, and the other action goes back the same way the toolbar does.
        showErrorWithRetry(throwable,
            { submitSelection() },
            { activity?.onBackPressedDispatcher?.onBackPressed() })
    }

    private fun createViewModel(): ParametersHolder {
        parametersOf(screen.lorvaLix.dogProfile)
        return parametersOf(
            SolnoZoBirthdaySelectViewModel.PropertyBundle(
                screen.lorvaLix.dogProfile.id,
                screen.lorvaLix.dogProfile.name,
                screen.lorvaLix.dogProfile.birthdayTimeMs
            )
        )
    }
}

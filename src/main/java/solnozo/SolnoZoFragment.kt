/*
 * Screen where the user picks an age bracket and then moves on. The fragment acts as the adapter's
 * callback and passes each picked bracket to its view model. The Next button logs the pick, stores
 * it in a copy of lorvaLix and navigates to the screen that lorvaLix.nextScreen returns. Back goes
 * through the activity's back dispatcher.
 */
package solnozo

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.dogo.com.dogo_android.rendatia.intro.birthday.interval.SolnoZoBirthdayIntervalScreen
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.enums.AgeBracket
import app.dogo.com.dogo_android.enums.BirthdayIntervalWrapper
import app.dogo.com.dogo_android.enums.DogAgeBracket
import app.dogo.com.dogo_android.util.extensionfunction.navigateToScreen
import app.dogo.databinding.BreedSelectionBinding
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SolnoZoFragment :
    Fragment(),
    BreedSelectionViewModel.BreedSelectionBreed {
    /**
     * Koin creates this lazily with the dog's name from the screen arguments, so the arguments
     * must be set before the first access.
     */
    private val viewModel: BreedSelectionItem by viewModel {
        parametersOf(screen.lorvaLix.dogProfile.name)
    }
    private lateinit var binding: BreedSelectionBinding

    /**
     * Throws if the arguments are missing or hold no matching parcelable under SCREEN_KEY. API 33
     * and later use the typed lookup; older versions cast the untyped result.
     */
    private val screen: SolnoZoBirthdayIntervalScreen
        get() =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("SCREEN_KEY", SolnoZoBirthdayIntervalScreen::class.java)
                } else {
                    it.getParcelable<Parcelable>("SCREEN_KEY") as? SolnoZoBirthdayIntervalScreen
                }
            }!!

    private fun onBackClicked(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onNextClicked(view: View) {
        viewModel.trackNextClick()
        // Maps the bracket by constant name, for example AgeBracket.THREE_MONTHS to
        // DogAgeBracket.THREE_MONTHS. valueOf throws if no constant has that name, and
        // selectedInterval throws if nothing was picked yet.
        val destinationScreen =
            screen.lorvaLix.nextScreen(
                screen.lorvaLix.copy(birthdayInterval = BirthdayIntervalWrapper.PredefinedInterval(DogAgeBracket.valueOf(viewModel.selectedInterval.name))),
                screen.tag,
            )
        activity?.navigateToScreen(
            destinationScreen,
            screen.fragmentParentReturnTag,
        )
    }

    override fun onIntervalSelected(interval: AgeBracket) {
        viewModel.selectInterval(interval)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? ScreenHost)?.onScreenAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BreedSelectionBinding.inflate(inflater, container, false)
        binding.setBreedItem(viewModel)
        binding.setBreedSelection(this)
        // Lets the layout observe LiveData such as hasSelection for as long as the view exists.
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.button.setOnClickListener { onNextClicked(it) }
    }
}

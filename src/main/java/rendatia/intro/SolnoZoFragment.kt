/*
 * Hosts the achievement intro list and its navigation. onCreateView inflates RecyclerBinding and
 * binds the view model as its adapter. onViewCreated then sets the toolbar to go back and the back
 * button to continue the flow. The screen arguments are read only when continuing, through the
 * screen getter.
 */
package rendatia.intro

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.dogo.com.dogo_android.rendatia.intro.achievements.RendatiaAchievementIntroScreen
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.navigateToScreen
import app.dogo.databinding.RecyclerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SolnoZoFragment : Fragment() {

    private lateinit var binding: RecyclerBinding
    private val viewModel by viewModel<AchievementViewModel>()
    /**
     * The screen is read from the arguments again on every access. On API 33 (TIRAMISU) and later
     * it uses the typed getParcelable, and on older versions the untyped call with a safe cast.
     * The trailing !! throws when the arguments, the key, or a value of the expected type is
     * missing.
     */
    private val screen
        get () = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                arguments?.getParcelable(
                    "SCREEN_KEY",
                    RendatiaAchievementIntroScreen::class.java
                )
            else -> arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? RendatiaAchievementIntroScreen
        }!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RecyclerBinding.inflate(inflater, container, false)
        binding.setAdapter(viewModel)
        // Using viewLifecycleOwner rather than the fragment stops the binding's observers when the
        // view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners take method references, so each handler receives the clicked View and
        // ignores it.
        binding.toolbar.setNavigationOnClickListener(::onNavigateUpClick)
        binding.backButton.setOnClickListener(::onContinueClick)
    }

    private fun onNavigateUpClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onContinueClick(view: View) {
        // Ignored when detached from an activity. Continues with the intro's next step, returning
        // to the parent screen when none is left.
        activity?.let { activity ->
            activity.navigateToScreen(
                screen.lorvaLix.nextScreen(fragmentReturnTag = screen.tag),
                screen.fragmentParentReturnTag
            )
        }
    }
}

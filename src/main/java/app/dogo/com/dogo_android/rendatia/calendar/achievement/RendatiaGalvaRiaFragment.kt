/*
 * Shows the streak achievement list screen. The streak is read from the screen key in the
 * arguments and handed to the view model when it is created. The layout is bound to that view
 * model, and its errors trigger a retry alert for lookup failures or a general error otherwise. A
 * hosting ScreenHost is told when the screen pauses and resumes.
 */
package app.dogo.com.dogo_android.rendatia.calendar.achievement

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showNoWifiAlert
import host.ScreenHost
import app.dogo.databinding.LayoutAchievementListBaseBinding
import java.net.UnknownHostException
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RendatiaGalvaRiaFragment : Fragment() {
    /**
     * The view model is created lazily on first access, which happens in onCreateView. The
     * SCREEN_KEY argument must already be present by then.
     */
    private val viewModel: RendatiaGalvaRiaViewModel by viewModel { createHeaderState() }
    private lateinit var binding: LayoutAchievementListBaseBinding

    /**
     * API 33 and above use the typed getParcelable. Older versions cast instead. Either way, a
     * missing or mistyped key ends in a NullPointerException at the final !! step.
     */
    private fun getScreenKey(): RendatiaGalvaRiaScreen {
        val screen = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("SCREEN_KEY", RendatiaGalvaRiaScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("SCREEN_KEY") as? RendatiaGalvaRiaScreen
            }
        }
        return screen!!
    }

    private fun createHeaderState() = parametersOf(getScreenKey().currentStreak)

    private fun handleLoadError(it: Throwable) {
        // A failed host name lookup is treated as no connection. The alert's retry action reloads
        // the view model's data.
        if (it is UnknownHostException) {
            showNoWifiAlert(it) { reloadData() }
        } else {
            activity?.showError(it)
        }
    }

    private fun reloadData() {
        viewModel.loadData()
    }

    private fun onNavigationBackClick(v: View) {
        // Routing through the dispatcher lets any registered back callbacks run before default
        // back handling.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutAchievementListBaseBinding.inflate(inflater, container, false).apply {
            setViewModel(this@RendatiaGalvaRiaFragment.viewModel)
            // Setting the lifecycle owner lets LiveData bound in the layout update while the view
            // is alive.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onPause() {
        (activity as? ScreenHost)?.onScreenPaused()
        super.onPause()
    }

    override fun onResume() {
        (activity as? ScreenHost)?.onScreenResumed()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModel.onError.observe(viewLifecycleOwner) { handleLoadError(it) }
        binding.toolbar.setNavigationOnClickListener { onNavigationBackClick(it) }
    }
}

/*
 * Hosts the preview screens: onCreate applies the theme style picked by the view model's tag,
 * inflates the data-bound layout, opens the menu screen and attaches the snack-bar manager to the
 * layout's container. The activity is also the SnackBarHost, passing show and dismiss to the
 * interface defaults and handing out its own manager. After every back-stack change it reads the
 * status bar colour from the theme again.
 */
package app.dogo.com.dogo_android.debug.evrorel

import android.os.Bundle
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.components.snackbar.SnackBarHost
import app.dogo.com.dogo_android.components.snackbar.SnackBarManager
import app.dogo.com.dogo_android.components.snackbar.attach
import app.dogo.com.dogo_android.model.SnackBarTextModel
import app.dogo.com.dogo_android.util.extensionfunction.applyStatusBarColor
import app.dogo.com.dogo_android.util.extensionfunction.showScreen
import app.resources.LayoutIds
import bindings.ActivityEvroRelBinding
import settings.ThemeViewModel
import designsystem.ThemeAttrs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.theme.ThemeOption

class EvroRelActivity : AppCompatActivity(), SnackBarHost {

    private lateinit var binding: ActivityEvroRelBinding

    /**
     * One manager is shared by the binding, the attached container and the SnackBarHost methods.
     */
    override val snackBarManager = SnackBarManager()
    private val viewModel: ThemeViewModel by viewModel()

    /**
     * Resolves the attribute against the current theme, following references, and passes the
     * resulting resource id on rather than a colour value.
     */
    private fun applyThemeAttribute(activity: EvroRelActivity) {
        val value = TypedValue()
        activity.theme.resolveAttribute(ThemeAttrs.statusBarColor, value, true)
        activity.applyStatusBarColor(value.resourceId, true)
    }

    override fun show(snackBarTextModel: SnackBarTextModel, durationMs: Long) {
        super<SnackBarHost>.show(snackBarTextModel, durationMs)
    }

    override fun dismiss() {
        super<SnackBarHost>.dismiss()
    }

    override fun snackBarManager(): SnackBarManager {
        return snackBarManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = ThemeOption.findByTag(viewModel.getThemeTag())
        // Applied before setContentView so the inflated views pick up the chosen style.
        theme.applyStyle(style.res, true)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activityEvroRel)
        binding.lifecycleOwner = this

        binding.snackBarManager = snackBarManager

        this.showScreen(EvroRelMenuScreen())

        // Runs after setContentView, because the container view only exists once the layout is
        // inflated.
        binding.snackBarContainer.contentBinding.root.let { snackBarManager.attach(this, it) }
        // Re-apply the themed status bar colour whenever the back stack changes
        supportFragmentManager.addOnBackStackChangedListener {
            applyThemeAttribute(this@EvroRelActivity)
        }
    }
}

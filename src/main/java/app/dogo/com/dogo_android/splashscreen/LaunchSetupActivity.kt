/*
 * Starts the app's screen flow from a launch intent that is nested in its own intent. onCreate
 * first sends the screen size and font scale to the view model. It then subscribes to three view
 * model streams and only after that starts the data update. A destination either starts the next
 * activity or the default screen, and in both cases this activity finishes. Errors show a dialog,
 * and except for install failures that dialog can retry the whole dispatch.
 */
package app.dogo.com.dogo_android.splashscreen

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.dogo.com.dogo_android.repository.domain.DogoIntent
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.processResultCode
import app.dogo.com.dogo_android.util.extensionfunction.showErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.showInstallErrorDialog
import app.dogo.com.dogo_android.util.extensionfunction.startDefaultScreen
import app.dogo.com.dogo_android.util.extensionfunction.toReadableString
import app.resources.R
import com.google.android.play.core.install.InstallException
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Activity that hands the launch intent to its view model and starts the activity resolved from it.
 */
class LaunchSetupActivity : AppCompatActivity() {

    private val viewModel by viewModel<LaunchSetupViewModel>()

    private fun applyWindowStyle() {
        window.setBackgroundDrawableResource(R.drawable.launch_window_background)
        // Each colour falls back to the window's current value when the theme does not set the
        // attribute, and the typed array is recycled once both have been read.
        with(obtainStyledAttributes(R.style.AppTheme, R.styleable.SystemBars)) {
            window.statusBarColor = getColor(R.styleable.SystemBars_statusBarColor, window.statusBarColor)
            window.navigationBarColor = getColor(R.styleable.SystemBars_navigationBarColor, window.navigationBarColor)
            recycle()
        }
    }

    private fun dispatchLaunchIntent() {
        // On API 33 and above the typed overload is used. Older versions read a plain Parcelable
        // and safe-cast it, so an extra that is not an Intent becomes null.
        val launchIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("launch_intent_key", Intent::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("launch_intent_key") as? Intent
        }

        // A missing nested intent is reported but does not stop the launch, because the activity's
        // own intent is used in its place.
        launchIntent?.let { launchableIntent ->
            viewModel.startSplashDataUpdate(DogoIntent(launchableIntent))
        } ?: run {
            AnalyticsTracker.reportException(IllegalStateException("No launch intent found "))
            viewModel.startSplashDataUpdate(DogoIntent(intent))
        }
    }

    private fun reportDisplayMetrics() {
        // On API 30 and above Activity.display may be null, and then no size is reported. Height
        // is passed before width.
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.display
        } else {
            windowManager.defaultDisplay
        }

        display?.mode?.let { mode ->
            val height = mode.physicalHeight
            val width = mode.physicalWidth

            viewModel.onScreenSize(height, width)
        }
    }

    private fun reportFontScale() {
        val fontScale = resources.configuration.fontScale
        viewModel.onFontScaleChanged(fontScale)
    }

    private fun handleLaunchState(launchState: LaunchSetupViewModel.LaunchDestination?) {
        // A null destination is ignored, so only real destinations navigate.
        when (launchState) {
            LaunchSetupViewModel.LaunchDestination.PremiumDestination -> {
                startDefaultScreen()

                finish()
            }
            is LaunchSetupViewModel.LaunchDestination.NextScreen -> {
                // The activity finishes after starting the next screen, so it is not left on the
                // back stack.
                val intent = launchState.helper.getNextScreen().buildIntent(this)

                Timber.i("Starting activity with ${intent.toReadableString()}")

                startActivity(intent)
                finish()
            }
            null -> Unit
        }
    }

    private fun handleResultCode(resultCode: Int) {
        processResultCode(resultCode)
    }

    private fun handleLaunchError(throwable : Throwable) {
        // Install failures get their own dialog without a retry. Any other error offers a retry,
        // which runs the dispatch again with the same intent.
        if (throwable is InstallException) {
            showInstallErrorDialog(throwable)
        } else {
            showErrorDialog(throwable, false) { retryLaunch() }
        }
    }

    private fun retryLaunch() = dispatchLaunchIntent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra defaults to false, so a launch without it still gets the launch window style.
        if (!intent.getBooleanExtra("is_app_already_running_key", false)) {
            applyWindowStyle()
        }

        reportDisplayMetrics()
        reportFontScale()

        viewModel.launchDestination.observe(this, ::handleLaunchState)
        viewModel.messageResId.observe(this, ::handleResultCode)
        viewModel.onError.observe(this, ::handleLaunchError)

        dispatchLaunchIntent()
    }
}

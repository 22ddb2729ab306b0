/*
 * Runs a recording flow in its own activity. It applies the app language to its context and stops
 * at once on devices without a camera. It then makes sure camera permission is granted, plus audio
 * permission where a microphone exists, before opening the first screen. A remote config flag
 * picks that screen, and both choices get the upload item from the launching intent. The flow
 * always ends with setResult and finish: either RESULT_OK with a submission stored under
 * SUBMISSION_RESULTS, or RESULT_CANCELED.
 */
package app.dogo.com.dogo_android.tortetro

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.LocaleCodes
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.tortetro.prepare.PrepareForRecordingScreen
import app.dogo.com.dogo_android.tortetro.record.TorteTroRecordScreen
import app.dogo.com.dogo_android.util.LocaleContextWrapper
import app.dogo.com.dogo_android.util.extensionfunction.addBackPressCallback
import app.dogo.com.dogo_android.util.extensionfunction.missingPermissions
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.extensionfunction.popScreen
import app.dogo.com.dogo_android.util.extensionfunction.showPermissionDenied
import app.dogo.com.dogo_android.util.extensionfunction.showPermissionRationale
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import com.google.android.play.core.splitcompat.SplitCompat
import bindings.ActivityTorteTroFlowBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dogo.trick.TorteTroSubmitListener
import app.dogo.trick.TorteTroViewModel

/**
 * As the submit listener, this activity is where both feedback callbacks end the flow and return a
 * result to whoever started it.
 */
class TorteTroFlowActivity : AppCompatActivity(), TorteTroSubmitListener {

    private val viewModel: TorteTroViewModel by viewModel()
    private lateinit var binding: ActivityTorteTroFlowBinding

    private val remoteConfigService: RemoteConfigService by inject()

    /**
     * When the remote config flag is on, the prepare screen opens first with isConsentSummary set;
     * otherwise recording starts directly. Both read the upload item through getScreenKey, which
     * throws when the intent has no key.
     */
    private fun createInitialScreen(): AppScreen {
        return if (remoteConfigService.shouldPrepareForRecording()) {
            PrepareForRecordingScreen(getScreenKey().uploadItem, isConsentSummary = true)
        } else {
            TorteTroRecordScreen(getScreenKey().uploadItem)
        }
    }

    /**
     * The language wrap has to happen before super so the activity is created with that locale.
     * updateResources runs after super because the activity's resources exist only then.
     * SplitCompat.installActivity gives this activity access to code and resources from installed
     * split modules.
     */
    override fun attachBaseContext(newBase: Context) {
        val wrappedContext = LocaleContextWrapper.wrap(
            context = newBase,
            overrideLocale = LocaleCodes.fromLanguage(App.languageSettings.getAppLanguage()),
        )
        super.attachBaseContext(wrappedContext)
        LocaleContextWrapper.updateResources(resources, wrappedContext)

        SplitCompat.installActivity(this)
    }

    /**
     * The submission is wrapped in the parcelable SubmissionResults and returned with RESULT_OK,
     * then the activity finishes.
     */
    override fun onFeedbackSubmitted(submission: TorteTroSubmissionModel) {
        val data = Intent().apply {
            putExtra(TorteTroFlowScreenKey.SUBMISSION_RESULTS, TorteTroFlowScreenKey.SubmissionResults(submission))
        }
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onFeedbackDismissed() = onDismiss()

    /**
     * This is the single cancel path: back at the root screen, no camera hardware, a dismissed
     * permission dialog and dismissed feedback all end here with RESULT_CANCELED.
     */
    private fun onDismiss() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trainer_feedback_flow)

        // Back pops one screen at a time and cancels the whole flow only from the root screen.
        addBackPressCallback(this) {
            if (isAtRootScreen()) {
                onDismiss()
            } else {
                popScreen()
            }
        }

        // The flow cannot record without a camera, so it cancels here; the return keeps it from
        // asking for permissions afterwards.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            showToast(R.string.error_msg_camera_permission)
            onDismiss()
            return
        }

        if (hasPermissions(*getRequiredPermissions().toTypedArray())) {
            // Only a fresh start opens the initial screen; a recreated activity keeps the screens
            // its fragment manager restored.
            if (savedInstanceState == null) {
                navigateTo(createInitialScreen())
            }
        } else {
            // Navigation is deferred to onRequestPermissionsResult, which runs once the user
            // answers.
            requestCameraPermissions()
        }
    }

    /**
     * API 33 and above use the typed overload; older versions read an untyped Parcelable and cast
     * it safely. The !! throws if the extra is missing or is not a TorteTroFlowScreenKey.
     */
    private fun getScreenKey(): TorteTroFlowScreenKey {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SCREEN_KEY", TorteTroFlowScreenKey::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("SCREEN_KEY") as? TorteTroFlowScreenKey
        }!!
    }

    /**
     * Zero or one back stack entries count as the root. For example, with only the first screen
     * pushed the count is 1, so back cancels; after one more screen the count is 2, so back pops.
     */
    private fun isAtRootScreen(): Boolean = supportFragmentManager.backStackEntryCount <= 1

    /**
     * Camera is always required. RECORD_AUDIO is added only when the device reports a microphone,
     * so a device without one needs camera permission alone.
     */
    private fun getRequiredPermissions(): List<String> {
        val permissions = mutableListOf(android.Manifest.permission.CAMERA)

        if (packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            permissions.add(android.Manifest.permission.RECORD_AUDIO)
        }

        return permissions
    }

    @Synchronized
    private fun hasPermissions(vararg permissions: String): Boolean = permissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    @Synchronized
    private fun requestCameraPermissions() {
        // Only permissions not yet granted are requested; if none are missing, nothing happens.
        val permissionsToRequest = this.missingPermissions(getRequiredPermissions())

        if (permissionsToRequest.isNotEmpty()) {
            // The rationale is shown once. After its flag is set, later calls go straight to the
            // system request.
            when {
                App.languageSettings.isCameraRationaleShown() -> requestPermissions(permissionsToRequest.toTypedArray(), PERMISSIONS_CODE)
                else -> showPermissionRationale(permissionsToRequest) { grantAndRequestPermissions(permissionsToRequest) }
            }
        }
    }

    private fun grantAndRequestPermissions(permissionsToRequest: List<String>) {
        // The flag is set before the request so that the request-again path from the denial dialog
        // skips the rationale.
        App.languageSettings.setCameraRationaleShown(true)
        requestPermissions(permissionsToRequest.toTypedArray(), PERMISSIONS_CODE)
    }

    @Synchronized
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PERMISSIONS_CODE -> {
                // Rechecks every required permission rather than reading grantResults, so any one
                // still missing leads to the denial dialog, which either asks again or cancels the flow.
                if (hasPermissions(*getRequiredPermissions().toTypedArray())) {
                    navigateTo(createInitialScreen())
                } else {
                    showPermissionDenied(
                        permissionsToRequest = missingPermissions(getRequiredPermissions()),
                        onRequestAgain = { requestCameraPermissions() },
                        onDismiss = { onDismiss() },
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The same code is used for every request and is the only one onRequestPermissionsResult
         * handles; other codes are ignored.
         */
        private const val PERMISSIONS_CODE = 1
    }
}

/*
 * Starts the trainer feedback flow from a fragment and routes its result back. A screen first
 * calls one of the register methods, which stores the fragment's ActivityResultLauncher. The
 * submit, upload and open methods then turn their item into a TorteTroUploadItem and launch the
 * flow with it. The result comes back through handleResult: a non-null result goes to the success
 * callback, and null goes to the failure callback.
 */
package app.dogo.com.dogo_android.tortetro

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import tortetro.TorteTroMapper

/** The feedback and exam screens start the trainer feedback flow under this name. */
typealias CertificateFeedback = TorteTroLauncher

/** What the trainer feedback flow hands back to the screen that started it. */
typealias TorteTroSubmissionResults = TorteTroFlowScreenKey.SubmissionResults

class TorteTroLauncher {

    /**
     * Stays null until a register method runs, so any upload before then does nothing. Each new
     * registration replaces the previous launcher.
     */
    private var resultLauncher: ActivityResultLauncher<TorteTroFlowScreenKey>? = null

    fun submitFeedback(item: TorteTroItem) {
        upload(TorteTroMapper.toUploadItem(item))
    }

    fun submitSubmission(item: TorteTroSubmissionItem) {
        upload(TorteTroMapper.toUploadItemFromSubmission(item))
    }

    fun upload(item: TorteTroUploadItem) {
        resultLauncher?.launch(TorteTroFlowScreenKey(item))
    }

    fun launchUpload(item: TorteTroUploadItem) = upload(item)

    /**
     * Copies the fields of the app.dogo.trick item one by one into this package's
     * TorteTroUploadItem before launching.
     */
    fun openItem(item: app.dogo.trick.TorteTroUploadItem) = upload(
        TorteTroUploadItem(
            item.dogId, item.trickId, item.trickDescription, item.trickName, item.trickImageUrl, item.submissionTimeLimitSec
        )
    )

    fun openCertificate(item: app.dogo.trick.TorteTroItem) = openItem(TorteTroMapper.toUploadItem(item))

    fun attachTo(launcher: Fragment, onCompleteCallback: () -> Unit) = registerCompletion(launcher, onCompleteCallback)

    fun setOnResultListener(launcher: Fragment, successCallback: (TorteTroSubmissionResults) -> Unit) =
        registerSuccess(launcher, successCallback)

    fun register(fragment: Fragment, callback: (TorteTroSubmissionResults) -> Unit) = registerSuccess(fragment, callback)

    fun registerLauncher(
        launcher: Fragment,
        onSuccess: (TorteTroFlowScreenKey.SubmissionResults) -> Unit,
        onFailure: () -> Unit
    ) {
        // Must run before the fragment is created, as the AndroidX result API requires, or
        // registration throws.
        this.resultLauncher = launcher.registerForActivityResult(
            TorteTroResultContract()
        ) {
            handleResult(
                it, onSuccess, onFailure
            )
        }
    }

    fun registerCompletion(launcher: Fragment, onCompleteCallback: (() -> Unit)) {
        // Both outcomes call the same callback, so the caller learns only that the flow ended.
        registerLauncher(launcher = launcher, onSuccess = {
            onCompleteCallback()
        }, onFailure = {
            onCompleteCallback()
        }
        )
    }

    fun registerSuccess(launcher: Fragment, successCallback: (TorteTroFlowScreenKey.SubmissionResults) -> Unit) {
        registerLauncher(launcher = launcher, onSuccess = {
            successCallback(it)
        }, onFailure = {
            // Failures are ignored here
        }
        )
    }

    private fun handleResult(
        result: TorteTroFlowScreenKey.SubmissionResults?,
        onSuccess: (TorteTroFlowScreenKey.SubmissionResults) -> Unit,
        onFailure: () -> Unit
    ) {
        result?.let {
            onSuccess(result)
        } ?: onFailure()
    }
}

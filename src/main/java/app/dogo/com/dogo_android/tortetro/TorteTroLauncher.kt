package app.dogo.com.dogo_android.tortetro

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import tortetro.TorteTroMapper

class TorteTroLauncher {

    private var resultLauncher: ActivityResultLauncher<TorteTroFlowScreenKey>? = null

    fun submitFeedback(item: TorteTroItem) {
        upload(TorteTroMapper.toUploadItem(item))
    }

    fun submitSubmission(item: TorteTroSubmissionItem) {
        upload(TorteTroMapper.toUploadItemFromSubmission(item))
    }

    fun upload(item: TorteTroUploadItem) {
        // Does nothing until registerLauncher has run, because resultLauncher starts as null.
        resultLauncher?.launch(TorteTroFlowScreenKey(item))
    }

    fun registerLauncher(
        launcher: Fragment,
        onSuccess: (TorteTroFlowScreenKey.SubmissionResults) -> Unit,
        onFailure: () -> Unit
    ) {
        // AndroidX requires this registration before the fragment is started. Each call replaces
        // the previous launcher, so only the latest callbacks receive results.
        this.resultLauncher = launcher.registerForActivityResult(
            TorteTroResultContract()
        ) {
            handleResult(
                it, onSuccess, onFailure
            )
        }
    }

    fun registerCompletion(launcher: Fragment, onCompleteCallback: (() -> Unit)) {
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
        // A null result, such as when the flow returns without submission results, is treated as
        // failure.
        result?.let {
            onSuccess(result)
        } ?: onFailure()
    }
}

/*
 * Lets one coroutine wait on an activity-result request. The pending input and continuation are
 * held together, and the request is finished either by the real result callback or by a default
 * built from that input.
 */
package permissions.launcher

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PermissionLauncher<Input, Output> (
    activity: ComponentActivity,
    contract: ActivityResultContract<Input, Output>,
    private val unanswered: (input: Input) -> Output
) {
    private var pendingContinuation: Pair<Input, CancellableContinuation<Output>>? = null

    /**
     * registerForActivityResult must run before the activity is started, so instances are built
     * during setup.
     */
    private val launcher = activity.registerForActivityResult(
        contract = contract,
        callback = { result -> completeWith(result) }
    )

    private fun completeWith(result: Output) {
        val continuation = pendingContinuation
            ?.second
            ?: return

        // The pending request is cleared before resuming, so a late callback or fallback returns
        // early instead of resuming the continuation a second time.
        pendingContinuation = null

        continuation.resume(result)
    }

    fun fallbackToDefault() {
        val pending = pendingContinuation ?: return

        // If nothing is pending, nothing is produced.
        val defaultResult = unanswered(pending.first)

        completeWith(defaultResult)
    }
}

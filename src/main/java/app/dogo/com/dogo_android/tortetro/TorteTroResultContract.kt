/*
 * Connects the activity-result API to the flow screen. The launch intent comes from the key's own
 * buildIntent. The returned intent is read for a SubmissionResults parcelable stored under the
 * "TRAINER_FEEDBACK_RESULTS" extra, giving null when the flow was cancelled or left no results.
 */
package app.dogo.com.dogo_android.tortetro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract

class TorteTroResultContract : ActivityResultContract<TorteTroFlowScreenKey, TorteTroFlowScreenKey.SubmissionResults?>() {

    override fun createIntent(context: Context, input: TorteTroFlowScreenKey): Intent {
        return input.buildIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): TorteTroFlowScreenKey.SubmissionResults? {
        val result = intent?.let {
            // API 33 and later use the typed lookup. Earlier releases read the untyped extra, and
            // the safe cast turns a parcelable of any other class into null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(
                    "TRAINER_FEEDBACK_RESULTS",
                    TorteTroFlowScreenKey.SubmissionResults::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>(
                    "TRAINER_FEEDBACK_RESULTS"
                ) as? TorteTroFlowScreenKey.SubmissionResults
            }
        }
        // A cancelled result gives null even if the extra was set. Any other result code passes
        // the parsed value through.
        return if (result == null || resultCode == Activity.RESULT_CANCELED) {
            null
        } else {
            result
        }
    }
}

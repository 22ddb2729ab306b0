package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.content.Intent
import flow.FlowResult

/**
 * The flow this activity runs ends: [result] goes back to the screen that started it.
 */
fun Activity.finishWithResult(result: FlowResult) {
    setResult(Activity.RESULT_CANCELED, Intent().putExtra("flow_result", result.name))
    finish()
}

/*
 * Adapts the subscription screen to the Activity Result API: a screen key builds the launch
 * intent, and the returned result becomes a subscribe flag.
 */
package app.dogo.com.dogo_android.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class SubscriptionActivityContract : ActivityResultContract<SubscriptionScreenKey, SubscribeResults>() {

    override fun createIntent(context: Context, input: SubscriptionScreenKey): Intent {
        return input.buildIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SubscribeResults {
        // True only with RESULT_OK and a true extra; a missing intent or extra gives false.
        val result = (resultCode == Activity.RESULT_OK) && intent?.getBooleanExtra("is_subscribed_intent_key", false) ?: false
        return SubscribeResults(result)
    }
}

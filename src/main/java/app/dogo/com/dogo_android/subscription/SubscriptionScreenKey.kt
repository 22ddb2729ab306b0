package app.dogo.com.dogo_android.subscription

import app.dogo.com.dogo_android.util.navigation.ActivityScreenKey
import kotlinx.parcelize.Parcelize

/**
 * Opens [SubscriptionActivity], which shows the subscription landing screen for [flow].
 */
@Parcelize
class SubscriptionScreenKey(
    val viewSource: String,
    val flow: SubscriptionFlow,
) : ActivityScreenKey() {

    override val activityClass: Class<*> get() = SubscriptionActivity::class.java
}

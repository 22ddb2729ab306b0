package app.dogo.com.dogo_android.subscription

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import base.ToolbarActivity

/**
 * Hosts the subscription landing screen for a [SubscriptionScreenKey] (or the normal flow when
 * started without one), and returns whether a purchase completed; it finishes when its last
 * screen is closed.
 */
class SubscriptionActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupResultIntent(false)
        // Checked once the pending screen changes have run: a chain opens in place of the landing.
        supportFragmentManager.addOnBackStackChangedListener {
            window.decorView.post { if (supportFragmentManager.backStackEntryCount == 0) finish() }
        }
        // On recreation the fragment back stack is restored, so the first screen is opened once.
        if (savedInstanceState == null) {
            navigateTo(createInitialScreen())
        }
    }

    private fun createInitialScreen(): SubscriptionLandingScreen {
        val screenKey = getScreenKey()
        return SubscriptionLandingScreen(
            source = screenKey?.viewSource ?: "subscription",
            fragmentReturnTag = SubscriptionLandingScreen::class.java.name,
            flowData = screenKey?.flow ?: SubscriptionFlow.Normal,
        )
    }

    private fun getScreenKey(): SubscriptionScreenKey? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(SCREEN_KEY, SubscriptionScreenKey::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(SCREEN_KEY) as? SubscriptionScreenKey
        }

    /** The result that [SubscriptionActivityContract] reads back. */
    fun setupResultIntent(isSubscribed: Boolean) {
        setResult(RESULT_OK, Intent().putExtra(IS_SUBSCRIBED_INTENT_KEY, isSubscribed))
    }

    companion object {
        private const val SCREEN_KEY = "SCREEN_KEY"
        const val IS_SUBSCRIBED_INTENT_KEY = "is_subscribed_intent_key"
    }
}

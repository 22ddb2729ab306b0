/*
 * Shows the onboarding subscription transition screen as a chain of composable lambdas.
 * footerLambda applies DogoTheme and calls semanticsLambda. That builds a test-tagged Scaffold
 * whose top bar is the onboarding toolbar and whose content is a centred loading screen.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.subscription

import toolbar.OnboardingToolbar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.compose.LoadingScreen

object SubscriptionComposables {

    val indicatorLambda: @Composable () -> Unit = {
        OnboardingToolbar()
    }
    val containerLambda: @Composable (PaddingValues) -> Unit = {
        Box(
            Modifier.padding(it), contentAlignment = Alignment.Center
        ) {
            LoadingScreen()
        }
    }
    val semanticsLambda: @Composable () -> Unit = {
        Scaffold(modifier = Modifier
            .semantics(mergeDescendants = false) {
                // This lets the test tag below be found as a resource id by UI Automator-based
                // tests.
                testTagsAsResourceId = true
            }
            .testTag("screen_onboarding_subscription_transition"), topBar = indicatorLambda, content = containerLambda)
    }
    val footerLambda: @Composable () -> Unit = {
        DogoTheme {
            semanticsLambda()
        }
    }
}

/*
 * Nested composables form a themed loading screen, with lambda4 as the entry point.
 */
package app.dogo.com.dogo_android.survey_v2.ui.landing

import toolbar.OnboardingToolbar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.compose.LoadingScreen

/** Shared composable lambdas for the survey landing screen: a themed scaffold showing a loading indicator. */
object SurveyLandingSingletons {
    val lambda1 = @Composable { OnboardingToolbar() }
    val lambda2 = @Composable { innerPadding: PaddingValues ->
        Box(modifier = Modifier.padding(innerPadding)) {
            LoadingScreen()
        }
    }
    /**
     * lambda1 and lambda2 must be declared above this, since object fields initialize in order.
     */
    val lambda3 = @Composable {
        Scaffold(
            topBar = lambda1,
            content = lambda2,
        )
    }
    /**
     * Calling lambda3 directly would skip DogoTheme styling.
     */
    val lambda4 = @Composable { DogoTheme { lambda3() } }
}

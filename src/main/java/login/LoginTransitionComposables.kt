/*
 * Builds the login transition screen as a Compose Scaffold with the onboarding toolbar on top and
 * a loading screen below, all wrapped in the app theme.
 */
package login

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.compose.LoadingScreen
import toolbar.OnboardingToolbar

@OptIn(ExperimentalComposeUiApi::class)
object LoginTransitionComposables {
    private val transitionContent = @Composable {
        OnboardingToolbar()
    }

    /**
     * The Scaffold passes its inner paddings here, so the loading screen sits below the top bar
     * instead of being drawn under it.
     */
    private val transitionContentWithPadding = @Composable { paddings: PaddingValues ->
        LoadingScreen(Modifier.padding(paddings))
    }

    private val screenContent: @Composable () -> Unit = @Composable {
        Scaffold(
            Modifier
                .semantics { testTagsAsResourceId = true }
                .testTag("screen_onboarding_login_transition"),
            topBar = transitionContent,
            content = transitionContentWithPadding,
        )
    }

    val buttonContent = @Composable {
        DogoTheme(screenContent)
    }
}

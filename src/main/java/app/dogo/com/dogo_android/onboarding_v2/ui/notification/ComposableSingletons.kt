package app.dogo.com.dogo_android.onboarding_v2.ui.notification

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.compose.AppTheme
import toolbar.OnboardingToolbar

/**
 * Holds the composable lambdas for the notification step as fields, so each is built once and
 * reused. screen wraps a Scaffold in AppTheme; the Scaffold shows OnboardingToolbar on top and a
 * body that is only a Spacer padded by the Scaffold's inner padding.
 */
internal object ComposableSingletons {
    private val topBar: @Composable () -> Unit = {
        OnboardingToolbar()
    }

    private val content: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Spacer(Modifier.padding(paddingValues))
    }

    private val scaffold: @Composable () -> Unit = {
        Scaffold(
            topBar = topBar,
            content = content,
        )
    }

    internal val screen: @Composable () -> Unit = {
        AppTheme(scaffold)
    }
}

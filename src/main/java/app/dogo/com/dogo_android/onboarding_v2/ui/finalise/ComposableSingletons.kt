/*
 * Builds the onboarding finalise screen from nested composable lambdas: a toolbar and a padded
 * loading indicator go into a Scaffold, which is wrapped in the app theme.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.finalise

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.compose.LoadingScreen
import toolbar.OnboardingToolbar

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletons {
	val lambda1: @Composable () -> Unit = {
		OnboardingToolbar()
	}

	/**
	 * The Scaffold's inner padding is applied so the loading content is not drawn under the top
	 * bar.
	 */
	val lambda2: @Composable (PaddingValues) -> Unit = {
		LoadingScreen(Modifier.padding(it))
	}

	val lambda3: @Composable () -> Unit = {
		Scaffold(topBar = lambda1, content = lambda2)
	}

	val lambda4: @Composable () -> Unit = {
		DogoTheme(lambda3)
	}
}

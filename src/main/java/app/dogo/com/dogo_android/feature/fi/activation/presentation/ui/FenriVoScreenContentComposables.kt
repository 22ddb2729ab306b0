package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import activation.ActivationStep
import activation.UnlockScreenKey
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import loaders.StringResources
import app.dogo.resources.ResourceIds2

object FenriVoScreenContentComposables {

    /**
     * The RowScope receiver lets this fill a Material3 button's content slot. The label keeps the
     * body typography but with a heavier font weight.
     */
    val textButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.getString(ResourceIds2.activationButtonLabel),
            color = AppColors.steelBlue,
            style = withHeavierFontWeight(MaterialTheme.typography.bodyMedium)
        )
    }

    // Screen content shown for each activation step, with a no-op event handler.
    val screenContentPreview1: @Composable (() -> Unit) = {
        ScreenContent(UnlockScreenKey(ActivationStep.Start, true), {})
    }

    /**
     * Same Start step as the first preview, but with the key's flag set false, so both variants
     * can be compared.
     */
    val screenContentPreview2: @Composable (() -> Unit) = {
        ScreenContent(UnlockScreenKey(ActivationStep.Start, false), {})
    }

    /**
     * Steps other than Start pass only the step, relying on the key's second argument being
     * optional.
     */
    val screenContentPreview3: @Composable (() -> Unit) = {
        ScreenContent(UnlockScreenKey(ActivationStep.InProgress), {})
    }

    val screenContentPreview4: @Composable (() -> Unit) = {
        ScreenContent(UnlockScreenKey(ActivationStep.Completed), {})
    }

    val screenContentPreview5: @Composable (() -> Unit) = {
        ScreenContent(UnlockScreenKey(ActivationStep.Failed), {})
    }

}

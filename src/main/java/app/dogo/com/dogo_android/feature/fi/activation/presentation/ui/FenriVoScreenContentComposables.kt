package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.StringResources
import jalvozo.FenriVoScreenData
import jalvozo.FiGiftState
import app.dogo.resources.ResourceIds2

object FenriVoScreenContentComposables {

    /**
     * The RowScope receiver lets this fill a Material3 button's content slot. The label keeps the
     * body typography but with a heavier font weight.
     */
    val textButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = StringResources.get(ResourceIds2.activationButtonLabel),
            color = AppColors.steelBlue,
            style = withHeavierFontWeight(MaterialTheme.typography.bodyMedium)
        )
    }

    // Screen content shown for each gift state, with a no-op event handler.
    val screenContentPreview1: @Composable (() -> Unit) = {
        FenriVoScreenContent(FenriVoScreenData(FiGiftState.Available, true), {})
    }

    /**
     * Same Available state as the first preview, but with link-out off, so both variants
     * can be compared.
     */
    val screenContentPreview2: @Composable (() -> Unit) = {
        FenriVoScreenContent(FenriVoScreenData(FiGiftState.Available, false), {})
    }

    /**
     * States other than Available pass only the state, relying on the data's second argument being
     * optional.
     */
    val screenContentPreview3: @Composable (() -> Unit) = {
        FenriVoScreenContent(FenriVoScreenData(FiGiftState.Loading), {})
    }

    val screenContentPreview4: @Composable (() -> Unit) = {
        FenriVoScreenContent(FenriVoScreenData(FiGiftState.Unavailable), {})
    }

    val screenContentPreview5: @Composable (() -> Unit) = {
        FenriVoScreenContent(FenriVoScreenData(FiGiftState.Failed), {})
    }

}

package app.dogo.com.dogo_android.feature.recap.presentation.ui.components

import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.lazy.c_2
import androidx.compose.material3.n0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.l_2
import sizes.getDimensions

internal object RecapCampaignContentComposables {
    /**
     * Emits nothing, for slots that require a composable.
     */
    val placeholderContent: @Composable () -> Unit = {}

    val paddedItemContent: @Composable c_2.() -> Unit = {
        n0_2.getDimensions().run {
            x0_2.a(v0_2.i(l_2.c, listItemSpacing))
        }
    }

    /**
     * Same as paddedItemContent, but sized by audioWaveLargeElementMargin instead of
     * listItemSpacing.
     */
    val paddedItemAltContent: @Composable c_2.() -> Unit = {
        n0_2.getDimensions().run {
            x0_2.a(v0_2.i(l_2.c, audioWaveLargeElementMargin))
        }
    }
}

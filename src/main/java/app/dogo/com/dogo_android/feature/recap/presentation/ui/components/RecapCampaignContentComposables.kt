/*
 * Holds reusable composable lambdas for lazy list items: an empty placeholder and two vertical
 * spacers whose heights come from the theme's dimension set.
 */
package app.dogo.com.dogo_android.feature.recap.presentation.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sizes.getDimensions

internal object RecapCampaignContentComposables {
    /**
     * Emits no UI at all.
     */
    val placeholderContent: @Composable () -> Unit = {}

    val paddedItemContent: @Composable LazyItemScope.() -> Unit = {
        MaterialTheme.getDimensions().run {
            Spacer(Modifier.height(listItemSpacing))
        }
    }

    /**
     * Same as paddedItemContent, but its height is audioWaveLargeElementMargin instead of
     * listItemSpacing.
     */
    val paddedItemAltContent: @Composable LazyItemScope.() -> Unit = {
        MaterialTheme.getDimensions().run {
            Spacer(Modifier.height(audioWaveLargeElementMargin))
        }
    }
}

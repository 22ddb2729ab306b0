/*
 * Holds one composable lambda that draws the walks tab icon, with its painter and localized
 * description taken from the shared resource loaders and a mid blue tint.
 */
package app.dogo.com.dogo_android.feature.walk.walks.presentation.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import app.dogo.com.dogo_android.compose.AppColors

import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2

import app.dogo.resources.PainterLoader
import app.dogo.resources.StringResources

object WalksTabViewSingletons {
    /**
     * The lambda is created once with the object, so every caller shares the same instance.
     */
    val content: @Composable () -> Unit = {
        val contentDescription = StringResources.get(ResourceIds2.walksTabIconDescription)
        Icon(
            PainterLoader.get(DrawableRes.walksTabIcon),
            contentDescription,
            tint = AppColors.midBlue
        )
    }

}

package app.dogo.com.dogo_android.feature.walk.walks.presentation.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import app.dogo.com.dogo_android.compose.AppColors

import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2

import loaders.PainterLoader
import loaders.StringResources

object WalksTabViewSingletons {
    /**
     * One lambda instance shared by all callers; the icon, its description and tint are loaded
     * each time it composes.
     */
    val content: @Composable () -> Unit = {
        val contentDescription = StringResources.load(ResourceIds2.walksTabIconDescription)
        Icon(
            PainterLoader.load(DrawableRes.walksTabIcon),
            contentDescription,
            tint = AppColors.midBlue
        )
    }

}

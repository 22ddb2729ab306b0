/*
 * Supplies a reusable composable icon slot that draws the activation drawable with its localized
 * content description, tinted dark teal.
 */
package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.resources.PainterLoader
import app.dogo.resources.StringResources
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2

object FenriVoFragmentComposables {

    /**
     * Stored as a lambda value so it can be passed straight into a composable icon parameter.
     */
    val iconContent: @Composable (() -> Unit) = {
        Icon(
            painter = PainterLoader.get(DrawableRes.activationIcon),
            contentDescription = StringResources.get(ResourceIds2.activationIconDescription),
            tint = AppColors.darkTeal
        )
    }

}

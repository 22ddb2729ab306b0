/*
 * Holds one icon composable that draws the dog health app logo tinted pale yellow, with the Fi dog
 * label string as its accessibility description.
 */
package app.dogo.com.dogo_android.feature.fi.offer.presentation.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.resources.DrawableRes
import resources.ResourceIds

/**
 * Composable lambdas used by [FiBenefitFragment].
 */
internal object FiBenefitFragmentComposables {
    /**
     * Resources are resolved each time the lambda is composed, not when the object loads.
     */
    val fiIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(DrawableRes.dog_health_app_logo),
                contentDescription = stringResource(ResourceIds.fi_dog_label),
                tint = AppColors.paleYellow,
            )
        }
}

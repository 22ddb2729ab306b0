/*
 * Supplies a logo composable that draws an image resource across the full available width, with a
 * fixed "Fi" content description.
 */
package app.dogo.com.dogo_android.feature.fi.offer.presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.dogo.resources.DrawableRes

/**
 * Composable lambdas used by the Fi offer content.
 */
internal object FiOfferContentComposables {
    /**
     * The Image uses its default Fit scaling, so the drawable keeps its aspect ratio while
     * spanning the width.
     */
    val fiLogo: @Composable (String) -> Unit =
        {
            Image(
                painter = painterResource(DrawableRes.onboarding_fi_error),
                contentDescription = "Fi",
                modifier = Modifier.fillMaxWidth(),
            )
        }
}

/*
 * Shows a yellow gift floating button labelled with the discounted offer price, or nothing at all
 * when no price is given.
 */
package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.dogo.com.dogo_android.compose.ComposeUtils
import app.dogo.com.dogo_android.compose.DogoButtons
import app.dogo.resources.DrawableRes

@Composable
fun GiftFab(
    modifier: Modifier = Modifier,
    discountedOfferPrice: String? = null,
    onClick: () -> Unit = {},
) {
    // A null price skips the button entirely, so callers hide it just by leaving the default.
    if (discountedOfferPrice != null) {
        DogoButtons.YellowFab(
            modifier = modifier,
            text    = ComposeUtils.formatString(discountedOfferPrice, LocalContext.current),
            icon    = DrawableRes.giftIcon,
            onClick = onClick,
        )
    }
}

/*
 * Renders the body of the gift card redemption dialog in Compose, choosing a promo view, a loading
 * spinner or an error view from the GiftCardRedemptionState passed in. Ready and Redeemed both
 * reuse the promo view with different button wiring, and Loading and Redeeming share the same
 * spinner. The file keeps no state of its own. Every click goes out through the callbacks, so what
 * the dialog shows next depends on the caller passing a new uiState.
 */
package app.dogo.com.dogo_android.popups.promos.giftcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import app.dogo.com.dogo_android.util.extensionfunction.errorText

/**
 * Used as the minimum height of the loading box, so it stays at least 240 dp tall while the
 * spinner shows.
 */
private val loadingWidth = 240.dp

/**
 * Diameter of the circular progress indicator in the loading view.
 */
private val loadingIndicatorSize = 48.dp

// Fallback heading color when the promo gives none or an invalid one
private val accentColor = Color(0xFF4C5D56)

/** Gift card redemption content: promo (image, heading, subheading, buttons), loading, or error (retry). */
@Composable
fun GiftCardRedemptionDialogContent(
    modifier: Modifier = Modifier,
    uiState: GiftCardRedemptionState,
    onRedeemClick: () -> Unit,
    onRetryClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    // Sets only a 310 dp minimum width, and padding(0.dp) adds no space, so each child view
    // supplies its own inner padding.
    Surface(
        modifier = modifier
            .widthIn(min = 310.dp)
            .padding(0.dp),
        shape = RoundedCornerShape(12.dp),
        color = colorResource(ColorRes.dialogBackground),
        contentColor = colorResource(ColorRes.textPrimary),
    ) {
        when (uiState) {
            is GiftCardRedemptionState.Ready -> {
                // The dismiss callback is passed only when the cancel label is non-blank.
                // GiftCardPromoScreen checks the label again, so the secondary button appears only
                // when both checks pass.
                GiftCardPromoScreen(
                    promo = uiState.screen,
                    onRedeemClick = onRedeemClick,
                    onDismissClick = if (!uiState.screen.cancelActionText.isNullOrBlank()) onDismissClick else null,
                )
            }
            GiftCardRedemptionState.Loading -> GiftCardLoading()
            GiftCardRedemptionState.Redeeming -> GiftCardLoading()
            is GiftCardRedemptionState.Redeemed -> {
                // After redemption the primary button closes the dialog instead of redeeming
                // again. Passing null hides the secondary button whatever cancelActionText holds.
                GiftCardPromoScreen(
                    promo = uiState.screen,
                    onRedeemClick = onDismissClick,
                    onDismissClick = null,
                )
            }
            is GiftCardRedemptionState.Error -> {
                // canRetry chooses between a Retry button wired to onRetryClick and a Close button
                // wired to onDismissClick, so exactly one button is shown.
                GiftCardError(
                    throwable = uiState.throwable,
                    showRetry = uiState.canRetry,
                    onRetryClick = onRetryClick,
                    onDismissClick = onDismissClick,
                )
            }
        }
    }
}

/**
 * Error view: an illustration, then an icon beside a fixed title, then a message built from the
 * throwable, then one full-width button.
 */
@Composable
private fun GiftCardError(
    throwable: Throwable,
    showRetry: Boolean,
    onRetryClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    val context = LocalContext.current
    // errorText is an extension on Context, which is why the composition's Context is read first.
    val errorMessage = context.errorText(throwable)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp, horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(DrawableRes.errorIllustration),
            contentDescription = null,
        )
        Row(
            modifier = Modifier.padding(top = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(DrawableRes.errorIcon),
                contentDescription = null,
            )
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(ResourceIds2.giftCardErrorTitle),
                color = colorResource(ColorRes.textPrimary),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall.withHeavierFontWeight().withHeavierFontWeight(),
            )
        }
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = errorMessage,
            color = colorResource(ColorRes.textPrimary),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight().withHeavierFontWeight(),
        )
        if (showRetry) {
            dogoButton(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                text = stringResource(ResourceIds2.retry),
                onClick = onRetryClick,
            )
        } else {
            dogoButton(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                text = stringResource(ResourceIds2.close),
                onClick = onDismissClick,
            )
        }
    }
}

/**
 * Shows the promo image inside a box capped at 210 dp tall. It renders nothing for a null or blank
 * URL, and imagePadding mirrors that check for the text below.
 */
@Composable
private fun GiftCardHeroImage(imageUrl: String?) {
    if (imageUrl.isNullOrBlank()) return

    // The box background matches the dialog surface and is rounded 12 dp, so any space left around
    // a fitted image blends into the dialog.
    Box(
        Modifier
            .fillMaxWidth()
            .heightIn(max = 210.dp)
            .background(colorResource(ColorRes.dialogBackground), RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The arguments are positional: modifier, URL, null, then ContentScale.Fit, which keeps
        // the whole image visible within the 210 dp cap.
        SimpleAsyncImageLoader(
            Modifier
                .fillMaxWidth()
                .heightIn(max = 210.dp),
            imageUrl,
            null,
            ContentScale.Fit,
        )
    }
}

/**
 * Shared by the Loading and Redeeming states: a centered label above a 48 dp spinner.
 */
@Composable
private fun GiftCardLoading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = loadingWidth)
            .padding(vertical = 28.dp, horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(ResourceIds2.giftCardLoading),
                style = MaterialTheme.typography.titleMedium,
                color = colorResource(ColorRes.textSecondary),
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            CircularProgressIndicator(
                modifier = Modifier.size(loadingIndicatorSize),
                color = colorResource(ColorRes.progressIndicator),
                strokeWidth = 3.dp,
            )
        }
    }
}

/**
 * Promo layout: an optional image, an optional heading and subheading, a redeem button and an
 * optional text-style dismiss button. A blank title or body drops that text entirely rather than
 * leaving an empty line.
 */
@Composable
private fun GiftCardPromoScreen(
    promo: GiftCardScreenUiData,
    onRedeemClick: () -> Unit,
    onDismissClick: (() -> Unit)?,
) {
    val dismissLabel = promo.cancelActionText
    // Needs both a callback and a non-blank label; either one alone hides the dismiss button.
    val showDismiss = onDismissClick != null && !dismissLabel.isNullOrBlank()
    val hasHeading = promo.title.isNotBlank()
    val hasSubheading = promo.body.isNotBlank()
    // A blank confirmation text falls back to the localized redeem string.
    val redeemLabel = promo.confirmationActionText.takeIf { it.isNotBlank() } ?: stringResource(ResourceIds2.redeem)
    // The first text shown, whether heading or subheading, gets 24 dp of top space only when an
    // image sits above it.
    val textOffset = imagePadding(promo.imageUrl)
    // The gap above the redeem button is 48 dp when any text or an image is shown. It is 0 dp only
    // when heading, subheading and image are all absent. For example, a blank title and body with
    // an image URL still give 48 dp.
    val redeemTopPadding = if (hasHeading || hasSubheading) {
        48.dp
    } else {
        if (promo.imageUrl.isNullOrBlank()) 0.dp else 48.dp
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 32.dp,
                horizontal = 24.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GiftCardHeroImage(
            imageUrl = promo.imageUrl,
        )

        if (hasHeading) {
            // The heading color comes from the promo's hex string. parseHexColor falls back to
            // accentColor for empty or unparsable input.
            Text(
                modifier = Modifier.padding(top = textOffset),
                text = promo.title,
                style = MaterialTheme.typography.headlineSmall.withHeavierFontWeight().withHeavierFontWeight(),
                color = promo.titleColorHex.parseHexColor(),
                textAlign = TextAlign.Center,
            )
        }
        if (hasSubheading) {
            // The subheading sits 16 dp below a heading. Without a heading it takes the image
            // offset: 24 dp after an image, or 0 dp with neither.
            val subheadingTop = if (hasHeading) 16.dp else textOffset
            Text(
                modifier = Modifier.padding(top = subheadingTop),
                text = promo.body,
                style = MaterialTheme.typography.bodyLarge,
                color = colorResource(ColorRes.textPrimary),
                textAlign = TextAlign.Center,
            )
        }
        dogoButton(
            modifier = Modifier
                .padding(top = redeemTopPadding)
                .fillMaxWidth(),
            text = redeemLabel,
            onClick = onRedeemClick,
        )
        if (showDismiss) {
            // dismissLabel is non-null here because showDismiss required it to be non-blank.
            // onDismissClick is smart-cast from its nullable type for the same reason.
            dogoButton(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                text = dismissLabel!!,
                style = ButtonStyle.TEXT,
                onClick = onDismissClick,
            )
        }
    }
}

/**
 * Returns 24 dp when a hero image is drawn and 0 dp otherwise, matching the early return in
 * GiftCardHeroImage.
 */
private fun imagePadding(imageUrl: String?): Dp {
    return if (imageUrl.isNullOrBlank()) 0.dp else 24.dp
}

/**
 * Trims the string and adds "#" when it is missing, so "FF8800" and "#FF8800" parse alike. Null,
 * blank or rejected values yield accentColor.
 */
private fun String?.parseHexColor(): Color {
    val raw = this?.trim().orEmpty()
    if (raw.isEmpty()) return accentColor
    val normalized = if (raw.startsWith("#")) raw else "#$raw"
    // parseColor throws for values it cannot read, and the catch turns that into the fallback
    // color. For example, "red" becomes "#red", which parseColor rejects, so accentColor is
    // returned.
    return try {
        Color(android.graphics.Color.parseColor(normalized))
    } catch (e: Exception) {
        accentColor
    }
}

/*
 * Renders the Fi collar paywall offer in Jetpack Compose, picking its content from the offer's
 * load state and a PaywallVariant. FiOfferContent switches on state.offer: it shows a delayed
 * spinner while loading, nothing for idle or error, and OfferBody once data arrives. OfferBody
 * stacks a scrolling column of headline, collar block, benefit rows, price block and
 * variant-specific links above a fixed bottom bar with the claim button. The column and the bar
 * share one ScrollState that is hoisted in FiOfferContent. Small private mapping functions pick
 * string resources per variant, and every user action is forwarded to a caller lambda.
 */
package app.dogo.com.dogo_android.feature.fi.offer.presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.em
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.LegalLinks
import app.dogo.com.dogo_android.compose.SimpleYellowButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.compose.toolbars.BottomBarSurface
import state.DataEvent
import kotlinx.coroutines.delay
import paywall.FiBenefitUIState as BenefitUiState
import paywall.FiOfferScreenData as OfferScreenData
import paywall.PaywallVariant
import app.dogo.resources.DrawableRes
import resources.StringIds
import sizes.dimens
import kotlin.time.Duration.Companion.seconds

/**
 * How long the offer must stay in Loading before DelayedProgressIndicator shows its spinner, so a
 * quick load never shows one.
 */
private val progressDelay = 1.seconds

private val previewPrices = OfferScreenData(
    formattedOfferPrice = "€ 59,99",
    formattedAnchorPrice = "€ 158,99",
    formattedSavedAmount = "€ 99,00",
    discountPercent = 62,
)

/**
 * Entry point of the screen. It renders only from state.offer and state.isPurchaseInProgress and
 * passes every click straight to the caller's lambdas, so purchase, navigation and legal links are
 * handled outside this file. paddingValues carries the outer insets: the top inset goes to the
 * scrolling content and the bottom inset to the bottom bar.
 */
@Composable
fun FiOfferContent(
    state: BenefitUiState,
    variant: PaywallVariant,
    onClaimClick: () -> Unit,
    onMorePlansClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
) {
    // Remembered outside the when, so the scroll position is kept for as long as FiOfferContent
    // stays composed, even while the offer state changes.
    val scroll = rememberScrollState()
    Box(modifier = modifier) {
        when (val offer = state.offer) {
            // Idle and Error draw nothing, so the Box stays empty. Any error message must be shown
            // by the caller.
            DataEvent.Idle -> Unit
            // Alignment.Center works here only because the indicator is a direct child of this
            // Box.
            DataEvent.Loading -> DelayedProgressIndicator(Modifier.align(Alignment.Center))
            is DataEvent.Error -> Unit
            is DataEvent.Success -> OfferBody(
                offerData = offer.value,
                variant = variant,
                isPurchaseInProgress = state.isPurchaseInProgress,
                scrollState = scroll,
                onClaimClick = onClaimClick,
                onMorePlansClick = onMorePlansClick,
                onSecondaryClick = onSecondaryClick,
                onPrivacyClick = onPrivacyClick,
                onTermsClick = onTermsClick,
                paddingValues = paddingValues,
            )
        }
    }
}

/**
 * Lays out the loaded offer as a Column of two parts. The first is a scrolling content column, the
 * second is OfferBottomBar. Both get the same scrollState, and the bottom bar also gets the
 * caller's bottom inset.
 */
@Composable
private fun OfferBody(
    paddingValues: PaddingValues,
    offerData: OfferScreenData,
    variant: PaywallVariant,
    isPurchaseInProgress: Boolean,
    scrollState: ScrollState,
    onClaimClick: () -> Unit,
    onMorePlansClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Full width with gutter padding on both sides. It is shared by the headline, the
        // dividers, the benefit and price blocks and the trailing links so that they line up.
        val textModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimens.gutter)
        // weight(1f) lets Column measure the bottom bar first and gives this scrolling column only
        // the height that is left. The bar therefore stays pinned and never scrolls away. The top
        // padding adds sectionGap to the caller's top inset, and the bottom inset is handled by
        // the bar instead.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(
                    top = paddingValues.calculateTopPadding() + MaterialTheme.dimens.sectionGap,
                    bottom = MaterialTheme.dimens.gutter,
                ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.sectionGap),
        ) {
            Text(
                text = stringResource(headlineRes(variant)),
                modifier = textModifier,
                color = AppColors.white,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge.withHeavierFontWeight(),
            )
            OfferDivider(textModifier)

            // Only start padding, unlike textModifier, so the collar image at the end of the row
            // can reach the right edge.
            CollarBlock(
                variant = variant,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = MaterialTheme.dimens.gutter),
            )
            OfferDivider(textModifier)

            // discountPercent is passed down so that benefit strings can include it, for example
            // 62 becomes "62%".
            BenefitRows(
                variant = variant,
                discountPercent = offerData.discountPercent,
                modifier = textModifier,
            )
            OfferDivider(textModifier)

            PriceBlock(
                offerData = offerData,
                modifier = textModifier,
            )
            OfferDivider(textModifier)

            // The "more plans" link is shown only for the Onboarding variant. Its vertical padding
            // is applied after clickable, so it enlarges the tap area.
            if (variant == PaywallVariant.Onboarding) {
                Text(
                    text = stringResource(StringIds.fi_offer_more_plans),
                    modifier = textModifier
                        .clickable(onClick = onMorePlansClick)
                        .padding(vertical = MaterialTheme.dimens.rowGap),
                    color = AppColors.GradientBrushColors.highlight,
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.smallLabel,
                )
            }

            // The billed-price line and the legal links appear for Onboarding and WalkTab but not
            // for Winback.
            if (variant != PaywallVariant.Winback) {
                // The price and the period are joined with a slash into one argument. With the
                // preview price "€ 59,99" this gives "€ 59,99/" followed by the billing-period
                // string.
                Text(
                    text = stringResource(
                        StringIds.fi_offer_billed_price,
                        "${offerData.formattedOfferPrice}/${stringResource(StringIds.fi_offer_billing_period)}",
                    ),
                    modifier = textModifier,
                    color = AppColors.steelBlue,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
                )

                LegalLinks(
                    onTermsClick = onTermsClick,
                    onPrivacyClick = onPrivacyClick,
                    modifier = textModifier,
                )
            }
        }

        // bottomPadding takes the caller's bottom inset, so the bar's content sits above it while
        // the bar's background still reaches the bottom.
        OfferBottomBar(
            offerData = offerData,
            variant = variant,
            isPurchaseInProgress = isPurchaseInProgress,
            scrollState = scrollState,
            onClaimClick = onClaimClick,
            onSecondaryClick = onSecondaryClick,
            bottomPadding = paddingValues.calculateBottomPadding(),
        )
    }
}

/**
 * Top row of check, variant headline and collar image. Below it, the variant body text and a fixed
 * note are indented by collarTextIndent so they line up under the headline rather than under the
 * check.
 */
@Composable
private fun CollarBlock(
    variant: PaywallVariant,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.itemGap),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.itemGap),
            verticalAlignment = Alignment.Top,
        ) {
            GreenCheck()
            // weight(1f) makes the headline take the space between the check icon and the image
            // and wrap there, leaving the image its natural width.
            FiHeadline(
                textRes = subtitleRes(variant),
                modifier = Modifier.weight(1f),
            )
            Image(
                painter = painterResource(DrawableRes.img_fi_collar),
                contentDescription = null,
                modifier = Modifier.height(MaterialTheme.dimens.collarImageHeight),
            )
        }
        Column(
            modifier = Modifier.padding(start = MaterialTheme.dimens.collarTextIndent),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.tightGap),
        ) {
            Text(
                text = stringResource(bodyRes(variant)),
                style = MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
                color = AppColors.accent,
            )
            Text(
                text = stringResource(StringIds.fi_offer_collar_note),
                style = MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
                color = AppColors.sunnyYellow,
            )
        }
    }
}

@Composable
private fun BenefitRows(
    variant: PaywallVariant,
    discountPercent: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.rowGap),
    ) {
        // For each benefit group the optional header is drawn first, then one checked row per
        // label, in the order given by variant.benefitGroups.
        variant.benefitGroups.forEach { item ->
            item.headerResId?.let { label ->
                Text(
                    text = stringResource(label),
                    style = MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
                    color = AppColors.paleYellow,
                )
            }
            // Every label is formatted with the percent string as its argument. A label without a
            // placeholder ignores the extra argument, as String.format does.
            item.labelResIds.forEach { benefit ->
                BenefitRow(stringResource(benefit, "$discountPercent%"))
            }
        }
    }
}

@Composable
private fun BenefitRow(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.rowGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GreenCheck()
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight().withHeavierFontWeight(),
            color = AppColors.paleYellow,
        )
    }
}

/**
 * Sticky footer that holds the claim button and, depending on the variant, a clickable secondary
 * text or an onboarding price note. The corners are rounded at the top only, with radius gutter,
 * and the background is clipped to them.
 */
@Composable
private fun OfferBottomBar(
    offerData: OfferScreenData,
    variant: PaywallVariant,
    isPurchaseInProgress: Boolean,
    scrollState: ScrollState,
    onClaimClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    bottomPadding: Dp,
) {
    BottomBarSurface(
        scrollState,
        modifier = Modifier.clip(
            RoundedCornerShape(
                topStart = MaterialTheme.dimens.gutter,
                topEnd = MaterialTheme.dimens.gutter,
            ),
        ),
        color = AppColors.bottomBarBackground,
    ) {
        // The bottom padding is gutter plus the caller's inset. For example, a 16dp gutter and a
        // 24dp inset give 40dp.
        Column(
            modifier = Modifier.padding(
                start = MaterialTheme.dimens.gutter,
                top = MaterialTheme.dimens.gutter,
                end = MaterialTheme.dimens.gutter,
                bottom = MaterialTheme.dimens.gutter + bottomPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.sectionGap),
        ) {
            // While isPurchaseInProgress is true the button shows its loading state. What it does
            // with clicks meanwhile is up to SimpleYellowButton.
            SimpleYellowButton(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(titleRes(variant)),
                loading = isPurchaseInProgress,
                onClick = onClaimClick,
            )
            val badgeRes = badgeRes(variant)
            // badgeRes returns null only for Onboarding. WalkTab and Winback therefore get the
            // clickable secondary text, which calls onSecondaryClick.
            if (badgeRes != null) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onSecondaryClick)
                        .padding(vertical = MaterialTheme.dimens.smallGap),
                    text = stringResource(badgeRes),
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.smallLabel,
                    color = AppColors.white,
                )
            } else {
                // Because null comes only from Onboarding, this check passes every time the else
                // branch is reached under the current badgeRes. It still guards against future
                // mappings that return null.
                if (variant == PaywallVariant.Onboarding) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(
                            StringIds.fi_offer_onboarding_price_note,
                            offerData.formattedOfferPrice,
                            stringResource(StringIds.fi_offer_billing_period),
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                        color = AppColors.white,
                    )
                }
            }
        }
    }
}

/**
 * The price title, the offer price and the struck-through anchor price sit on the left.
 * SpaceBetween pushes the savings badge to the far end of the row.
 */
@Composable
private fun PriceBlock(
    offerData: OfferScreenData,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.tightGap),
        ) {
            Text(
                text = stringResource(StringIds.fi_offer_price_title),
                style = MaterialTheme.typography.bodyLarge,
                color = AppColors.paleYellow,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.rowGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = offerData.formattedOfferPrice,
                    color = AppColors.white,
                    style = MaterialTheme.typography.headlineMedium.withHeavierFontWeight(),
                )
                // The anchor price is drawn with a strike-through next to the offer price, for
                // example "€ 158,99" beside "€ 59,99".
                Text(
                    text = offerData.formattedAnchorPrice,
                    color = AppColors.white,
                    textDecoration = TextDecoration.LineThrough,
                    style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight().withHeavierFontWeight(),
                )
            }
        }
        SavingsBadge(offerData.formattedSavedAmount)
    }
}

@Composable
private fun SavingsBadge(amount: String) {
    // FillBounds stretches the badge background to whatever size the text needs, and heightIn
    // keeps it at least badgeMinHeight tall when the text is short.
    Box(
        modifier = Modifier
            .heightIn(min = MaterialTheme.dimens.badgeMinHeight)
            .paint(
                painterResource(DrawableRes.bg_savings_badge),
                contentScale = ContentScale.FillBounds,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = MaterialTheme.dimens.sectionGap,
                vertical = MaterialTheme.dimens.itemGap,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label resource is formatted without the amount and then trimmed. The amount
            // itself is shown by the second Text below it.
            Text(
                text = stringResource(StringIds.fi_offer_savings_label, "").trim(),
                color = AppColors.paleYellow,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
            )
            Text(
                text = amount,
                color = AppColors.paleYellow,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
            )
        }
    }
}

/**
 * Divider placed between the sections of the offer body, drawn with the theme divider thickness
 * and a gradient mid-tone color.
 */
@Composable
private fun OfferDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = MaterialTheme.dimens.dividerThickness,
        color = AppColors.GradientBrushColors.midTone,
    )
}

/**
 * Decorative check icon at the theme icon size, with no content description.
 */
@Composable
private fun GreenCheck() {
    Image(
        painter = painterResource(DrawableRes.ic_green_check),
        contentDescription = null,
        modifier = Modifier.size(MaterialTheme.dimens.iconSize),
    )
}

/**
 * Shows the spinner only after progressDelay. If Loading ends sooner, this composable leaves
 * composition and the effect's coroutine is cancelled before isVisible is set, so no spinner ever
 * appears.
 */
@Composable
private fun DelayedProgressIndicator(modifier: Modifier = Modifier) {
    var isVisible by remember { mutableStateOf(false) }
    // The Unit key makes the effect start once each time this composable enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        delay(progressDelay)
        isVisible = true
    }
    if (isVisible) {
        CircularProgressIndicator(
            modifier = modifier,
            color = AppColors.accent,
        )
    }
}

/**
 * Draws a headline in which the first part matched by findFi is rendered through inline content
 * instead of as plain text. If findFi returns null, the whole string is appended as is.
 */
@Composable
private fun FiHeadline(
    textRes: Int,
    modifier: Modifier = Modifier,
) {
    val text = stringResource(textRes)
    val fiMark = findFi(text)
    // The matched Fi mark is replaced by inline content, the rest stays plain text.
    val annotated = buildAnnotatedString {
        if (fiMark == null) {
            append(text)
        } else {
            // range is inclusive, so the text after the mark starts at last + 1. For a mark at
            // indices 4..5 in a 10-character string, the text before it is substring(0, 4) and the
            // text after it is substring(6).
            append(text.substring(0, fiMark.range.first))
            // The "fi_wordmark" id must match the key in the inlineContent map below, or the
            // placeholder is dropped. fiMark.value is the alternate text that fiMarkContent
            // receives.
            appendInlineContent("fi_wordmark", fiMark.value)
            append(text.substring(fiMark.range.last + 1))
        }
    }

    Text(
        text = annotated,
        modifier = modifier,
        color = AppColors.white,
        inlineContent = mapOf("fi_wordmark" to fiMarkContent()),
        style = MaterialTheme.typography.headlineMedium.withHeavierFontWeight(),
    )
}

/**
 * Placeholder sized in em, so it scales with the headline font size: 1.54 times as wide and 1.21
 * times as tall. The alternate text is drawn inside it, vertically centered on the text line.
 */
@Composable
private fun fiMarkContent(): InlineTextContent = InlineTextContent(
    Placeholder(
        width = 1.54f.em,
        height = 1.21f.em,
        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
    ),
) { alternateText ->
    Text(text = alternateText)
}

/**
 * The resource mappers below use when with no else branch. Adding a PaywallVariant value will not
 * compile until every mapper handles it. Onboarding and WalkTab share their strings here, while
 * Winback has its own.
 */
private fun titleRes(variant: PaywallVariant): Int = when (variant) {
    PaywallVariant.Onboarding,
    PaywallVariant.WalkTab,
    -> StringIds.fi_offer_claim

    PaywallVariant.Winback -> StringIds.fi_offer_winback_claim
}

private fun subtitleRes(variant: PaywallVariant): Int = when (variant) {
    PaywallVariant.Onboarding,
    PaywallVariant.WalkTab,
    -> StringIds.fi_offer_headline

    PaywallVariant.Winback -> StringIds.fi_offer_winback_headline
}

private fun bodyRes(variant: PaywallVariant): Int = when (variant) {
    PaywallVariant.Onboarding,
    PaywallVariant.WalkTab,
    -> StringIds.fi_offer_collar_text

    PaywallVariant.Winback -> StringIds.fi_offer_winback_collar_text
}

private fun headlineRes(variant: PaywallVariant): Int = when (variant) {
    PaywallVariant.Onboarding,
    PaywallVariant.WalkTab,
    -> StringIds.fi_offer_title

    PaywallVariant.Winback -> StringIds.fi_offer_winback_title
}

/**
 * A null result is what makes OfferBottomBar show the onboarding price note instead of a clickable
 * secondary text.
 */
private fun badgeRes(variant: PaywallVariant): Int? = when (variant) {
    PaywallVariant.Onboarding -> null
    PaywallVariant.WalkTab -> StringIds.fi_offer_walk_tab_secondary
    PaywallVariant.Winback -> StringIds.fi_offer_winback_secondary
}

/*
 * Renders the family-tier paywall as a full-screen Compose layout. FamilyPaywallScreen stacks a
 * scrolling column (hero image, then body) above a fixed subscribe bar, and draws a progress
 * overlay on top while a purchase runs. Data flows down from SubscriptionTierScreenData: the dog
 * name chooses between named and generic copy, the plan cells become plan tiles, and the selected
 * sku, coupon and plan style configure the subscribe button. User actions flow out only through
 * FamilyPaywallCallback methods (close, plan selection, terms, privacy, subscribe). Apart from the
 * scroll position, nothing here holds state; each recomposition redraws from the arguments passed
 * in.
 */
package app.dogo.com.dogo_android.subscription.tiers.family

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.LegalLinks
import app.dogo.com.dogo_android.compose.ProgressOverlay
import app.dogo.com.dogo_android.compose.semiBold
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionBannerStyleType
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionButton
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionTierScreenData
import app.dogo.com.dogo_android.subscription.tiers.compose.mainorder.FiPlanCell
import app.dogo.com.dogo_android.subscription.tiers.compose.mainorder.TierSinglePlan
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.FiPlanCellData
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanListCellData
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import resources.StringRes
import dimensions.spacing
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Upper bound applied after the width ratio, so on wide screens the hero stops growing at 340dp.
 */
private val HERO_MAX_HEIGHT = 340.dp
private val HERO_FADE_HEIGHT = 120.dp
/**
 * Hero height per dp of width: 360dp wide gives about 267.7dp (under the cap); 480dp wide gives
 * about 356.9dp, which coerceAtMost then clamps to 340dp.
 */
private const val HERO_HEIGHT_TO_WIDTH_RATIO = 0.74358976f
/**
 * Alpha of the white divider lines on either side of the plans label.
 */
private const val DIVIDER_ALPHA = 0.20f
/**
 * Alpha of the white circle drawn behind each benefit icon.
 */
private const val BENEFIT_ICON_BACKGROUND_ALPHA = 0.12f

/**
 * The family-tier paywall: a Hero image with a fade into the page background, a body
 * (tag, headline, benefit rows, plan tiles, legal links) and a sticky CTA bar at the bottom.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FamilyPaywallScreen(
    data: SubscriptionTierScreenData,
    isPurchaseInProgress: Boolean,
    callback: FamilyPaywallCallback,
) {
    // testTagsAsResourceId exposes the testTag values below as resource ids, so UI tests outside
    // Compose can find this screen and its close button. The steelBlue color is the same color the
    // hero fade ends in.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
            .testTag("screen_subscription_family"),
        color = AppColors.steelBlue,
    ) {
        // Box layers its children, so ProgressOverlay, declared last, is drawn over the whole
        // page.
        Box {
            // Inside this Column the weighted scroll region is measured after CtaBar, so the bar
            // keeps its natural height at the bottom and the scroll region gets whatever height is
            // left.
            Column(modifier = Modifier.fillMaxSize()) {
                // Scroll region: Hero scrolls away with the body so the CTA bar stays anchored.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Hero only needs the close action; the rest of the callback goes to Body.
                    Hero(onCloseClick = callback::onCloseClick)
                    Body(data = data, callback = callback)
                }
                // Placed outside the scrolling Column, so the subscribe button stays visible
                // however far the page is scrolled.
                CtaBar(data = data, onSubscribeClick = callback::onSubscribeClick)
            }
            // Gets a half-transparent overlay background and the purchase flag; whether anything
            // shows depends on isPurchaseInProgress.
            ProgressOverlay(
                Modifier.background(colorResource(ColorRes.overlay_background).copy(alpha = 0.5f)),
                isPurchaseInProgress,
            )
        }
    }
}

/**
 * Hero image whose height follows the available width, with a bottom fade and a close button laid
 * over it.
 */
@Composable
private fun Hero(onCloseClick: () -> Unit) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // maxWidth comes from BoxWithConstraints, so the height is recomputed whenever the
        // available width changes.
        val height = (maxWidth * HERO_HEIGHT_TO_WIDTH_RATIO).coerceAtMost(HERO_MAX_HEIGHT)
        // Crop with TopCenter fills the computed height and, when cropping is needed, keeps the
        // top of the picture and trims the bottom.
        Image(
            painter = painterResource(DrawableRes.family_paywall_hero),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop,
        )
        // Bottom fade into the page background so the image flows into the body content.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(HERO_FADE_HEIGHT)
                .background(
                    Brush.verticalGradient(
                        0f to AppColors.steelBlue.copy(alpha = 0f),
                        0.5f to AppColors.steelBlue.copy(alpha = 0.5f),
                        1f to AppColors.steelBlue,
                    )
                )
        )
        // The image has no inset padding, so statusBarsPadding is what keeps the button clear of
        // the status bar when content draws behind it. The padding comes before size, clip,
        // background and clickable, so only the circle itself is tappable.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .padding(
                    horizontal = MaterialTheme.spacing.large,
                    vertical = MaterialTheme.spacing.closeButtonVerticalPadding,
                )
                .size(MaterialTheme.spacing.iconContainerSize)
                .clip(CircleShape)
                .background(AppColors.iconBackground)
                .clickable(onClick = onCloseClick)
                .testTag("subscription_family_close"),
            contentAlignment = Alignment.Center,
        ) {
            // Gives the close button its accessible label; the benefit icons further down stay
            // decorative.
            Icon(
                painter = painterResource(DrawableRes.ic_close),
                contentDescription = stringResource(StringRes.close_content_description),
                modifier = Modifier.size(MaterialTheme.spacing.large),
                tint = AppColors.white,
            )
        }
    }
}

@Composable
private fun Body(
    data: SubscriptionTierScreenData,
    callback: FamilyPaywallCallback,
) {
    // offset moves the drawn content up by one medium step without changing its measured size, so
    // the tag overlaps the faded bottom of the hero while the scroll extent stays the same.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = -MaterialTheme.spacing.medium)
            .padding(horizontal = MaterialTheme.spacing.screenHorizontalPadding)
            .padding(bottom = MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.sectionSpacing),
    ) {
        FamilyTag()
        Headline(dogName = data.dogName)
        Benefits(dogName = data.dogName)
        // The extra top padding adds to the column's sectionSpacing, so the plans sit further from
        // the benefits than the other sections sit from each other.
        Plans(list = data.planCells, onPlanSelection = callback::onPlanSelection, modifier = Modifier.padding(top = MaterialTheme.spacing.plansTopPadding))
        // Terms and privacy clicks are handed straight to the callback, and the links get white so
        // they read on the steelBlue background.
        LegalLinks(
            callback::onTermsClick,
            callback::onPrivacyClick,
            Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.medium, bottom = MaterialTheme.spacing.extraLarge),
            AppColors.white,
        )
    }
}

@Composable
internal fun FamilyTag() {
    // RoundedCornerShape(50) means 50 percent corners, which turns the label into a pill. Clipping
    // before background keeps the yellow inside the pill, and the padding after it sits inside the
    // yellow.
    Text(
        text = stringResource(StringRes.family_paywall_tag),
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(AppColors.sunnyYellow)
            .padding(
                horizontal = MaterialTheme.spacing.tagHorizontalPadding,
                vertical = MaterialTheme.spacing.tagVerticalPadding,
            ),
        color = AppColors.textPrimary,
        style = semiBold(MaterialTheme.typography.labelLarge),
    )
}

@Composable
internal fun Headline(dogName: String?) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.extraLarge),
    ) {
        Text(
            text = stringResource(StringRes.family_headline_title),
            color = AppColors.white,
            style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold),
        )
        // A non-null dogName selects the formatted string with the name as its argument; null
        // falls back to the generic subtitle.
        val subtitle = dogName?.let { stringResource(StringRes.family_headline_subtitle_with_name, it) }
            ?: stringResource(StringRes.family_headline_subtitle)
        Text(
            text = subtitle,
            color = AppColors.paleYellow,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
internal fun Benefits(dogName: String?) {
    // Only the first two rows are personalised: the first uses the name in its subtitle, the
    // second in its title. Rows three and four always show fixed copy.
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.listSpacing)) {
        BenefitRow(
            iconRes = DrawableRes.ic_family_benefit_first,
            title = stringResource(StringRes.family_benefit_first_title),
            subtitle = dogName?.let { stringResource(StringRes.family_benefit_first_subtitle_with_name, it) }
                ?: stringResource(StringRes.family_benefit_first_subtitle),
        )
        BenefitRow(
            iconRes = DrawableRes.ic_family_benefit_second,
            title = dogName?.let { stringResource(StringRes.family_benefit_second_title_with_name, it) }
                ?: stringResource(StringRes.family_benefit_second_title),
            subtitle = stringResource(StringRes.family_benefit_second_subtitle),
        )
        BenefitRow(
            iconRes = DrawableRes.ic_family_benefit_third,
            title = stringResource(StringRes.family_benefit_third_title),
            subtitle = stringResource(StringRes.family_benefit_third_subtitle),
        )
        BenefitRow(
            iconRes = DrawableRes.ic_family_benefit_fourth,
            title = stringResource(StringRes.family_benefit_fourth_title),
            subtitle = stringResource(StringRes.family_benefit_fourth_subtitle),
        )
    }
}

@Composable
private fun BenefitRow(iconRes: Int, title: String, subtitle: String) {
    // Icon circle on the left and a text column on the right, spaced by medium.
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
    ) {
        Box(
            modifier = Modifier
                .size(MaterialTheme.spacing.iconContainerSize)
                .clip(CircleShape)
                .background(AppColors.white.copy(alpha = BENEFIT_ICON_BACKGROUND_ALPHA)),
            contentAlignment = Alignment.Center,
        ) {
            // contentDescription is null because the title text next to it already carries the
            // meaning.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(MaterialTheme.spacing.large),
                tint = AppColors.Content.accent,
            )
        }
        // weight(1f) gives the text whatever width is left after the icon circle, so long titles
        // and subtitles wrap instead of pushing past the screen edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
        ) {
            Text(
                text = title,
                color = AppColors.white,
                style = semiBold(MaterialTheme.typography.bodyLarge),
            )
            Text(
                text = subtitle,
                color = AppColors.Content.secondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun Plans(
    list: List<PlanListCellData>,
    onPlanSelection: (sku: String, isSelected: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
    ) {
        // The two dividers have equal weight, so they split the width left over after the label,
        // which keeps the label centred.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                color = AppColors.white.copy(alpha = DIVIDER_ALPHA),
            )
            Text(
                text = stringResource(StringRes.plans_divider_label),
                color = AppColors.Content.secondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                color = AppColors.white.copy(alpha = DIVIDER_ALPHA),
            )
        }
        // PlanCellData tiles are copied with the family style before rendering, while
        // FiPlanCellData is passed through unchanged. Any other list entry matches neither branch
        // and draws nothing. Every tile reports selection as (sku, isSelected) through the same
        // handler.
        list.forEach { cellData ->
            when (cellData) {
                is PlanCellData -> TierSinglePlan(
                    cellData.copy(
                        style = FamilyPaywallPlanCellStyle.style,
                    ),
                    onPlanSelection,
                    Modifier.fillMaxWidth(),
                )
                is FiPlanCellData -> FiPlanCell(
                    cellData,
                    onPlanSelection,
                )
            }
        }
    }
}

@Composable
private fun CtaBar(
    data: SubscriptionTierScreenData,
    onSubscribeClick: () -> Unit,
) {
    // The shadow uses a spacing value as its elevation, which sets the bar apart from the content
    // scrolling beneath it.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.steelBlue,
        shadowElevation = MaterialTheme.spacing.extraLarge,
    ) {
        // Any content inside SubscriptionButton that reads LocalContentColor picks up the
        // secondary color rather than the Surface's default.
        CompositionLocalProvider(LocalContentColor provides AppColors.Content.secondary) {
            // navigationBarsPadding keeps the button above the system navigation bar. showPrice is
            // true only when the selected plan's style is PAID_TRIAL.
            SubscriptionButton(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = MaterialTheme.spacing.large)
                    .padding(top = MaterialTheme.spacing.medium, bottom = MaterialTheme.spacing.bottomPadding),
                sku = data.selectedSku,
                coupon = data.coupon,
                paywallWithTrialCtaStringKey = data.paywallWithTrialCtaStringKey,
                showPrice = data.selectedPlanStyle == SubscriptionBannerStyleType.PAID_TRIAL,
                subscribeClick = onSubscribeClick,
            )
        }
    }
}

/**
 * Previews the copy sections with a dog name, so the name-formatted strings are shown.
 */
@Preview
@Composable
private fun FamilyPaywallCopyPreview() {
    Surface(color = AppColors.steelBlue) {
        Column {
            FamilyTag()
            Headline(dogName = "Rex")
            Benefits(dogName = "Rex")
        }
    }
}

/**
 * Same sections with a null name, to check the generic fallback strings.
 */
@Preview
@Composable
private fun FamilyPaywallCopyNoNamePreview() {
    Surface(color = AppColors.steelBlue) {
        Column {
            FamilyTag()
            Headline(dogName = null)
            Benefits(dogName = null)
        }
    }
}

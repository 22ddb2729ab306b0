/*
 * Draws a scrollable subscription paywall, with a bottom call-to-action panel and an optional
 * close icon layered on top of the scrolling content in one Box. SubscriptionTiersScreen owns the
 * scroll state and the measured pixel height of the bottom panel. The scroll state drives the
 * panel's top shadow. The measured height sizes a spacer at the end of the content so the last
 * section can scroll clear of the panel. Section order comes from the screen data: mainOrder picks
 * top-level sections and middleOrder picks what goes inside the middle card. User actions are
 * passed straight to SubscriptionTierScreenCallback.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.AppColors
import app.dogo.com.dogo_android.compose.LoadingOverlay
import app.dogo.com.dogo_android.compose.appTextStyle
import app.dogo.com.dogo_android.compose.safeClickable
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.SegmentedCountdownTimer
import app.dogo.com.dogo_android.subscription.SegmentedCountdownTimerData
import app.dogo.com.dogo_android.subscription.SegmentedCountdownTimerStyle
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionBannerStyleType
import app.dogo.com.dogo_android.subscription.tiers.compose.mainorder.TierBenefitsSection
import app.dogo.com.dogo_android.subscription.tiers.compose.mainorder.TierPlanSection
import app.dogo.com.dogo_android.subscription.tiers.compose.mainorder.TierPlanSectionHorizontal
import app.dogo.com.dogo_android.subscription.tiers.compose.mainorder.TierSelectionSection
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData
import app.resources.R
import resource.Resource

/**
 * Used both as the close icon's size and as the header's top padding, so the header starts below
 * the height reserved for the icon.
 */
private val tierScreenCloseButtonSize = 48.dp

/**
 * Tinted close icon centred in a clickable box; the caller's modifier sets its size and position.
 */
@Composable
private fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .safeClickable { onClick() }
    ) {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier.align(Alignment.Center),
            colorFilter = ColorFilter.tint(colorResource(R.color.close_icon))
        )
    }
}

/**
 * Card with a title and a full-width button that calls onClick; the screen shows it instead of the
 * corner icon when that icon is hidden.
 */
@Composable
private fun CloseSection(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // One colour is used for both the card's content colour and the button's content colour, so
    // the two stay matched.
    val ctaTextColor = colorResource(R.color.close_section_cta)
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, colorResource(R.color.close_section_border)),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.close_section_background),
            contentColor = ctaTextColor
        )
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.close_section_title),
                style = appTextStyle(MaterialTheme.typography.headlineSmall)
            )

            Button(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    contentColor = ctaTextColor
                ),
                onClick = onClick,
            ) {
            }
        }
    }
}

/**
 * Titled countdown that expands in while an end time in the future exists and collapses once the
 * timer reports it has finished.
 */
@Composable
private fun FakeOfferCountdown(
    coupon: Coupon.TierCoupon?,
    modifier: Modifier = Modifier,
    endTimeMs: Long?
) {
    // The coupon style string is compared with the string form of one Style entry; a null coupon,
    // a null style or any other value falls back to the magenta scheme.
    val colorScheme = when(coupon?.style) {
        Coupon.TierCoupon.Style.blackFriday2026.toString() -> SegmentedCountdownTimerStyle.ColorScheme.WhiteOnBlack
        else -> SegmentedCountdownTimerStyle.ColorScheme.WhiteOnMagenta
    }

    // Computed only on first composition because remember has no key, so a later change to
    // endTimeMs does not re-evaluate it. After that, only the timer's onFinished sets it to false.
    var visible by remember {
        mutableStateOf(
            endTimeMs != null && endTimeMs > DateUtils.getCurrentTimeMillis()
        )
    }

    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.offer_countdown_title),
                color = colorResource(AppColors.primary),
                style = appTextStyle(MaterialTheme.typography.headlineSmall),
            )

            val countdownTimerConfig = SegmentedCountdownTimerStyle(
                size = SegmentedCountdownTimerStyle.Size.Large,
                colorScheme = colorScheme,
                layoutStyle = SegmentedCountdownTimerStyle.LayoutType.Minutes,
                isFakeTimer = false,
            )

            val countdownTimerData = SegmentedCountdownTimerData(
                style = countdownTimerConfig,
                endTimeMs = endTimeMs ?: 0L
            )

            SegmentedCountdownTimer(
                data = countdownTimerData,
                onFinished = { visible = false }
            )

        }
    }
}

/**
 * Bottom panel holding the subscribe button. A shadow gradient sits above it and weakens as the
 * remaining scroll distance shrinks.
 */
@Composable
private fun SubscriptionButtonSection(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    details: DogoSkuDetails,
    coupon: Coupon?,
    paywallWithTrialCtaStringKey: String,
    isPaidTrialPaywallEnabled: Boolean,
    subscribeClick: () -> Unit,
) {
    // The shadow above the button fades out as the content gets scrolled to its end
    val shadowHeight by remember {
        // Remaining scroll in pixels divided by 5 and capped at 24. For example, maxValue 400 at
        // value 0 gives 80, capped to 24 dp. At value 300 it gives 100 / 5 = 20 dp. At the end it
        // gives 0 dp. The result is read as a Dp even though the input is pixels.
        derivedStateOf { ((scrollState.maxValue - scrollState.value) / 5).coerceAtMost(24).dp }
    }

    // The gradient is drawn behind the white rounded Surface. The 4 dp top padding leaves a strip
    // where it shows. Its alpha is shadowHeight / 24 dp, from 1.0 at 24 dp down to 0 at the end of
    // the scroll. Past 50 dp the Clamp mode holds the end colour.
    Surface(
        modifier = modifier
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        Color.Black.copy(alpha = shadowHeight / 24.dp)
                    ),
                    endY = with(LocalDensity.current) { 50.dp.toPx() },
                    tileMode = TileMode.Clamp
                )
            )
            .padding(top = 4.dp),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = Color.White
    ) {
        // navigationBarsPadding keeps the button above the system navigation bar. The panel's
        // measured height therefore includes that inset.
        SubscriptionButton(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = 24.dp)
                .padding(
                    top = 16.dp,
                    bottom = 24.dp,
                ),
            sku = details,
            coupon = coupon,
            paywallWithTrialCtaStringKey = paywallWithTrialCtaStringKey,
            showPrice = isPaidTrialPaywallEnabled,
            subscribeClick = subscribeClick
        )

    }
}

/**
 * Rounded card that renders the middle components in the order given. Each entry in order produces
 * one section, so a repeated type renders twice and an empty list leaves only the card's padding.
 */
@Composable
private fun SubscriptionMiddleSection(
    order: List<SubscriptionTierMiddleComponentType>,
    data: SubscriptionTierScreenData,
    onUserTestimonialSwipe: () -> Unit,
) {
    Surface(
        modifier = Modifier.padding(top = 16.dp),
        shape = RoundedCornerShape(24.dp),
        color = colorResource(R.color.middle_section_background)
    ) {
        Column(
            modifier = Modifier.padding(vertical = 48.dp),
            verticalArrangement = Arrangement.spacedBy(48.dp)
        ) {
            order.forEach { component ->
                when (component) {
                    SubscriptionTierMiddleComponentType.TrialExplanation -> {
                        // The trial explanation receives the whole screen data and picks out what
                        // it needs.
                        TrialExplanationSection(
                            modifier = Modifier.padding(horizontal = 32.dp),
                            data = data
                        )
                    }

                    SubscriptionTierMiddleComponentType.Awards -> {
                        AwardSection()
                    }

                    SubscriptionTierMiddleComponentType.Testimonials -> {
                        TestimonialSection(
                            experienceCardList = data.experienceCardList,
                            swipeCallback = onUserTestimonialSwipe,
                        )
                    }

                    SubscriptionTierMiddleComponentType.StoreRating -> {
                        StoreRatingSection()
                    }

                    SubscriptionTierMiddleComponentType.Trainers -> {
                        TrainersSection()
                    }
                    SubscriptionTierMiddleComponentType.Partnerships -> {
                        PartnershipsSection()
                    }
                }
            }
        }
    }
}

/**
 * Header, then the sections listed in data.mainOrder, then an optional close card, then a spacer
 * as tall as the bottom panel.
 */
@Composable
private fun SubscriptionScreenContent(
    modifier: Modifier,
    topPadding: Dp,
    data: SubscriptionTierScreenData,
    callback: SubscriptionTierScreenCallback
) {
    Box(
        modifier = modifier
    ) {
        // Box stacks its children, so the banner sits behind the Column and the header is drawn
        // over its top.
        if (data.header.hasDogBanner) {
            Image(
                painter = painterResource(R.drawable.dog_banner),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TierHeader(
                header = data.header,
                modifier = Modifier
                    .padding(
                        top = tierScreenCloseButtonSize
                    )
            )

            // Sections render in list order, once per entry. Horizontal padding is added per
            // branch, except for the middle section, which spans the full width.
            data.mainOrder.forEach { component ->
                when (component) {
                    SubscriptionTierComponentType.TierSelection -> {
                        // Only tier ids are passed for the recommended and coupon tiers; either
                        // may be null when data has no such tier.
                        TierSelectionSection(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            tierOfRecommended = data.recommendedTier?.tierId,
                            tierWithCoupon = data.tierWithCoupon?.tierId,
                            selectedTier = data.selectedTier.tierId,
                            tierOfferings = data.tierOfferings,
                            coupon = data.coupon,
                            isDefaultPaywall = data.isDefaultPaywall,
                            onTierSelected = callback::onTierSelection
                        )
                    }

                    SubscriptionTierComponentType.Benefits -> {
                        TierBenefitsSection(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            data = data
                        )
                    }

                    // The vertical plan list gets every plan cell.
                    SubscriptionTierComponentType.PlanSelection -> {
                        TierPlanSection(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            data = data.planCells,
                            onSelect = callback::onPlanSelection
                        )
                    }

                    SubscriptionTierComponentType.MiddleSection -> {
                        SubscriptionMiddleSection(
                            order = data.middleOrder,
                            data = data,
                            onUserTestimonialSwipe = callback::onTestimonialItemSwipe
                        )
                    }

                    SubscriptionTierComponentType.DiscountTimer -> {
                        FakeOfferCountdown(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            coupon = data.coupon,
                            endTimeMs = data.fakeOfferEndTimeMs,
                        )
                    }

                    SubscriptionTierComponentType.PlanSelectionHorizontal -> {
                        TierPlanSectionHorizontal(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            data = data.planCells.filterIsInstance<PlanCellData>(),
                            onSelect = callback::onPlanSelection
                        )
                    }
                }
            }

            // Exactly one exit control is shown: the corner icon calls onNavigateBackClick, and
            // this card calls onCloseSectionTap.
            if (!data.isCloseButtonVisible) {
                CloseSection(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    onClick = callback::onCloseSectionTap
                )
            }

            // Spacer to account for the subscription button
            Spacer(
                Modifier.height(topPadding)
            )
        }
    }
}

/**
 * Public entry point that lays the scrolling content, the close icon, the bottom panel and the
 * loading overlay in one Box. Later children are drawn over earlier ones.
 */
@Composable
fun SubscriptionTiersScreen(
    data: SubscriptionTierScreenData,
    isLoading: Resource<Boolean>?,
    callback: SubscriptionTierScreenCallback
) {
    // Shared by the content's verticalScroll and the bottom panel's shadow, so scrolling the
    // content updates the shadow.
    val scrollState = rememberScrollState()
    // Height of the bottom panel in pixels, written by onGloballyPositioned. The change triggers
    // recomposition, which resizes the content spacer.
    var ctaButtonPadding by remember { mutableIntStateOf(0) }

    Surface(
        modifier = Modifier
            .semantics {
                // Exposes test tags such as the two below as resource ids to UI automation tools.
                testTagsAsResourceId = true
            }
            .testTag("screen_subscription_tiers")
    ) {
        Box {
            // verticalScroll comes before fillMaxSize and statusBarsPadding, so the status bar
            // inset is part of the scrolled content and scrolls away with it.
            SubscriptionScreenContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .fillMaxSize()
                    .statusBarsPadding(),
                topPadding = (ctaButtonPadding / LocalDensity.current.density).dp,
                data = data,
                callback = callback
            )

            if(data.isCloseButtonVisible) {
                // The close icon is placed after the content, so it stays fixed above the
                // scrolling content instead of moving with it.
                CloseButton(
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(4.dp)
                        .size(tierScreenCloseButtonSize)
                        .testTag("subscription_tiers_close"),
                    onClick = callback::onNavigateBackClick
                )
            }

            // BottomCenter pins the panel over the content. The content's spacer keeps the final
            // sections reachable beneath it.
            SubscriptionButtonSection(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    // The content's bottom spacer follows the height of the button section
                    .onGloballyPositioned { coordinates ->
                        ctaButtonPadding = coordinates.size.height
                    },
                details = data.selectedSku,
                coupon = data.coupon,
                paywallWithTrialCtaStringKey = data.paywallWithTrialCtaStringKey,
                isPaidTrialPaywallEnabled = (data.selectedPlanStyle == SubscriptionBannerStyleType.PAID_TRIAL),
                subscribeClick = {
                    callback.onSubscribeClick(data.selectedSku)
                },
                scrollState = scrollState
            )

            // Show loading overlay when loading
            LoadingOverlay(
                isVisible = isLoading is Resource.Loading,
                modifier = Modifier
                    .background(colorResource(R.color.loading_overlay).copy(alpha = 0.5f))
            )
        }
    }
}

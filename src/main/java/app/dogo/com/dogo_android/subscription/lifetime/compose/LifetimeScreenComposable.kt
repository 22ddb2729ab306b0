/*
 * Renders the lifetime-purchase offer screen in Compose and picks one of two layouts from the
 * screen type. `LifetimeScreen` observes three LiveData streams from the view model and merges
 * their loading flags into one. It then routes `REGULAR` and `BlackFriday2026` to a promo layout
 * and `FreeTrialWinBack` to its own view. The promo layout is a Scaffold with a close-button top
 * bar. Its body holds a fading column: an optional header banner, a scrolling list (countdown or
 * spacer, image with plan tile, more-plans button, optional legal text) and a pinned footer with
 * the continue button, with a loading overlay on top. Every user action is forwarded to
 * `LifetimeCallback`, and continue passes the current `DogoSkuDetails`.
 */
package app.dogo.com.dogo_android.subscription.lifetime.compose

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dogo.com.dogo_android.compose.DogoButton
import app.dogo.com.dogo_android.compose.DogoColors
import androidx.compose.material3.ExperimentalMaterial3Api
import app.dogo.com.dogo_android.compose.DogoText
import app.dogo.com.dogo_android.compose.DogoTextStyles
import app.dogo.com.dogo_android.compose.FontSizeRange
import app.dogo.com.dogo_android.compose.LegalLinks
import app.dogo.com.dogo_android.compose.LoadingOverlay
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.toDogoStyle
import app.dogo.com.dogo_android.compose.toLocalizedString
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBar
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.SegmentedCountdownTimerStyle
import app.dogo.com.dogo_android.subscription.compose.footnoteText
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeCallback
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeScreen
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeViewModel
import app.dogo.com.dogo_android.subscription.tiers.compose.mainorder.TierSinglePlan
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData
import app.resources.R
import components.TopHeaderBanner
import resource.Resource
import theme.sizes

@Composable
fun LifetimeScreen(
    requestedType: LifetimeScreen.Type,
    viewModel: LifetimeViewModel,
    callback: LifetimeCallback,
) {
    // `observeAsState()` starts from the LiveData's current value, so each of these can be null
    // until the view model has posted something.
    val purchaseState = viewModel.purchaseUIState.observeAsState()
    val loadState = viewModel.loadResults.observeAsState()
    val screenData = viewModel.screenData.observeAsState()
    // The remembered `derivedStateOf` recomputes only when either observed state changes. The
    // screen counts as loading if either the load or the purchase is in progress; for example, a
    // successful load with a pending purchase still gives true.
    val isLoading = remember {
        derivedStateOf {
            loadState.value is Resource.Loading || purchaseState.value is Resource.Loading
        }
    }

    // Once screen data exists, its `renderedType` decides the layout, even if it differs from the
    // type that was requested. Before data arrives, the requested type is used.
    val renderedType = screenData.value?.renderedType ?: requestedType

    when (renderedType) {
        // Both promo types share one layout; their differences come from the extension functions
        // called on `type` inside it.
        LifetimeScreen.Type.REGULAR, LifetimeScreen.Type.BlackFriday2026 -> {
            PromoDialogView(
                type = renderedType,
                data = screenData.value,
                isLoading = isLoading.value,
                callback = callback,
            )
        }
        // Continue is a no-op while sku details are still null, so no purchase can start before
        // data has loaded.
        LifetimeScreen.Type.FreeTrialWinBack -> {
            FreeTrialWinBackView(
                formattedPrice = screenData.value?.skuDetails?.formattedPrice,
                isLoading = isLoading.value,
                onContinueClick = {
                    screenData.value?.skuDetails?.let { callback.onContinueClick(it) }
                },
                onCloseClick = callback::onBackClick,
            )
        }
    }
}

/**
 * Lays out the promo screen for `REGULAR` and `BlackFriday2026`. Nothing but the top bar and the
 * loading overlay is shown until `data` is non-null.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun PromoDialogView(
    type: LifetimeScreen.Type,
    data: LifetimeViewModel.ScreenData?,
    isLoading: Boolean,
    callback: LifetimeCallback,
) {
    val context = LocalContext.current
    // The list state is remembered outside `AnimatedVisibility`, so the scroll position is kept if
    // the content leaves and re-enters composition.
    val listState = rememberLazyListState()
    val fakeOfferStyle = type.timerStyle()
    // The transparent container lets the gradient set on the modifier show through. Zero content
    // insets stop Scaffold from padding for system bars, which is why the footer adds
    // `navigationBarsPadding` itself. `testTagsAsResourceId` exposes the test tags as resource ids
    // to UI automation.
    Scaffold(
        modifier = Modifier
            .background(backgroundGradient())
            .semantics { testTagsAsResourceId = true }
            .testTag("screen_subscription_lifetime"),
        containerColor = colorResource(R.color.transparent),
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = {
            LifetimeTopBar(
                callback = callback,
                title = type.navBarTitle(),
                navIconColor = type.navIconColor(),
                isTitleCentered = type.isNavBarTitleCentered(),
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
        ) {
            AnimatedVisibility(
                visible = data != null,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // This null check smart-casts `data` inside the lambda. During the fade-out,
                // `data` is already null, so the exit animation has no content to show.
                if (data != null) {
                    Column {
                        // The banner and its spacer are added only when the data carries a header
                        // string resource.
                        data.topHeaderStringRes?.let { headerRes ->
                            TopHeaderBanner(text = headerRes.toLocalizedString(context))
                            VerticalSpacer(height = MaterialTheme.sizes.spacingVerticalSmall)
                        }
                        // `weight(1f)` gives the list all height left after the banner and footer.
                        // The footer therefore stays at the bottom while only the list scrolls.
                        LifetimeContent(
                            type = type,
                            data = data,
                            callback = callback,
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .weight(1f),
                            style = fakeOfferStyle,
                            listState = listState,
                        )
                        LifetimeFooter(
                            details = data.skuDetails,
                            coupon = data.coupon,
                            callback = callback,
                        )
                    }
                }
            }
            // The overlay is declared after the column in the same Box, so it draws on top. It is
            // independent of `data`, so it can show while the content is still hidden.
            LoadingOverlay(
                modifier = Modifier
                    .size(100.dp)
                    .alpha(0.85f)
                    .align(Alignment.Center),
                isLoading = isLoading,
            )
        }
    }
}

/**
 * Top bar with a close icon in the navigation slot that calls `onBackClick`. A null title is shown
 * as an empty string.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LifetimeTopBar(
    callback: LifetimeCallback,
    title: String?,
    navIconColor: Color = DogoColors.background(),
    isTitleCentered: Boolean = false,
) {
    DogoTopBar(
        title = title ?: "",
        titleTextAlign = if (isTitleCentered) TextAlign.Center else TextAlign.Start,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = DogoColors.surface(),
            navigationIconContentColor = navIconColor,
            titleContentColor = DogoColors.textPrimary(),
        ),
        actions = {
            // Balances the close button so a centered title stays centered
            if (isTitleCentered) {
                // Its width equals the icon slot on the other side, so the centered title keeps
                // equal space on both sides.
                VerticalSpacer(width = TopBarIconSlotSize)
            }
        },
        navigationIcon = {
            IconButton(
                onClick = { callback.onBackClick() },
                modifier = Modifier.testTag("subscription_lifetime_close"),
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.close_sharp),
                    contentDescription = null,
                )
            }
        },
    )
}

/**
 * Width of the empty action slot that mirrors the close button; it must stay equal to that
 * button's width to keep a centered title centered.
 */
private val TopBarIconSlotSize = 48.dp

/**
 * Builds the scrolling promo content as separate lazy items in a fixed order: top spacing, then
 * image with plan, then the more-plans button, then the legal text when the type allows it.
 */
@Composable
private fun LifetimeContent(
    type: LifetimeScreen.Type,
    data: LifetimeViewModel.ScreenData,
    callback: LifetimeCallback,
    modifier: Modifier = Modifier,
    style: SegmentedCountdownTimerStyle,
    listState: LazyListState,
) {
    val verticalArrangement = type.contentVerticalArrangement()
    LazyColumn(
        modifier = modifier,
        state = listState,
        verticalArrangement = verticalArrangement,
    ) {
        // While the fake offer is active, a countdown to `fakeOfferEndTimeMs` fills the top.
        // Otherwise a fixed 28dp spacer stands in for it.
        if (data.isFakeOfferActive) {
            item {
                FakeOfferCountdown(
                    endTimeMs = data.fakeOfferEndTimeMs,
                    style = style
                )
                VerticalSpacer(height = type.countdownBottomSpacing())
            }
        } else {
            item { VerticalSpacer(height = 28.dp) }
        }
        item {
            ImageWithPlan(
                type = type,
                data = data.planData,
            )
        }
        item {
            MorePlansButton(
                modifier = Modifier.padding(top = 10.dp),
                color = type.morePlansTextColor(),
                textStyle = type.morePlansTextStyle(),
                onClick = { callback.morePlansClick() },
            )
        }
        // Legal text is shown per type inside the list. The pinned footer carries only the
        // continue button and footnote.
        if (type.isLegalFooterVisible()) {
            item {
                val skuDetails = data.skuDetails
                LegalFooter(
                    details = skuDetails,
                    onTermsClick = { callback.onTermsClick() },
                    onPrivacyClick = { callback.onPrivacyClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = MaterialTheme.sizes.top,
                            bottom = MaterialTheme.sizes.bottom,
                        ),
                )
            }
        }
    }
}

/**
 * `REGULAR` uses the overlapping image-and-tile layout. Every other type needs a
 * `promoImageConfig`; if it returns null, this item renders nothing. `FreeTrialWinBack` is routed
 * elsewhere before it could reach here.
 */
@Composable
private fun ImageWithPlan(
    type: LifetimeScreen.Type,
    data: PlanCellData,
    modifier: Modifier = Modifier,
) {
    when (type) {
        LifetimeScreen.Type.REGULAR -> {
            RegularImageWithPlan(modifier = modifier, data = data)
        }
        else -> {
            type.promoImageConfig()?.let { promoImageConfig ->
                PromoImageWithPlan(
                    modifier = modifier,
                    data = data,
                    config = promoImageConfig,
                )
            }
        }
    }
}

@Composable
private fun RegularImageWithPlan(
    modifier: Modifier,
    data: PlanCellData,
) {
    // `imageOverlap` is how far the image reaches down over the top of the plan tile.
    val imageOverlap = 34.dp
    // Measured height of the plan tile in pixels. It is 0 until the first layout pass, so the
    // image starts with no bottom padding and moves once the tile reports its size.
    var minTileHeightPx by remember { mutableIntStateOf(0) }
    Box(modifier = modifier) {
        // The tile is drawn first, so the image and header declared after it paint over it. Its
        // `onSelect` ignores taps because there is only one plan to show.
        TierSinglePlan(
            cellData = data,
            onSelect = { _, _ -> },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { minTileHeightPx = it.size.height },
        )

        // The image ends imageOverlap below the top of the plan tile, so the two overlap
        Image(
            painter = painterResource(R.drawable.dogo_image_lifetime_cta),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    bottom = ((minTileHeightPx / LocalDensity.current.density).dp - imageOverlap)
                        .coerceAtLeast(0.dp),
                )
                .align(Alignment.TopCenter),
        )
        // The header is declared last so it draws over the image, with 64dp side padding keeping
        // it narrower than the image.
        HeaderText(
            modifier = Modifier
                .padding(horizontal = 64.dp)
                .align(Alignment.TopCenter),
            stringRes = R.string.subscription_lifetime_image_header,
        )
    }
}

@Composable
private fun HeaderText(
    modifier: Modifier = Modifier,
    @StringRes stringRes: Int,
) {
    // The font size range runs from 16sp up to the headline style's own size and is combined with
    // a two-line limit.
    val textStyle = MaterialTheme.typography.headlineLarge.toDogoStyle()
    DogoText(
        text = stringResource(stringRes),
        fontSizeRange = FontSizeRange(16.sp, textStyle.fontSize),
        modifier = modifier,
        color = colorResource(R.color.text_secondary),
        textAlign = TextAlign.Center,
        maxLines = 2,
        style = textStyle,
    )
}

/**
 * Pinned bottom sheet-style footer with 24dp rounded top corners. Continue passes these exact sku
 * details to the callback, and the footnote text depends on whether a coupon is present.
 */
@Composable
private fun LifetimeFooter(
    details: DogoSkuDetails,
    coupon: Coupon?,
    callback: LifetimeCallback,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(
                DogoColors.background(),
                RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp,
                ),
            )
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DogoButton(
            text = stringResource(R.string.android_free_trial_continue_button),
            modifier = Modifier.fillMaxWidth(),
            onClick = { callback.onContinueClick(details) },
        )
        Text(
            text = details.footnoteText(coupon),
            color = DogoColors.footer(),
            textAlign = TextAlign.Center,
            style = DogoTextStyles.caption().style,
        )
    }
}

@Composable
private fun LegalFooter(
    details: DogoSkuDetails,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Plain `.let`, not `?.let`, so the null case is handled here. A price of "9.99" with a period
    // string "year" becomes "9.99/year"; with no period resource it stays "9.99".
    val price = details.periodNameStringRes?.let { stringResource(it) }.let {
        if (it == null) {
            details.formattedPrice
        } else {
            "${details.formattedPrice}/$it"
        }
    }
    val spacing = MaterialTheme.sizes.spacingVerticalTiny
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // The combined price is inserted as the argument of the subscription-details format
        // string.
        Text(
            text = stringResource(R.string.subscription_details_prefix, price),
            color = DogoColors.textSecondary(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge.toDogoStyle(),
        )
        LegalLinks(
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
        )
    }
}

/**
 * Full-width text button for switching to other plans. The per-type color is applied through
 * `textButtonColors`, so it tints the label.
 */
@Composable
private fun MorePlansButton(
    modifier: Modifier = Modifier,
    color: Color,
    textStyle: TextStyle,
    onClick: () -> Unit,
) {
    TextButton(
        colors = ButtonDefaults.textButtonColors(contentColor = color),
        modifier = modifier.fillMaxWidth(),
        onClick = { onClick() },
    ) {
        Text(
            text = stringResource(R.string.subscription_lifetime_auth_more_plans_button),
            textAlign = TextAlign.Center,
            style = textStyle,
        )
    }
}

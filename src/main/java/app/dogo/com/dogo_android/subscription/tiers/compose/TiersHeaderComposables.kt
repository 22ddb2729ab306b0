/*
 * Builds the top section of the subscription tier screen in Jetpack Compose, choosing one layout
 * for each variant of SubscriptionTierScreenData.Header. TierHeader is the public entry point: it
 * opens a centered Column and uses a when block to call one of the private headers. Those headers
 * emit their children straight into that Column instead of wrapping them in a container of their
 * own. The before-and-after headers use DogImage twice in a row, and the testimonial variant
 * passes its items to TestimonialsCarousel, which pages through TestimonialCarouselCard instances
 * and draws one dot per item. Showing the carousel also sends one analytics event for each
 * distinct item list.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.DogoSpacer
import app.dogo.com.dogo_android.compose.DogoText
import app.dogo.com.dogo_android.compose.DogoTextStyles
import app.dogo.com.dogo_android.compose.FontSizeRange
import app.dogo.com.dogo_android.compose.NetworkImage
import app.dogo.com.dogo_android.compose.resolveString
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferStyle
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.TestimonialIds
import analytics.SubscriptionEvents
import resources.Colors
import resources.Drawables
import resources.Plurals
import resources.Strings
import theme.dimensions

/**
 * Shows a centered title and, when a trial exists, a free-trial line below it. It has no
 * container, so the two Texts stack only because the caller places them in a Column. textRes and
 * color let the banner and coupon variants reuse this layout with a different title string and
 * title color, while the trial line is always drawn in the accent color.
 */
@Composable
private fun DefaultHeader(
    freeTrialDays: Int,
    @StringRes textRes: Int = Strings.tier_header_default_title,
    color: Color = DogoColors.primaryText
) {
    Text(
        text = stringResource(id = textRes),
        modifier = Modifier.padding(horizontal = 24.dp),
        color = color,
        style = DogoTextStyles.from(MaterialTheme.typography.headlineLarge),
        textAlign = TextAlign.Center
    )
    // A trial length of zero or less hides the second line. For 7 days the count both picks the
    // plural form and fills in the number.
    if (freeTrialDays > 0) {
        Text(
            text = pluralStringResource(Plurals.free_trial_days, freeTrialDays, freeTrialDays),
            modifier = Modifier.padding(top = 16.dp, start = 24.dp, end = 24.dp),
            color = DogoColors.accent,
            style = DogoTextStyles.from(MaterialTheme.typography.bodyLarge),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Dog image with a labelled icon chip at its bottom
 * @param type DogImageType
 */
@Composable
private fun DogImage(
    type: DogImageType,
    modifier: Modifier = Modifier.Companion
) {
    // A percentage of 50 rounds each end by half the height, which gives the chip a pill shape.
    val shape = RoundedCornerShape(50)
    val textStyle = DogoTextStyles.from(MaterialTheme.typography.labelLarge)
    // Both children align to BottomCenter and the Row is drawn after the Image, so the chip sits
    // on top. The image's 10dp bottom padding lifts the picture, so the chip overlaps its lower
    // edge instead of sitting below it. The chip is at least 24dp tall (a 20dp icon plus 2dp of
    // padding above and below), so at least 14dp of it covers the image.
    Box(modifier = modifier) {
        Image(
            painter = painterResource(type.imageRes),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 10.dp)
        )
        // Background and border come before padding, so the fill and the 2dp outline cover the
        // padded area. The type's color drives both the outline and the icon tint below.
        Row(
            modifier = Modifier
                .background(DogoColors.surface, shape)
                .border(2.dp, type.color, shape)
                .align(Alignment.BottomCenter)
                .padding(horizontal = 12.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = type.iconRes),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(type.color)
            )

            // The range's minimum and maximum are both the label style's own size, so the size is
            // pinned to that one value. maxLines = 1 keeps the chip on a single line.
            DogoText(
                text = stringResource(id = type.descriptionRes),
                fontSizeRange = FontSizeRange(textStyle.fontSize, textStyle.fontSize),
                color = colorResource(Colors.dog_image_label),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}

/**
 * Shows the Rendatia before and after images side by side, then its caption. Like DefaultHeader,
 * it relies on the caller's Column for vertical stacking and centering.
 */
@Composable
private fun RendatiaHeader() {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        DogImage(type = DogImageType.RENDATIA_BEFORE)
        DogImage(type = DogImageType.RENDATIA_AFTER)
    }
    DogoSpacer(height = 16.dp)
    Text(
        text = stringResource(id = Strings.tier_header_rendatia_text),
        color = DogoColors.bodyText,
        style = DogoTextStyles.from(MaterialTheme.typography.headlineMedium),
        textAlign = TextAlign.Center
    )
}

/**
 * Same layout as RendatiaHeader, using the stubborn dog images and caption.
 */
@Composable
private fun StubbornDogHeader() {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        DogImage(type = DogImageType.STUBBORN_DOG_BEFORE)
        DogImage(type = DogImageType.STUBBORN_DOG_AFTER)
    }
    DogoSpacer(height = 16.dp)
    Text(
        text = stringResource(id = Strings.tier_header_stubborn_dog_text),
        color = DogoColors.bodyText,
        style = DogoTextStyles.from(MaterialTheme.typography.headlineMedium),
        textAlign = TextAlign.Center
    )
}

/**
 * Draws one testimonial as an outer card at least 350dp tall. Inside are an inner surface card
 * (avatar, name, rating stars, header and subheader), a badge, and a fun-fact line at the bottom.
 */
@Composable
fun TestimonialCarouselCard(
    modifier: Modifier = Modifier,
    item: TestimonialCarouselItem
) {
    // Read once here because each of the three resolveString calls below takes a Context along
    // with the item's resource id.
    val context = LocalContext.current

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(MaterialTheme.dimensions.contentPadding)
            .heightIn(min = 350.dp),
        shape = RoundedCornerShape(MaterialTheme.dimensions.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = DogoColors.cardBackground)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.dimensions.innerPadding),
                colors = CardDefaults.cardColors(containerColor = DogoColors.surface)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.dimensions.itemSpacing),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The arguments are positional: modifier, image URL, the person's name,
                        // then the crop scale. The clip comes after the size, so the square avatar
                        // is cut to a circle.
                        NetworkImage(
                            Modifier
                                .size(MaterialTheme.dimensions.avatarSize)
                                .clip(CircleShape),
                            item.humanImageUrl,
                            item.humanName,
                            ContentScale.Crop
                        )
                        DogoSpacer(modifier = Modifier.width(MaterialTheme.dimensions.itemSpacing))

                        Text(
                            text = item.humanName,
                            color = DogoColors.primaryText,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        DogoSpacer(modifier = Modifier.width(MaterialTheme.dimensions.iconSpacing))

                        Icon(
                            painter = painterResource(id = Drawables.rating_stars),
                            contentDescription = "stars",
                            modifier = Modifier.height(MaterialTheme.dimensions.contentPadding),
                            tint = DogoColors.accent
                        )
                    }
                    // This vertical gap reuses the avatar size as its height.
                    DogoSpacer(modifier = Modifier.height(MaterialTheme.dimensions.avatarSize))

                    Text(
                        text = resolveString(item.headerResId, context),
                        color = DogoColors.bodyText,
                        style = DogoTextStyles.from(MaterialTheme.typography.headlineMedium),
                        textAlign = TextAlign.Center
                    )
                    DogoSpacer(modifier = Modifier.height(MaterialTheme.dimensions.contentPadding))

                    Text(
                        text = resolveString(item.subHeaderResId, context),
                        color = DogoColors.bodyText,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center
                    )
                    DogoSpacer(modifier = Modifier.height(MaterialTheme.dimensions.footerSpacing))
                }
            }

            // Badge overlapping the bottom edge of the inner card
            Text(
                text = stringResource(id = Strings.testimonial_badge),
                modifier = Modifier
                    .offset(y = (-14).dp)
                    .background(
                        DogoColors.primaryText,
                        RoundedCornerShape(MaterialTheme.dimensions.badgeCornerRadius)
                    )
                    .padding(
                        horizontal = MaterialTheme.dimensions.contentPadding,
                        vertical = MaterialTheme.dimensions.badgeVerticalPadding
                    ),
                color = DogoColors.surface,
                style = DogoTextStyles.from(MaterialTheme.typography.labelLarge),
                textAlign = TextAlign.Center
            )

            // Horizontal padding reuses the corner radius value. The badge above is moved by
            // offset, which does not change layout, so its original space stays reserved and this
            // text is not pulled up with it.
            Text(
                text = resolveString(item.funFactResId, context),
                modifier = Modifier.padding(
                    start = MaterialTheme.dimensions.cornerRadius,
                    top = MaterialTheme.dimensions.contentPadding,
                    end = MaterialTheme.dimensions.cornerRadius,
                    bottom = MaterialTheme.dimensions.bottomPadding
                ),
                color = DogoColors.bodyText,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun TestimonialsCarousel(items: List<TestimonialCarouselItem>) {
    // The page count comes from the list size, so pages run from 0 until items.size, which matches
    // the items[page] lookup below.
    val pagerState = rememberPagerState { items.size }
    Column(
        modifier = Modifier.Companion.fillMaxWidth(),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        // Each page looks up its item by page index and fills the pager width with one card.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
        ) { page ->
            val item = items[page]
            TestimonialCarouselCard(
                modifier = Modifier.fillMaxWidth(),
                item = item
            )
        }

        // Indicators
        DogoSpacer(modifier = Modifier.Companion.height(MaterialTheme.dimensions.itemSpacing))
        // Draws one dot per item. Reading pagerState.currentPage here makes the row recompose when
        // the page changes: with three items on page 1, the second dot is accent and the other two
        // are inactive.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (index in 0 until items.size) {
                Box(
                    modifier = Modifier.Companion
                        .size(MaterialTheme.dimensions.itemSpacing)
                        .clip(CircleShape)
                        .background(
                            if (pagerState.currentPage == index) DogoColors.accent
                            else DogoColors.indicatorInactive
                        )
                )
            }
        }
    }
}

/**
 * Picks the header layout from the Header subtype. Every branch renders inside one Column that
 * centers its children and adds 16dp of bottom padding after any modifier the caller passes.
 */
@Composable
fun TierHeader(
    header: SubscriptionTierScreenData.Header,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(bottom = 16.dp),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        // Default and DefaultWithDogBanner share one layout. The banner variant swaps in the
        // banner title string and inverse text color.
        when (header) {
            is SubscriptionTierScreenData.Header.Default -> DefaultHeader(header.freeTrialDays, color = DogoColors.primaryText)
            is SubscriptionTierScreenData.Header.DefaultWithDogBanner -> DefaultHeader(header.freeTrialDays, Strings.tier_header_banner_title, DogoColors.inverseText)
            is SubscriptionTierScreenData.Header.Welcome -> WelcomeHeader(header.type)
            is SubscriptionTierScreenData.Header.Rendatia -> RendatiaHeader()
            is SubscriptionTierScreenData.Header.StubbornDog -> StubbornDogHeader()
            is SubscriptionTierScreenData.Header.DefaultWithStyle -> DefaultHeader(
                textRes = if (header.coupon.style == Coupon.TierCoupon.Style.black.toString() || header.coupon.style == Coupon.TierCoupon.Style.blackFriday2026.toString()) Strings.tier_header_banner_title else Strings.tier_header_default_title,
                freeTrialDays = header.freeTrialDays,
                color = when {
                    // The coupon's style string is compared with the toString of the two Style
                    // values. black gives the banner title in inverse text, blackFriday2026 gives
                    // the banner title in body text, and any other style gives the default title
                    // in primary text.
                    header.coupon.style == Coupon.TierCoupon.Style.blackFriday2026.toString() -> DogoColors.bodyText
                    header.coupon.style == Coupon.TierCoupon.Style.black.toString() -> DogoColors.inverseText
                    else -> DogoColors.primaryText
                }

            )
            is SubscriptionTierScreenData.Header.TestimonialsCarousel -> {
                // An empty list returns from TierHeader at this point, so neither the carousel nor
                // the analytics effect below is composed, and no event is sent.
                if (header.items.isEmpty()) return
                TestimonialsCarousel(items = header.items)

                // Reports the shown testimonials once per item list
                LaunchedEffect(header.items) {
                    // Sends the item ids, in list order, under the TestimonialIds parameter. The
                    // effect is keyed on header.items, so recomposing with an equal list sends
                    // nothing, while a different list sends a new event.
                    AnalyticsTracker.track(
                        SubscriptionEvents.testimonialsShown.withParameters(
                            TestimonialIds() to header.items.map { item ->
                                item.id
                            }
                        )
                    )
                }
            }
        }
    }
}

/**
 * Shows the welcome offer title in inverse text, then a highlighted subtitle chosen by style.
 * ANNUAL maps to null, so that style shows the title alone.
 */
@Composable
private fun WelcomeHeader(style: WelcomeOfferStyle) {
    val textRes = when(style) {
        WelcomeOfferStyle.LIFETIME -> Strings.welcome_offer_lifetime_subtitle
        WelcomeOfferStyle.ANNUAL -> null
        WelcomeOfferStyle.BLACK -> Strings.welcome_offer_black_subtitle
    }

    Text(
        text = stringResource(id = Strings.welcome_offer_title),
        modifier = Modifier.padding(horizontal = 24.dp),
        color = DogoColors.inverseText,
        style = DogoTextStyles.from(MaterialTheme.typography.headlineLarge),
        textAlign = TextAlign.Center
    )

    // The lambda parameter shadows the outer textRes and holds its non-null value.
    textRes?.let { textRes ->
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier.padding(horizontal = 24.dp),
            color = DogoColors.highlight,
            style = DogoTextStyles.from(MaterialTheme.typography.bodyLarge),
            textAlign = TextAlign.Center
        )
    }
}

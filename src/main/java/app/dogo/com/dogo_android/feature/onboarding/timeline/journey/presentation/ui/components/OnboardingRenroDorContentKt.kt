/*
 * Builds an onboarding timeline screen in Jetpack Compose. A Scaffold holds a lazy list, with a
 * header followed by one row per timeline item, and a bottom bar holding a call-to-action button.
 * One LazyListState is created in the entry composable and passed to both the bottom bar and the
 * list, so both work with the same scroll state. Each row pairs a timeframe indicator with an
 * image-and-text card. The first row is drawn as active, and every row except the last has a
 * dashed connector under it. Text shown on screen comes from keys resolved with formatString or
 * formatStringWithArg against the current context.
 */
package app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.AutoSizeText
import app.dogo.com.dogo_android.compose.Image
import app.dogo.com.dogo_android.compose.PrimaryButton
import app.dogo.com.dogo_android.compose.formatString
import app.dogo.com.dogo_android.compose.formatStringWithArg
import app.dogo.com.dogo_android.compose.toolbars.BottomBar
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import journeymodel.RenroDor.TimelineItem
import journeystate.RenroDorState.TimelineUIState
import theme.dimensions

/**
 * Side length of the square timeframe indicator card, also used to work out where the connector
 * starts.
 */
private val IndicatorSize = 48.dp
/**
 * Vertical offset of the connector inside an item's box: 10dp plus the indicator size, so 10 + 48
 * = 58dp below the top of the box.
 */
private val IndicatorPadding = 10.dp + IndicatorSize

/**
 * Entry composable: the CTA key in uiState is resolved to text for the bottom bar, and the rest of
 * the state goes to the list body.
 */
@Composable
fun OnboardingRenroDorContent(
    uiState: TimelineUIState,
    onCtaClick: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so scroll position survives recomposition; the same instance must reach both
    // JourneyBottomBar and JourneyContentBody or they would track different lists.
    val listState = androidx.compose.foundation.lazy.rememberLazyListState()

    // The scaffold's paddingValues are applied to the body so list content is laid out inside the
    // area the scaffold reserves around the bottom bar.
    Scaffold(
        topBar = {},
        containerColor = AppColors.white,
        bottomBar = {
            JourneyBottomBar(
                ctaText = uiState.ctaText.formatString(context),
                listState = listState,
                onClick = onCtaClick,
            )
        },
    ) { paddingValues ->
        JourneyContentBody(
            uiState = uiState,
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            listState = listState,
        )
    }
}

/**
 * Wraps the CTA button in BottomBar and hands it the list state shared with the timeline list.
 */
@Composable
private fun JourneyBottomBar(
    ctaText: String,
    listState: androidx.compose.foundation.lazy.LazyListState,
    onClick: () -> Unit,
) {
    BottomBar(
        listState = listState,
    ) {
        Column(
            modifier = Modifier.background(AppColors.white),
        ) {
            PrimaryButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = MaterialTheme.dimensions.buttonPadding,
                            vertical = MaterialTheme.dimensions.contentPadding,
                        ),
                text = ctaText,
                onClick = onClick,
            )
            // Adds space equal to the bottom system-bar inset so the button sits above the
            // navigation area instead of under it.
            Spacer(
                modifier =
                    Modifier.windowInsetsBottomHeight(
                        WindowInsets.systemBars,
                    ),
            )
        }
    }
}

/**
 * Lazy list with a header item followed by one TimelineUIItem per entry in uiState.items.
 */
@Composable
private fun JourneyContentBody(
    uiState: TimelineUIState,
    modifier: Modifier = Modifier,
    listState: androidx.compose.foundation.lazy.LazyListState,
) {
    // Start and end padding differ: the start uses listPadding and the end uses sectionSpacing.
    LazyColumn(
        state = listState,
        modifier =
            modifier
                .padding(
                    start = MaterialTheme.dimensions.listPadding,
                    end = MaterialTheme.dimensions.sectionSpacing,
                ).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.listPadding),
    ) {
        // The header and its spacer share one lazy item, so the spacer's sectionSpacing is added
        // on top of the list's spacedBy gap.
        item {
            JourneyHeader(
                modifier = Modifier.padding(horizontal = MaterialTheme.dimensions.contentPadding),
                headerKey = uiState.headerKey,
                defaultHeaderKey = uiState.defaultHeaderKey,
                dogName = uiState.dogName,
            )
            Spacer(
                modifier =
                    Modifier.height(MaterialTheme.dimensions.sectionSpacing),
            )
        }

        // Items are keyed by position, not by content, so an item's key changes if the list is
        // reordered. Only index 0 is active. With a single item, that item is both active and
        // last, so it gets the highlight and no connector.
        itemsIndexed(
            items = uiState.items,
            key = { index, _ -> index },
        ) { index, item ->
            TimelineUIItem(
                item = item,
                isActive = index == 0,
                isLast = index == uiState.items.size - 1,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Chooses the header text from the dog's name and renders it centered across the full width.
 */
@Composable
private fun JourneyHeader(
    modifier: Modifier = Modifier,
    headerKey: String,
    defaultHeaderKey: String,
    dogName: String? = null,
) {
    val context = LocalContext.current
    // Null or empty dogName falls back to the default key with no argument. Otherwise the name is
    // inserted into headerKey, e.g. dogName "Rex" formats headerKey with "Rex".
    val headerText =
        if (dogName.isNullOrEmpty()) {
            defaultHeaderKey.formatString(context)
        } else {
            headerKey.formatStringWithArg(context, dogName)
        }

    Text(
        text = headerText,
        modifier = modifier.fillMaxWidth(),
        color = AppColors.midBlue,
        textAlign = TextAlign.Center,
        style =
            AppTextStyles
                .textStyles
                .header
                .withHeavierFontWeight(),
    )
}

/**
 * One timeline row: a connector drawn in the background, with the indicator and card laid over it.
 */
@Composable
private fun TimelineUIItem(
    item: TimelineItem,
    isActive: Boolean,
    isLast: Boolean,
    modifier: Modifier = Modifier,
) {
    // Children of a Box are stacked in order, so the connector is declared first and the Row is
    // drawn on top of it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The last row gets no connector, so no dashed line runs past the final card.
        if (!isLast) {
            TimelineConnector(
                modifier =
                    Modifier.offset(
                        x = MaterialTheme.dimensions.connectorOffset,
                        y = IndicatorPadding,
                    ),
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TimelineIndicator(
                timeframe = item.timeframe,
                selected = isActive,
            )
            // weight(1f) gives the card all the row width left after the fixed 48dp indicator and
            // the itemSpacing gap.
            TimelineCard(
                item = item,
                selected = isActive,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Selected cards use a fog background with a 2dp forestGreen border. Unselected cards use cream
 * with no border.
 */
@Composable
private fun TimelineCard(
    item: TimelineItem,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    val cardColors =
        CardDefaults.cardColors(
            containerColor =
                if (selected) AppColors.fog else AppColors.cream,
        )
    val cardBorder =
        if (selected) {
            BorderStroke(
                width = 2.dp,
                color = AppColors.forestGreen,
            )
        } else {
            null
        }

    Card(
        shape = RoundedCornerShape(MaterialTheme.dimensions.sectionSpacing),
        colors = cardColors,
        border = cardBorder,
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.padding(MaterialTheme.dimensions.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The image sits to the left of the title and description, with the row vertically
            // centered.
            TimelineImage(url = item.image)
            TimelineContent(
                title = item.title,
                description = item.description,
            )
        }
    }
}

/**
 * Title and description are both stored as keys and resolved to text here before display.
 */
@Composable
private fun TimelineContent(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title.formatString(context),
            color = AppColors.midBlue,
            style =
                AppTextStyles
                    .textStyles
                    .title
                    .withHeavierFontWeight()
                    .withHeavierFontWeight(),
        )
        Text(
            text = description.formatString(context),
            color = AppColors.midBlue,
            lineHeight = 16.sp,
            style =
                AppTextStyles
                    .textStyles
                    .body
                    .withHeavierFontWeight(),
        )
    }
}

/**
 * Loads the image from url into a fixed square with small rounded corners.
 */
@Composable
private fun TimelineImage(
    url: String,
    modifier: Modifier = Modifier,
) {
    // Fixed 74dp square; Crop scales the image to fill the square and cuts off whatever overflows.
    val size = 74.dp

    Image(
        modifier =
            modifier
                .size(size)
                .clip(RoundedCornerShape(MaterialTheme.dimensions.cornerSmall)),
        imageUrl = url,
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}

/**
 * Square 48dp card showing an optional number above a timeframe label, with colors matching the
 * card's selected state.
 */
@Composable
private fun TimelineIndicator(
    timeframe: TimelineItem.Timeframe,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // These match TimelineCard: fog and forestGreen when selected, cream and midBlue otherwise.
    val containerColor = if (selected) AppColors.fog else AppColors.cream
    val indicatorTextColor = if (selected) AppColors.forestGreen else AppColors.midBlue

    Card(
        shape = RoundedCornerShape(MaterialTheme.dimensions.cornerSmall),
        colors =
            CardDefaults.cardColors(
                containerColor = containerColor,
            ),
        modifier =
            modifier
                .size(IndicatorSize),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The number line is drawn only when number is non-null, and it is passed through
            // toInt before display. When number is null, the label is vertically centered on its
            // own.
            timeframe.number?.let { amount ->
                Text(
                    text = amount.toInt().toString(),
                    style =
                        AppTextStyles
                            .textStyles
                            .numeral
                            .withHeavierFontWeight()
                            .withHeavierFontWeight(),
                    color = indicatorTextColor,
                )
            }
            // Arguments are passed by position: the resolved label text, horizontal padding, the
            // body style, two font sizes taken from the label and body styles, then the text
            // color.
            AutoSizeText(
                timeframe.timeframeName.formatString(context),
                Modifier.padding(
                    horizontal = MaterialTheme.dimensions.labelPadding,
                ),
                AppTextStyles
                    .textStyles
                    .body,
                AppTextStyles
                    .textStyles
                    .label
                    .withHeavierFontWeight()
                    .fontSize,
                AppTextStyles
                    .textStyles
                    .body
                    .withHeavierFontWeight()
                    .fontSize,
                indicatorTextColor,
            )
        }
    }
}

@Composable
private fun TimelineConnector(modifier: Modifier = Modifier) {
    // The stroke width equals the canvas width, so the line fills the 2dp width. Dash intervals
    // are in pixels, 20 on and 30 off. The round caps add half the stroke width to each end of
    // every dash.
    Canvas(
        modifier =
            modifier
                .size(width = 2.dp, height = 110.dp),
    ) {
        // Dashed vertical line through the horizontal center of the canvas
        drawLine(
            color = AppColors.mistBlue,
            start = Offset(size.width / 2f, 0f),
            end = Offset(size.width / 2f, size.height),
            strokeWidth = size.width,
            cap = StrokeCap.Round,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 30f), 0f),
        )
    }
}

/*
 * Draws the walk history screen's parts with Jetpack Compose: one card per walk, a shimmering
 * placeholder card with the same outline for loading, and the top bar with back and add actions.
 * WalkHistoryItem turns one HistoryItem into text and images. The date goes through
 * getHistoryDate, the title through getWalkTitle, duration and distance through
 * HistoryParameterRowItem, and the map URL plus attachments through WalkImageCarousel. Clicks are
 * not handled here but passed back to the caller through lambdas. The string helpers are marked
 * @Composable because stringResource reads resources from the composition, so they can only be
 * called from composable code.
 */
package app.dogo.com.dogo_android.feature.walk.history.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.rememberShimmerBrush
import app.dogo.com.dogo_android.compose.toolbars.DefaultCenteredDogoTopBar
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components.getReadableText
import dimens.dimensions
import app.dogo.history.HistoryItem
import app.dogo.history.HistoryItem.HistoryDate
import resources.StringResources
import app.units.TimeFormatStyle as DurationFormat
import app.units.formatDuration

/**
 * Stacks a small label above its value, with itemSpacing between them. A walk card uses it twice
 * in one row, for duration and distance, and styles the value like the walk title.
 */
@Composable
private fun HistoryParameterRowItem(title: String, value: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = AppColors.tundora,
            style = MaterialTheme.typography.labelMedium.withHeavierFontWeight(),
        )
        Text(
            text = value,
            color = AppColors.MidBlue,
            style = AppTextStyles.valueStyle.withHeavierFontWeight(),
        )
    }
}

/**
 * Loading placeholder whose layout follows WalkHistoryItem: a date and title bar, two label and
 * value columns, a yellow divider and a 180dp image area. Nothing is clickable and no data is
 * read.
 */
@Composable
fun ShimmerWalkHistoryItem() {
    // One brush instance paints every placeholder box in this card.
    val shimmerBrush = rememberShimmerBrush()
    // The outer shape uses the same corner radius as the real card (horizontalPadding), while the
    // smaller itemSpacing radius rounds each placeholder bar.
    val itemBackgroundShape = RoundedCornerShape(MaterialTheme.dimensions.horizontalPadding)
    val shape = RoundedCornerShape(MaterialTheme.dimensions.itemSpacing)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = itemBackgroundShape,
        colors = CardDefaults.cardColors(
            containerColor = AppColors.PaleLilac,
        ),
    ) {
        Column(
            modifier =
            Modifier
                .padding(
                    vertical = MaterialTheme.dimensions.verticalPadding,
                    horizontal = MaterialTheme.dimensions.horizontalPadding,
                ),
        ) {
            Box(
                modifier =
                    Modifier.fillMaxWidth(0.6f).height(MaterialTheme.dimensions.horizontalPadding).clip(shape).background(
                        shimmerBrush,
                    ),
            )
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.sectionSpacing))

            // Two columns stand in for the duration and distance entries. Only the first column's
            // top box uses placeholderHeight; every other box here takes horizontalPadding as its
            // height.
            Row {
                Column {
                    Box(
                        modifier =
                            Modifier.width(MaterialTheme.dimensions.placeholderWidth)
                                .height(MaterialTheme.dimensions.placeholderHeight).clip(shape).background(
                                    shimmerBrush,
                                ),
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.dimensions.itemSpacing))
                    Box(
                        modifier =
                            Modifier.width(MaterialTheme.dimensions.placeholderWidth)
                                .height(MaterialTheme.dimensions.horizontalPadding).clip(shape).background(
                                    shimmerBrush,
                                ),
                    )
                }
                Spacer(modifier = Modifier.width(MaterialTheme.dimensions.sectionSpacing))
                Column {
                    Box(
                        modifier =
                            Modifier.width(MaterialTheme.dimensions.placeholderWidth)
                                .height(MaterialTheme.dimensions.horizontalPadding).clip(shape).background(
                                    shimmerBrush,
                                ),
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.dimensions.itemSpacing))
                    Box(
                        modifier =
                            Modifier.width(MaterialTheme.dimensions.placeholderWidth)
                                .height(MaterialTheme.dimensions.horizontalPadding).clip(shape).background(
                                    shimmerBrush,
                                ),
                    )
                }
            }

            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.sectionSpacing))
            HorizontalDivider(
                thickness = MaterialTheme.dimensions.dividerThickness,
                color = AppColors.SunnyYellow,
            )

            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.sectionSpacing))
            Box(
                modifier =
                    Modifier.fillMaxWidth().height(180.dp).clip(itemBackgroundShape).background(shimmerBrush),
            )
        }
    }
}

@Composable
fun WalkHistoryItem(
    item: HistoryItem,
    onClick: () -> Unit,
) {
    // The carousel's scroll state is remembered at card level and handed down, so
    // WalkImageCarousel itself holds no state.
    val carouselState = rememberLazyListState()
    // The map snapshot goes first, followed by the walk's attachments.
    val imagesList = buildList {
        // A null or empty map URL is left out. For example, mapUrl "" with two attachments gives a
        // two-image list, and no map and no attachments gives an empty list, which hides the whole
        // image section.
        if (!item.mapUrl.isNullOrEmpty()) {
            add(item.mapUrl)
        }
        addAll(item.attachments)
    }

    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(MaterialTheme.dimensions.horizontalPadding),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.PaleLilac,
        ),
    ) {
        // No end padding here, so the carousel can scroll right to the card's edge. The divider
        // and the carousel each add their own end padding instead.
        Column(
            modifier =
            Modifier.padding(
                top = MaterialTheme.dimensions.verticalPadding,
                bottom = MaterialTheme.dimensions.verticalPadding,
                start = MaterialTheme.dimensions.horizontalPadding,
            ),
        ) {
            // The date line comes first and uses the smaller labelSmall style, above the heavier
            // title.
            Text(
                text = getHistoryDate(date = item.date),
                style = MaterialTheme.typography.labelSmall,
                color = AppColors.tundora,
            )
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.itemSpacing))

            Text(
                text = getWalkTitle(walkName = item.title),
                style = AppTextStyles.valueStyle.withHeavierFontWeight(),
                color = AppColors.MidBlue,
            )
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.sectionSpacing))
            Row {
                // Duration is formatted with the HH_MM style through the aliased TimeFormatStyle.
                HistoryParameterRowItem(
                    stringResource(StringResources.walkDuration),
                    item.duration.formatDuration(DurationFormat.HH_MM),
                )
                Spacer(modifier = Modifier.width(MaterialTheme.dimensions.sectionSpacing))

                // Distance text is the formatted number, one space, then the unit's readable name
                // from getReadableText.
                HistoryParameterRowItem(
                    stringResource(StringResources.walkDistance),
                    item.distance.format() +
                        " " +
                        item.distance.unit.getReadableText(),
                )
            }
            // The divider, spacers and carousel appear only when there is at least one image, so a
            // walk without images ends at the parameter row.
            if (imagesList.isNotEmpty()) {
                Spacer(modifier = Modifier.height(MaterialTheme.dimensions.sectionSpacing))
                HorizontalDivider(
                    modifier = Modifier.padding(end = MaterialTheme.dimensions.horizontalPadding),
                    thickness = MaterialTheme.dimensions.dividerThickness,
                    color = AppColors.SunnyYellow,
                )
                Spacer(modifier = Modifier.height(MaterialTheme.dimensions.sectionSpacing))
                WalkImageCarousel(carouselState, imagesList)
            }
        }
    }
}

@Composable
fun WalkHistoryTopBar(scrollState: ScrollableState, onBackClick: () -> Unit, onAddClick: () -> Unit) {
    // The shared top bar receives the caller's scroll state unchanged. The back and add lambdas
    // are forwarded without any checks.
    DefaultCenteredDogoTopBar(
        title = stringResource(StringResources.walkHistory),
        scrollState = scrollState,
        actions = {
            IconButton(onClick = onAddClick) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        },
        onNavClick = { onBackClick() },
    )
}

/**
 * Horizontally scrolling row of fixed 281 by 180 dp cells, each image cropped to fill its rounded
 * cell. A one-element list still renders as a single cell.
 */
@Composable
private fun WalkImageCarousel(state: LazyListState, list: List<String>) {
    val cellSize = DpSize(281.dp, 180.dp)
    val shape = RoundedCornerShape(MaterialTheme.dimensions.horizontalPadding)
    // End padding keeps the last image from touching the card edge, since the card column has no
    // end padding.
    val contentPadding = PaddingValues(end = MaterialTheme.dimensions.horizontalPadding)
    LazyRow(
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement =
        Arrangement.spacedBy(
            MaterialTheme.dimensions.sectionSpacing,
        ),
    ) {
        // Keys must be unique within the row, and the same URL can appear twice in the list (for
        // example the map URL also listed among the attachments), so each key pairs the URL with
        // its position.
        itemsIndexed(list, key = { index, item -> "$index:$item" }) { _, imageUrl ->

            SimpleAsyncImageLoader(
                modifier = Modifier.size(cellSize).clip(shape),
                model = imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Builds the date line for the card. TodayDate and YesterdayDate put a localized word, a space,
 * then the time, so TodayDate with time 08:15 reads as the today string followed by " 08:15".
 * AbsoluteDate uses its preformatted dateAndTime text as it is. If none of the branches match, the
 * result is an empty string.
 */
@Composable
private fun getHistoryDate(date: HistoryDate): String {
    val textBuilder = StringBuilder()
    when (date) {
        is HistoryItem.HistoryDate.TodayDate -> {
            textBuilder.append(stringResource(StringResources.today))
            textBuilder.append(" ")
            textBuilder.append(date.time)
        }

        is HistoryItem.HistoryDate.YesterdayDate -> {
            textBuilder.append(stringResource(StringResources.yesterday))
            textBuilder.append(" ")
            textBuilder.append(date.time)
        }

        is HistoryItem.HistoryDate.AbsoluteDate -> {
            textBuilder.append(date.dateAndTime)
        }
    }

    return textBuilder.toString()
}

/**
 * Maps a walk title to display text. The four preset times of day each read a localized string,
 * while Custom returns its stored name as it is. The when is the return value and has no else
 * branch, so the compiler requires it to cover every Title case. A new Title case will not compile
 * until a branch is added here.
 */
@Composable
fun getWalkTitle(walkName: HistoryItem.Title): String {
    return when (walkName) {
        HistoryItem.Title.EveningTitle -> stringResource(StringResources.eveningWalk)
        is HistoryItem.Title.Custom -> walkName.name
        HistoryItem.Title.AfternoonTitle -> stringResource(StringResources.afternoonWalk)
        HistoryItem.Title.MorningTitle -> stringResource(StringResources.morningWalk)
        HistoryItem.Title.NightTitle -> stringResource(StringResources.nightWalk)
    }
}

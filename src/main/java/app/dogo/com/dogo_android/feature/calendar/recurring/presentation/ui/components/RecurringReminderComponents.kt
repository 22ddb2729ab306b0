/*
 * Renders a section of recurring reminders as Compose cards, building every color and size from
 * AppColors and MaterialTheme.dimens and holding no state of its own. RecurringReminderSectionItem
 * stacks the pieces: a TitleRow for the category, a rounded inner column with one
 * RecurringReminderItem and divider per reminder, then an AddNewItem button. Taps only reach the
 * caller's callbacks, carrying reminder or category ids, while isLastItem is true. When it is
 * false, a translucent white layer is drawn over the whole section instead.
 */
package app.dogo.com.dogo_android.feature.calendar.recurring.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.NavigationArrow
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components.EventIcon

import androidx.compose.ui.res.painterResource as drawablePainter
import androidx.compose.ui.res.stringResource as localizedString
import resources.R
import shapes.roundedShape
import theme.dimens

import reminder.UIRecurringReminder
import reminder.UIRecurringReminderSection

/**
 * Draws only a centred plus icon in midBlue on a transparent, full-width card, so the whole card
 * is the tap target and its rounded itemSpacing shape bounds the click feedback.
 */
@Composable
fun AddNewItem(onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = roundedShape(MaterialTheme.dimens.itemSpacing),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        // Padding is inside the card, so the row's height is the icon height plus itemSpacing
        // above and below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.dimens.itemSpacing),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                tint = AppColors.midBlue
            )
        }
    }
}

/**
 * onReminderClicked receives a reminder's typeId first and its id second, while
 * onAddNewReminderClicked receives the category id.
 */
@Composable
fun RecurringReminderSectionItem(
    item : UIRecurringReminderSection,
    isLastItem : Boolean,
    onAddNewReminderClicked : (String) -> Unit,
    onReminderClicked : (String,String) -> Unit
) {
    // The Box wraps the card so the overlay below can use matchParentSize and take exactly the
    // card's measured size without changing it.
    Box (
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The background is painted with the rounded shape before the padding, and the card's
        // container uses the same color, so the padding and the card read as one sectionBackground
        // block.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppColors.sectionBackground,
                    shape = roundedShape(MaterialTheme.dimens.sectionPadding)
                )
                .padding(MaterialTheme.dimens.sectionPadding),
            colors = CardDefaults.cardColors(containerColor = AppColors.sectionBackground)
        ) {
            // The title comes from the section's category, the same object whose id the add button
            // passes on.
            TitleRow(title = item.category.title)
            VerticalSpacer(height = MaterialTheme.dimens.sectionPadding)
            // The background is applied before fillMaxWidth but still covers the full width,
            // because size modifiers later in the chain set the bounds it is drawn in.
            Column(
                modifier = Modifier
                    .background(
                        color = AppColors.itemsBackground,
                        shape = roundedShape(MaterialTheme.dimens.innerCornerRadius)
                    )
                    .fillMaxWidth()
            ) {
                // A divider follows every reminder, including the last, so it also separates the
                // list from the add button; with no reminders only the add button shows.
                item.reminders.forEach { reminder ->
                    RecurringReminderItem(reminder = reminder) {
                        // Taps on a reminder only reach the callback while isLastItem (the list's
                        // notifications-on flag) is set; the overlay has no click handler, so taps
                        // still reach the cards beneath and this check is what blocks them.
                        if(isLastItem)
                            onReminderClicked(reminder.typeId, reminder.id)
                    }
                    // The divider is inset by sectionPadding to line up with the horizontal
                    // padding of each reminder row.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = MaterialTheme.dimens.sectionPadding),
                        color = AppColors.dividerColor
                    )
                }

                // The add action only fires while isLastItem is set and passes the category id,
                // never a reminder id.
                AddNewItem(
                    onClick = {
                        if(isLastItem)
                            onAddNewReminderClicked(item.category.id)
                    }
                )
            }
        }

        // Translucent overlay drawn over the whole section
        if(!isLastItem) {
            // Declared after the card, so it is drawn on top of it, and it uses the same
            // sectionPadding corner shape so it matches the card's outline.
            Box(
                modifier = Modifier
                    .background(
                        color = Color.White.copy(alpha = 0.6f),
                        shape = roundedShape(MaterialTheme.dimens.sectionPadding)
                    )
                    .matchParentSize()
            )
        }
    }
}

/**
 * onClick defaults to a no-op, so without a handler the row still shows card click feedback but
 * does nothing.
 */
@Composable
fun RecurringReminderItem(
    reminder : UIRecurringReminder,
    onClick : () -> Unit = {}
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = roundedShape(MaterialTheme.dimens.itemSpacing),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        // Vertical itemSpacing and horizontal sectionPadding are applied inside the card, so the
        // tappable area includes this padding.
        Row(
            modifier = Modifier
                .padding(vertical = MaterialTheme.dimens.itemSpacing)
                .padding(horizontal = MaterialTheme.dimens.sectionPadding)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.itemSpacing)
        ) {
            EventIcon(
                imageUrl = reminder.iconUrl,
                placeholder = R.drawable.reminder_icon_placeholder,
                size = MaterialTheme.dimens.imageSize,
                background = Color.Transparent,
                enabled = false,
                imagePadding = PaddingValues(MaterialTheme.dimens.imagePadding),
            )
            // weight(1f) gives the text column the width left after the icon and arrow, which
            // keeps the arrow at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.textSpacing)
            ) {
                Text(
                    text = reminder.titleText,
                    color = AppColors.midBlue,
                    style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight()
                )
                // The text joins the label resource, a colon and a space, and the string that
                // repeatIntervalType.resId resolves to in the current locale.
                Text(
                    text = localizedString(R.string.repeat_interval_label) + ": " + localizedString(reminder.repeatIntervalType.resId),
                    color = AppColors.stoneGray,
                    style = MaterialTheme.typography.labelLarge.withHeavierFontWeight()
                )
                // Unlike the interval line, the remind label is joined with only a space and no
                // colon, and remindText is used as given, without lookup.
                Text(
                    text = localizedString(R.string.remind_label) + " " + reminder.remindText,
                    color = AppColors.stoneGray,
                    style = MaterialTheme.typography.labelLarge.withHeavierFontWeight()
                )
            }
            NavigationArrow(AppColors.midBlue)
        }
    }
}

/**
 * The Row sets no vertical alignment, so the icon and the title are top-aligned, and only
 * titleSpacing separates them.
 */
@Composable
fun TitleRow(title : String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.titleSpacing)
    ) {
        Icon(
            painter = drawablePainter(R.drawable.title_row_icon),
            contentDescription = null,
            tint = AppColors.stoneGray
        )
        Text(
            text = title,
            color = AppColors.midBlue,
            style = AppTextStyles.sectionTitle.withHeavierFontWeight()
        )
    }
}

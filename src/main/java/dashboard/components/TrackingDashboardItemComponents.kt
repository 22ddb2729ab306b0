/*
 * Renders the reminders block of a tracking dashboard: a header row, then a reminder list, a
 * progress spinner or an empty-state card. RemindersSection picks which body to show from the list
 * and the loading flag. RemindersList maps each UICalendarReminder to a ReminderItem and reports
 * clicks as a (typeId, id) pair, which the section wraps into
 * TrackingDashboardAction.ReminderClicked. The header's action link sends
 * TrackingDashboardAction.Empty through the same onEvent callback.
 */
package dashboard.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.HeaderTitleAndActionRow
import app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui.components.ReminderItem
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardAction
import app.dogo.resources.PainterLoader
import app.dogo.resources.StringResources
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import theme.dimensions
import calendar.reminder.UICalendarReminder
import shapes.ShapeFactory

/**
 * White, elevated card with a centred illustration above centred text, shown when there are no
 * reminders. The caller's modifier is applied to both the Card and its inner Column.
 */
@Composable
fun EmptyRemindersCard(
    modifier: Modifier = Modifier,
) {
    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(vertical = MaterialTheme.dimensions.verticalPadding),
        shape = ShapeFactory.roundedCorners(MaterialTheme.dimensions.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppColors.white),
        elevation = CardDefaults.cardElevation(defaultElevation = MaterialTheme.dimensions.spacing),
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                painter = PainterLoader.get(DrawableRes.emptyRemindersIllustration),
                contentDescription = null,
                modifier =
                    Modifier.padding(horizontal = MaterialTheme.dimensions.imagePadding),
            )
            Text(
                text = StringResources.get(ResourceIds2.emptyRemindersText),
                modifier =
                    Modifier.padding(
                        horizontal = MaterialTheme.dimensions.horizontalPadding,
                        vertical = MaterialTheme.dimensions.textVerticalPadding,
                    ),
                color = AppColors.midBlue,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight()
            )
        }
    }
}

/**
 * Lays out every reminder in a plain Column rather than a lazy list, so all items are composed at
 * once. The item's colours and label come from its dueSectionType and dueLabelStatus.
 */
@Composable
fun RemindersList(
    reminders: List<UICalendarReminder>,
    onReminderClicked: (String, String) -> Unit,
) {
    Box {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
            horizontalAlignment = Alignment.Start,
        ) {
            reminders.forEach { reminder ->
                ReminderItem(
                    containerColor = reminder.dueSectionType.color,
                    dateText = reminder.dateText,
                    reminderTitleText = reminder.title,
                    reminderInfoText = reminder.note,
                    dueStatus = reminder.dueLabelStatus,
                    labelColor = reminder.dueSectionType.colorLabel,
                    reminderIcon = reminder.iconUrl,
                    onClick = {
                        onReminderClicked(
                            reminder.typeId,
                            reminder.id,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Chooses the body from two inputs. An empty list shows the empty card whatever isLoading is. A
 * non-empty list shows the spinner while loading and the items otherwise. For example, reminders =
 * [] with isLoading = true still gives EmptyRemindersCard, while two reminders with isLoading =
 * true give the spinner.
 */
@Composable
fun RemindersSection(
    modifier: Modifier = Modifier,
    reminders: List<UICalendarReminder>,
    hasAction: Boolean,
    isLoading: Boolean = false,
    onEvent: (TrackingDashboardAction) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val title = StringResources.get(ResourceIds2.remindersTitle)
        val actionText = StringResources.get(ResourceIds2.remindersActionText)
        // The action link appears only when hasAction is true and at least one reminder exists, so
        // an empty section never shows it.
        HeaderTitleAndActionRow(
            headerText = title,
            actionText = actionText,
            showAction = hasAction && reminders.isNotEmpty(),
        ) {
            onEvent(TrackingDashboardAction.Empty)
        }
        if (reminders.isNotEmpty()) {
            if (!isLoading) {
                RemindersList(reminders) { typeId, reminderId ->
                    onEvent(TrackingDashboardAction.ReminderClicked(typeId, reminderId))
                }
            } else {
                // The spinner's width and stroke reuse the horizontalPadding and dividerThickness
                // dimensions rather than dedicated sizes.
                CircularProgressIndicator(
                    modifier = Modifier.width(MaterialTheme.dimensions.horizontalPadding),
                    color = AppColors.forestGreen,
                    strokeWidth = MaterialTheme.dimensions.dividerThickness,
                )
            }
        } else {
            // Called without the section's modifier, so the card uses its own default layout.
            EmptyRemindersCard()
        }
    }
}

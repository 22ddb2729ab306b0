/*
 * Renders one InboxMessage as a tappable column of title, body and an optional arrival time,
 * followed by a divider.
 */
package app.dogo.com.dogo_android.inbox.pelveno.presentation.ui

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.shared.inbox.InboxMessage

/**
 * One inbox row: the title (bold while unread), the first lines of the body and when it arrived.
 * Tapping the row calls [onClick].
 */
@Composable
internal fun MessageCell(
    model: InboxMessage,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the padded margin around the text also takes the tap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // Title and body are cut with an ellipsis at one and two lines, so a row keeps its height
        // however long the message is.
        Text(
            text = model.title,
            color = AppColors.midBlue,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = if (model.isUnread) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = model.body,
            color = AppColors.midBlue,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // The time row appears only when createdAtMs is set; its text is relative to the clock at
        // composition, so a message from five minutes earlier reads as five minutes ago and is not
        // refreshed until the cell recomposes.
        model.createdAtMs?.let { createdAt ->
            Text(
                text = DateUtils.getRelativeTimeSpanString(createdAt).toString(),
                color = AppColors.midBlue,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
    // The divider is a sibling after the column, outside the clickable area, so it goes into
    // whatever layout the caller places the cell in.
    HorizontalDivider()
}

/*
 * Cards for a course's trainer-feedback exam items. TorteTroList stacks one TorteTroCard per item
 * and routes each tap to CourseOverviewView.onTorteTroClick with that item. TorteTroCard supplies
 * the themed card background and a 1dp outline. TorteTroCardWithBorder draws the clickable rounded
 * card itself, so a caller that needs other colours can call it directly.
 */
package app.dogo.com.dogo_android.courses.overview.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.courses.overview.CourseOverviewView
import app.dogo.resources.ColorRes
import app.dogo.trick.TorteTroItem

/**
 * One trainer-feedback (exam) item: the trick's thumbnail and name; a tap hands the item on.
 */
@Composable
fun TorteTroCard(modifier: Modifier = Modifier, item: TorteTroItem, onClick: () -> Unit) {
    // Both colours are resolved from resources on each composition, so they follow the current
    // configuration.
    TorteTroCardWithBorder(
        modifier = modifier,
        item = item,
        backgroundColor = colorResource(ColorRes.cardBackground),
        customBorder = BorderStroke(1.dp, colorResource(ColorRes.outline)),
        onClick = onClick,
    )
}

@Composable
fun TorteTroCardWithBorder(
    modifier: Modifier = Modifier,
    item: TorteTroItem,
    backgroundColor: Color,
    customBorder: BorderStroke,
    onClick: () -> Unit,
) {
    // The Surface itself takes the click, so the whole 12dp-rounded card, border included, is the
    // tap target, and it fills the parent's width.
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = backgroundColor,
        border = customBorder,
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The image gets a fixed 56dp square clipped to 8dp corners, so its size never depends
            // on the loaded picture.
            SimpleAsyncImageLoader(
                modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)),
                url = item.title,
                contentDescription = null,
            )
            Text(
                text = item.trickName,
                color = colorResource(ColorRes.titleText),
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}

/**
 * The course's exam items, one card each; a tap goes to the overview's callback.
 */
@Composable
fun TorteTroList(modifier: Modifier, items: List<TorteTroItem>, callback: CourseOverviewView) {
    // Items are composed all at once in a plain Column, not lazily, with 12dp between cards; an
    // empty list draws nothing.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items.forEach { item -> TorteTroCard(item = item, onClick = { callback.onTorteTroClick(item) }) }
    }
}

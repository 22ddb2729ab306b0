package app.dogo.com.dogo_android.courses.overview.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.tortetro.TorteTroItem

// The exam (trainer feedback) card: the submission's thumbnail, or the trick image, and the trick name.
@Composable
fun TorteTroCard(modifier: Modifier = Modifier, item: TorteTroItem, onClick: () -> Unit) {
    TorteTroCardWithBorder(modifier = modifier, item = item, onClick = onClick)
}

@Composable
fun TorteTroCardWithBorder(
    modifier: Modifier = Modifier,
    item: TorteTroItem,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    customBorder: BorderStroke? = null,
    onClick: () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        border = customBorder,
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            SimpleAsyncImageLoader(
                modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)),
                url = item.title,
                contentDescription = item.trickName,
            )
            Text(
                text = item.trickName,
                modifier = Modifier.padding(start = 12.dp),
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}

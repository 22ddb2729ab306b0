/*
 * Renders one event type as a tappable white card: a centered icon loaded from the event type's
 * URL above a single-line title. Corner radius, paddings, spacing and font sizes all come from
 * MaterialTheme extensions, so the card follows theme values rather than fixed numbers. The card
 * keeps no state, and taps are passed to the caller's onClick.
 */
package calendar.categories.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppText
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.Spacer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.ui.sizes.cornerSizes
import app.ui.sizes.dimensions
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.EventType
import resources.R
import shapes.roundedShape

/**
 * The caller's modifier is extended with large outer padding, so any padding the caller passes
 * adds to that spacing rather than replacing it.
 */
@Composable
fun EventTypeCard(
    modifier: Modifier = Modifier,
    eventType: EventType,
    onClick: () -> Unit
) {
    val cornerRadius = MaterialTheme.cornerSizes.corner12
    // This one shape sets the card's outline, so every corner uses the theme's 12 radius.
    val shape = RoundedCornerShape(cornerRadius)
    
    // Passing onClick makes the whole card the click target, not just the icon or title.
    Card(
        onClick = { onClick() },
        modifier = modifier.padding(MaterialTheme.dimensions.paddingLarge),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = AppColors.white,
        )
    ) {
        // The column fills the card's width inside the medium padding, so the icon and title are
        // centered across the full card.
        Column(modifier = Modifier.padding(MaterialTheme.dimensions.paddingMedium).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon is square at the theme icon size and has no content description, leaving
            // the title below as its only text.
            SimpleAsyncImageLoader(
                modifier = Modifier.size(MaterialTheme.dimensions.iconSize),
                url = eventType.iconUrl,
                contentDescription = null,
                placeholder = R.drawable.event_type_placeholder,
                colorFilter = null
            )
            // This gives a small fixed gap between the icon and the title.
            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacingSmall))
            // Single line title that shrinks between the body small and body large font sizes
            AppText(text = eventType.title,
                style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
                minFontSize = MaterialTheme.typography.bodySmall.fontSize,
                maxFontSize = MaterialTheme.typography.bodyLarge.withHeavierFontWeight().fontSize,
                color = AppColors.navyBlue,
                maxLines = 1)
        }
    }
}

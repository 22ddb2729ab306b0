/*
 * Defines the Compose content for a single carousel card, which is exposed as
 * ScheduleLogImageCarouselLambdas.lambda1. The column fills all the space the card gives it and
 * centres its children both ways. The icon and the label come from app resources, and the label
 * text goes through appTextStyle on the theme's bodySmall style.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.appTextStyle
import resources.R

// Card content: a centered icon above a centered label.
internal val ScheduleLogImageCarouselLambda1: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services announce only the label text below
        // it.
        Icon(
            painter = painterResource(R.drawable.ic_image_carousel_card),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // Fixed 4dp gap between the 24dp icon and the label.
        Spacer(modifier = Modifier.height(4.dp))
        // The label is centred within its own bounds, so text that wraps stays centred under the
        // icon.
        Text(
            text = stringResource(R.string.image_carousel_card_label),
            textAlign = TextAlign.Center,
            style = appTextStyle(MaterialTheme.typography.bodySmall),
        )
    }
}

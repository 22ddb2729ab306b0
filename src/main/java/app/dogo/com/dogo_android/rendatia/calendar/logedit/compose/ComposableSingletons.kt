/*
 * Holds two reusable composable lambdas for an image picker. One draws an "add image" placeholder:
 * an icon and caption stacked and centered in the space they are given. The other picks a renderer
 * for each ImageState by its subtype. UpLoading goes to UploadingImage, Display to DisplayImage
 * and UploadError to UploadErrorImage.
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
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.appTextStyle

/**
 * Because the lambdas are object properties, each is built once and the same instance is reused,
 * rather than a new lambda being created on every recomposition.
 */
internal object ComposableSingletons {
    // Card body: centered icon with a caption below it
    val cardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes accessibility services skip the icon, so the caption
            // below carries its meaning.
            Icon(
                painter = painterResource(R.drawable.ic_add_image),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            // This leaves a fixed 4.dp gap below the 24.dp icon, and Arrangement.Center centers
            // icon, gap and caption as one group.
            Spacer(Modifier.height(4.dp))
            // The caption style comes from the theme's bodySmall through appTextStyle, so it
            // follows the current MaterialTheme.
            Text(
                text = stringResource(R.string.add_image),
                textAlign = TextAlign.Center,
                style = appTextStyle(MaterialTheme.typography.bodySmall),
            )
        }
    }

    // Renders one carousel item according to its state
    val imageContent: @Composable (ImageState) -> Unit = { imageState ->
        when (imageState) {
            is ImageState.UpLoading -> UploadingImage(imageState)
            is ImageState.Display -> DisplayImage(imageState)
            is ImageState.UploadError -> UploadErrorImage(imageState)
        }
    }
}

package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.thenIf
import theme.dimensions

/**
 * enabled defaults to false here, unlike most components in this file, so the white ring appears
 * only when a caller asks for it.
 */
@Composable
fun EventIcon(
    modifier: Modifier = Modifier,
    imageUrl: String,
    placeholder: Int,
    size: Dp = MaterialTheme.dimensions.iconSize,
    background: Color = AppColors.iconBackground,
    enabled: Boolean = false,
    imagePadding: PaddingValues = PaddingValues(MaterialTheme.dimensions.iconPadding),
) {
    Box(
        modifier = modifier
            .size(size)
            .thenIf(enabled) {
                // border is placed before background in the chain, so the 1dp ring is drawn over
                // the filled circle rather than beneath it.
                border(1.dp, AppColors.white, CircleShape)
            }
            .background(background, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        SimpleAsyncImageLoader(
            modifier = Modifier.padding(imagePadding),
            imageUrl = imageUrl,
            contentDescription = null,
            placeholder = placeholder,
            errorImage = null
        )
    }
}

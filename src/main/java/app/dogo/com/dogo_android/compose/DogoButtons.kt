/*
 * Builds the app's Compose buttons on Material 3 Button and TextButton, plus a helper that turns a
 * scroll position into a padding size. DogoTextButton and CountingButton lay out their inside
 * through the private ButtonContent, which places an optional progress spinner, an optional icon,
 * the label and an optional count badge in the button's row. SimpleYellowButton forwards to
 * CountingButton with a fixed count and maxCount, so it gets the same colours and layout.
 * DogoHeaderTextButton and YellowFab lay out their own text and icon instead.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2

@Composable
fun DogoHeaderTextButton(
    modifier: Modifier = Modifier,
    label: String,
    color: Color = AppColors.lightSteel,
    onClick: () -> Unit,
) {
    // Text-button colours on a plain Button. A non-zero minimum width keeps Material's larger
    // default minimum from applying, so the button can shrink to its content.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = 1.dp),
        colors = ButtonDefaults.textButtonColors(
            contentColor = color,
        ),
        contentPadding = PaddingValues(start = 8.dp),
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge.heavy_weight()
        )
        // The icon is tinted with the same colour as the label, so both follow the color
        // parameter.
        Icon(
            painter = painterResource(DrawableRes.header_button_icon),
            contentDescription = stringResource(ResourceIds2.header_button_description),
            tint = color,
        )
    }
}

@Deprecated("")
@Composable
fun DogoTextButton(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    enabled: Boolean = true,
    label: String,
    icon: Painter? = null,
    iconSize: Dp = 24.dp,
    textStyle: TextStyle = AppTextStyles.buttonStyle(),
    uppercase: Boolean = true,
    color: Color = AppColors.midBlue,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            contentColor = color,
        ),
    ) {
        // No badge is passed, so only the spinner, icon and label can appear.
        this.ButtonContent(loading, label, icon, iconSize, textStyle, uppercase, null)
    }
}

@Composable
fun YellowFab(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int,
    onClick: () -> Unit = {},
) {
    val shapeRadius = 10.dp
    Button(
        onClick = onClick,
        modifier = modifier.zIndex(1f),
        shape = RoundedCornerShape(shapeRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppColors.warmYellow,
            contentColor = AppColors.slateBlue,
        ),
        contentPadding = PaddingValues(start = 24.dp)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 16.dp),
            style = AppTextStyles.fabStyle().textStyle().heavy_weight().heavy_weight(),
        )

        Spacer(Modifier.width(8.dp))

        // The unspecified tint draws the drawable in its own colours instead of the content
        // colour.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}

@Composable
fun SimpleYellowButton(
    modifier: Modifier = Modifier,
    label: String = "",
    icon: Painter? = null,
    loading: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // count is fixed at 0 and maxCount at 1. Whether a badge then appears is decided by
    // CountBadge.isVisible.
    CountingButton(
        modifier = modifier,
        label = label,
        icon = icon,
        count = 0,
        maxCount = 1,
        enabled = enabled,
        callback = onClick,
        loading = loading,
    )
}

@Composable
fun CountingButton(
    modifier: Modifier = Modifier,
    label: String,
    count: Int,
    icon: Painter? = null,
    maxCount: Int = 1,
    enabled: Boolean = true,
    loading: Boolean = false,
    callback: () -> Unit,
) {
    Button(
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(ColorRes.button_container),
            contentColor = colorResource(ColorRes.button_content),
            disabledContainerColor = colorResource(ColorRes.button_disabled_container),
            disabledContentColor = colorResource(ColorRes.button_disabled_content),
        ),
        onClick = callback,
        contentPadding = PaddingValues(0.dp),
        enabled = enabled,
    ) {
        this.ButtonContent(
            loading = loading,
            text = label,
            icon,
            badge = CountBadge(
                count = count,
                maxCount = maxCount,
            ),
        )
    }
}


/**
 * The amount uses integer division by 5, capped at 24. With maxValue 200 and value 100 it gives
 * 100/5 = 20dp. With 500 left it caps at 24dp. At the end, where value equals maxValue, it gives
 * 0dp. Lazy lists get 8dp only while a scroll is in progress, and any other ScrollableState gets
 * none.
 */
fun ScrollableState.paddingFor(): Dp = when (this) {
    is ScrollState -> {
        ((maxValue - value) / 5).coerceAtMost(24).dp
    }
    is LazyListState -> {
        (if (isScrollInProgress) 8 else 0).dp
    }

    else -> {
        0.dp
    }
}

@Composable
private fun RowScope.ButtonContent(
    loading: Boolean,
    text: String,
    icon: Painter? = null,
    iconSize: Dp = 24.dp,
    textStyle: TextStyle = AppTextStyles.buttonStyle(),
    uppercase: Boolean = true,
    badge: CountBadge?,
) {
    // One size is shared by the spinner and the trailing spacer, so the two sides match while
    // loading.
    val progressSize = 16.dp
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(progressSize),
            color = LocalContentColor.current,
            strokeWidth = 2.dp,
        )
        Spacer(Modifier.size(8.dp))
    }
    if (icon != null) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
        )
        Spacer(Modifier.size(8.dp))
    }
    Text(
        text = if (uppercase) text.uppercase() else text,
        style = textStyle,
    )
    if (badge != null && badge.isVisible) {
        // Modifier order matters here. height fixes the box at 24dp, and the start padding adds an
        // 8dp gap. aspectRatio then makes the remaining area 24dp wide, so the background draws a
        // 24dp circle beside the label.
        Box(
            modifier = Modifier.height(24.dp)
                .padding(start = 8.dp)
                .aspectRatio(1f)
                .background(colorResource(ColorRes.badge_background), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                color = colorResource(ColorRes.badge_text),
                text = badge.count.toString(),
                style = AppTextStyles.buttonStyle(),
            )
        }
    }
    if (loading) {
        // Balances the leading progress indicator and its spacer
        Spacer(Modifier.size(8.dp))
        Spacer(Modifier.size(progressSize))
    }
}

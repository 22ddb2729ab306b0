/*
 * Supplies the leading icon buttons for a top bar, and each one draws nothing when its callback is
 * null. BackButton builds a tinted back-arrow icon inline, while CloseButton and SimpleBackButton
 * take prebuilt content from DogoTopBarSingletons. The lowercase functions only forward to these.
 */
package app.dogo.com.dogo_android.compose.toolbars

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.compose.AppColors
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2

/**
 * Default leading icons for [DogoTopBar] (Back, Close, simple Back).
 */
object DogoTopBarDefaults {

    @Composable
    fun BackButton(
        backTintColor: Color = AppColors.midBlue,
        onPopBackStack: (() -> Unit)?,
    ) {
        // A null callback skips the whole IconButton, so no empty touch target is left in the bar.
        onPopBackStack?.let {
            IconButton(onClick = it) {
                Icon(
                    painter = painterResource(DrawableRes.backArrow),
                    contentDescription = stringResource(ResourceIds2.back),
                    tint = backTintColor,
                )
            }
        }
    }

    @Composable
    fun CloseButton(finish: (() -> Unit)?) {
        finish?.let {
            // The button's content is a shared slot rather than an inline icon, so its look is set
            // in DogoTopBarSingletons.
            IconButton(onClick = finish, content = DogoTopBarSingletons.topBarSlot10)
        }
    }

    @Composable
    fun SimpleBackButton(finish: (() -> Unit)?) {
        finish?.let {
            IconButton(onClick = finish, content = DogoTopBarSingletons.topBarSlot9)
        }
    }

    // The same buttons under the names some screens call them by.
    @Composable
    fun backButton(tint: Color = AppColors.midBlue, onClick: (() -> Unit)?) = BackButton(tint, onClick)

    @Composable
    fun closeButton(onClick: (() -> Unit)?) = CloseButton(onClick)

    @Composable
    fun simpleBackButton(onClick: (() -> Unit)?) = SimpleBackButton(onClick)
}

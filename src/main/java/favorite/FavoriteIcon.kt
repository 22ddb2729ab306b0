/*
 * Embeds the view-based CheckedImageView in Compose to show a trick's favorite toggle. Two
 * LiveData values from FavoriteHelper are observed as Compose state. They are handed, together
 * with the callback, to LibraryBindingAdapters.bindFavoriteState, which binds them onto the view.
 * The given colors are turned into a ColorStateList keyed on the checked state and used as the
 * image tint.
 */
package favorite

import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import app.dogo.com.dogo_android.library.LibraryBindingAdapters
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewCallback
import app.dogo.com.dogo_android.util.customview.CheckedImageView
import app.dogo.resources.DrawableRes
import androidx.core.content.res.ResourcesCompat as DrawableResources

@Composable
fun FavoriteIcon(
    favoriteHelper: FavoriteHelper,
    callback: TrickOverviewCallback,
    modifier: Modifier = Modifier,
    colors: FavoriteIconColors = FavoriteIconDefaults.favoriteIconColors(),
) {
    // Both values are null until their LiveData emits, and they are passed to the binder as they
    // are, nulls included.
    val favoriteResourceState by favoriteHelper.favoriteResult.observeAsState()
    val favoriteState by favoriteHelper.isFavorite.observeAsState()

    // factory runs once, when the view is created; update rebinds whenever the state values change.
    // Colors are applied only at creation.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val imageView = CheckedImageView(context).apply {
                // The cast throws if the selector resource is not a StateListDrawable.
                val drawableList = DrawableResources.getDrawable(
                    resources,
                    DrawableRes.favoriteIconSelector,
                    null,
                ) as StateListDrawable
                setDrawableList(drawableList)
                imageTintList = colors.toColorStateList()
            }
            LibraryBindingAdapters.bindFavoriteState(
                imageView = imageView,
                favoriteHelperResource = favoriteResourceState,
                trickFavoriteState = favoriteState,
                callback = callback,
            )
            imageView
        },
        update = { imageView ->
            LibraryBindingAdapters.bindFavoriteState(
                imageView = imageView,
                favoriteHelperResource = favoriteResourceState,
                trickFavoriteState = favoriteState,
                callback = callback,
            )
        },
    )
}

/**
 * Android uses the first state set that matches. The checked entry must therefore come first,
 * because the empty set matches every state and would otherwise always supply the unchecked color.
 */
private fun FavoriteIconColors.toColorStateList(): ColorStateList = ColorStateList(
    arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(),
    ),
    intArrayOf(
        checkedColor.toArgb(),
        unCheckedColor.toArgb(),
    ),
)

/*
 * Holds reusable composable lambdas as mutable properties. The first two draw nothing, and the
 * third draws an add icon tinted slate blue.
 */
package app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.resources.DrawableRes

object MiscComponentsSingletons {
    var `lambda-1`: @Composable () -> Unit = {}

    var `lambda-2`: @Composable RowScope.() -> Unit = {}

    /**
     * The content description is the fixed text "Add", not a string resource.
     */
    var `lambda-3`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.addIcon),
            contentDescription = "Add",
            tint = AppColors.slateBlue,
        )
    }
}

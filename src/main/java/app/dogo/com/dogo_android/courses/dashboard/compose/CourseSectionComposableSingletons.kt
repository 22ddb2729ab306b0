/*
 * Holds one shared composable lambda that draws the course unit cell icon, with its painter and
 * content description taken from the resource loaders and a mid blue tint.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.resources.DrawableRes
import app.dogo.resources.PainterLoader
import app.dogo.resources.ResourceIds2
import app.dogo.resources.StringResources

internal object CourseSectionComposableSingletons {
    /**
     * Because this is a val on an object, every read returns the same lambda instance.
     */
    val `lambda-1`: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = PainterLoader.get(DrawableRes.course_unit_cell_icon),
                contentDescription = StringResources.get(ResourceIds2.course_unit_cell_icon_description),
                tint = AppColors.midBlue,
            )
        }
}

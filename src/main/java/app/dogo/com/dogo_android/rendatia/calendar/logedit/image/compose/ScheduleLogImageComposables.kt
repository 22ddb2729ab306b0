/*
 * Holds one shared composable lambda that draws the back icon from a drawable resource with a
 * localized content description for accessibility.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.image.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.resources.DrawableRes
import resources.ResourceIds

object ScheduleLogImageComposables {
    /**
     * Kept as a value so the same lambda can be passed to any composable slot.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.backIcon),
            contentDescription = stringResource(ResourceIds.backIconDescription)
        )
    }
}

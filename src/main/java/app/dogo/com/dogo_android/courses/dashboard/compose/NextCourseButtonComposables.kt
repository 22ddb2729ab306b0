/*
 * Supplies the inside of a next-course button as a ready-made composable lambda: an uppercase
 * label, an 8dp gap, then a 24dp icon. The public lambda calls a RowScope extension on a private
 * object. Callers can therefore pass it wherever a button takes RowScope content without reaching
 * the private object.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.resources.DrawableRes
import resources.ResourceIds
import java.util.Locale

object NextCourseButtonComposables {
    /**
     * A property of an object, so it is created once and every caller shares the same lambda
     * instance.
     */
    val nextCourseButtonLambda: @Composable (RowScope.() -> Unit) = {
        with(NextCourseButtonContent) { Content() }
    }

    private object NextCourseButtonContent {
        @Composable
        fun RowScope.Content() {
            // Locale.ROOT makes the uppercasing independent of the device's language settings.
            Text(
                text = stringResource(id = ResourceIds.nextCourseButtonText).uppercase(Locale.ROOT),
                style = AppTextStyles.buttonText(),
            )
            Spacer(modifier = Modifier.size(8.dp))
            // The null contentDescription marks the icon as decorative, so accessibility services
            // read only the label.
            Icon(
                painter = painterResource(id = DrawableRes.nextCourseButtonIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

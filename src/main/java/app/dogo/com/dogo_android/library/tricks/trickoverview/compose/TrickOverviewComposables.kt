/*
 * Holds two reusable composable lambdas for the trick overview UI: a status icon that switches
 * between done and not-done drawables, and an info icon image.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R

internal object TrickOverviewComposables {

    internal val statusIconLambda: @Composable (Boolean) -> Unit = { done ->
        if (done) {
            Icon(
                painter = painterResource(R.drawable.ic_status_done),
                contentDescription = null
            )
        } else {
            // The not-done icon gets 2 dp padding on every side and the done icon gets none. Both
            // pass a null content description, so accessibility services treat them as decorative.
            Icon(
                painter = painterResource(R.drawable.ic_status_not_done),
                contentDescription = null,
                modifier = Modifier.padding(2.dp)
            )
        }
    }

    /**
     * Unlike the status icons, this image has a localized content description, so accessibility
     * services announce it.
     */
    internal val infoIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = stringResource(R.string.info_icon_description)
        )
    }
}

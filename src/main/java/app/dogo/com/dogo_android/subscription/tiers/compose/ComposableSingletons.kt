/*
 * Keeps one composable lambda for the tier screen's outlined-button label, created once with this
 * object and then reused. Locale.ROOT makes the upper-casing independent of the device language.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

import app.resources.ResourceIds
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.ComposeDefaults
import java.util.Locale

object ComposableSingletons {
    // Content of the outlined button on the tier screen: an upper-cased label.
    internal val outlinedButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds.outlinedButtonLabel).uppercase(Locale.ROOT),
            style = ComposeDefaults.buttonTextStyle()
        )
    }
}

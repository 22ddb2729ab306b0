/*
 * Supplies fixed composable lambdas for the top bar slots: slots 1 to 8 draw nothing, and slots 9
 * and 10 each draw one icon from resources.
 */
package app.dogo.com.dogo_android.compose.toolbars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.resources.DrawableRes
import resources.ResourceIds

object DogoTopBarSingletons {

    /**
     * Slots with a RowScope receiver can only be invoked inside a Row, where row modifiers such as
     * weight apply.
     */
    val topBarSlot1: @Composable RowScope.() -> Unit = {}

    val topBarSlot2: @Composable RowScope.() -> Unit = {}

    val topBarSlot3: @Composable RowScope.() -> Unit = {}

    val topBarSlot4: @Composable RowScope.() -> Unit = {}

    /**
     * Without a receiver, this slot can be called from any composable context.
     */
    val topBarSlot5: @Composable () -> Unit = {}

    val topBarSlot6: @Composable RowScope.() -> Unit = {}

    val topBarSlot7: @Composable RowScope.() -> Unit = {}

    val topBarSlot8: @Composable () -> Unit = {}

    /**
     * The painter and the description are looked up during composition, so this lambda must run
     * inside a composable.
     */
    val topBarSlot9: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.topBarIcon),
            contentDescription = stringResource(ResourceIds.topBarIconDescription)
        )
    }

    val topBarSlot10: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.topBarSecondaryIcon),
            contentDescription = stringResource(ResourceIds.topBarSecondaryIconDescription)
        )
    }
}

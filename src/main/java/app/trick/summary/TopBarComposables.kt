/*
 * Holds a shared composable lambda that draws the top bar icon from a drawable resource, with no
 * accessibility description.
 */
package app.trick.summary

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.dogo.resources.DrawableRes

internal object TopBarComposables {

    val topBarLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.topBarIcon),
            contentDescription = null
        )
    }
}

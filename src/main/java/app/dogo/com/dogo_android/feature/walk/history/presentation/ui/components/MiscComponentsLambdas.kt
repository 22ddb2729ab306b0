/*
 * Holds one shared composable lambda that draws the walk icon with a localized content
 * description. Because it is a val in an object, every caller receives the same lambda instance.
 */
package app.dogo.com.dogo_android.feature.walk.history.presentation.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.ColorDrawableRes
import app.resources.ResourceIds

// Composable content shared by the misc walk history components.
object MiscComponentsLambdas {
    val miscComponentsLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = ColorDrawableRes.walkIcon
            ),
            contentDescription = stringResource(
                id = ResourceIds
                    .walkIconDescription
            )
        )
    }
}

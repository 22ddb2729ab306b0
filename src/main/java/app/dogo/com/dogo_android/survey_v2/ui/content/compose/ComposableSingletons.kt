/*
 * Holds one prebuilt composable that draws the default edit icon with an empty content
 * description, tinted from the textFieldColorRole colour resource.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.material.icons.filled.Edit

object ComposableSingletons {
    val textInputComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = "",
            tint = colorResource(textFieldColorRole)
        )
    }
}

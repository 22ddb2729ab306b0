/*
 * Shows the start-walk action as an extra-large outlined primary button with a leading walk icon.
 * Only the container color is overridden, using the theme's extended palette; the other button
 * colors keep the Material defaults.
 */
package app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.IconContent
import app.dogo.com.dogo_android.compose.IconSize
import app.dogo.com.dogo_android.compose.dogoButton
import resources.R
import theme.extendedColors

@Composable
fun InactiveWalkButton(
    onClick: () -> Unit
) {
    // It takes no modifier, unlike the walk-control buttons, so callers cannot size or position it
    // from outside.
    dogoButton(
        text = stringResource(R.string.walk_start_button),
        icon = IconContent.LeadingIcon(
            painter = painterResource(R.drawable.ic_walk)
        ),
        onClick = { onClick() },
        style = ButtonStyle.PRIMARY_OUTLINED,
        size = IconSize.XL,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.extendedColors.buttonContainer
        )
    )
}

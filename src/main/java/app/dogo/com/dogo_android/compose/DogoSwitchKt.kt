/*
 * Wraps the Material 3 Switch with fixed app colours: a white thumb in both states, with a forest
 * green track and border when checked and mist blue when unchecked.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DogoSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The switch is stateless: it only shows `checked`, so the caller must feed the new value from
    // `onCheckedChange` back in for a toggle to stick.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = AppColors.white,
            checkedTrackColor = AppColors.forestGreen,
            checkedBorderColor = AppColors.forestGreen,
            uncheckedThumbColor = AppColors.white,
            uncheckedTrackColor = AppColors.mistBlue,
            uncheckedBorderColor = AppColors.mistBlue,
        ),
    )
}

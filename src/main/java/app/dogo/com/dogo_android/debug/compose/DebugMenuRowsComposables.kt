/*
 * Provides the leading and trailing icons for debug menu rows as stored composable lambdas, both
 * tinted with the same stone gray from the app colors.
 */
package app.dogo.com.dogo_android.debug.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Code
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.compose.AppColors

object DebugMenuRowsComposables {
    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    val rowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Code,
            contentDescription = null,
            tint = AppColors.stoneGray,
        )
    }
    val rowTrailingIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            tint = AppColors.stoneGray,
        )
    }
}

/*
 * Supplies default dot indicator colors from the app's color resources. Callers can override
 * either color.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.dogo.resources.ColorRes

object DotIndicatorDefaults {
    /**
     * Must be composable because colorResource can only be read during composition.
     */
    @Composable
    fun dotIndicatorColors(
        selectedColor: Color = colorResource(ColorRes.dotSelected),
        unSelectedColor: Color = colorResource(ColorRes.dotUnselected),
    ) = DotIndicatorColors(
        selectedColor = selectedColor,
        unSelectedColor = unSelectedColor
    )
}

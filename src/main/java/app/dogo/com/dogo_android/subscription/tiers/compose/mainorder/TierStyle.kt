/*
 * Holds the two color sets a tier option is drawn with, one for its unselected state and one for
 * its selected state, and provides a ready-made preset built from the app's palette.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.compose.AppColors

data class TierStyle(
    val defaultColorScheme: ColorScheme,
    val selectedColorScheme: ColorScheme
) {
    /**
     * The colors for one state: the option's background container, its selection indicator and
     * that indicator's border, and the title and subtitle text.
     */
    data class ColorScheme(
        val container: Color,
        val indicator: Color,
        val indicatorBorder: Color,
        val titleColor: Color,
        val subTitleColor: Color
    )
    companion object {
        /**
         * In this preset, selection changes only the container, indicator and indicator border;
         * the title and subtitle colors are the same in both schemes.
         */
        val Default = TierStyle(
            defaultColorScheme = ColorScheme(
                container = AppColors.white,
                indicator = AppColors.white,
                indicatorBorder = AppColors.mistBlue,
                titleColor = AppColors.darkTeal,
                subTitleColor = AppColors.midBlue
            ),
            selectedColorScheme = ColorScheme(
                container = AppColors.fog,
                indicator = AppColors.forestGreen,
                indicatorBorder = AppColors.white,
                titleColor = AppColors.darkTeal,
                subTitleColor = AppColors.midBlue
            )
        )
    }
}

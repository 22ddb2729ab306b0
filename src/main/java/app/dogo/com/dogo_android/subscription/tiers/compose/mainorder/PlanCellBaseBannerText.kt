/*
 * Draws the banner label for a plan cell as centered text, taking its padding and font from the
 * style's banner settings.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData

class PlanCellBaseBannerText(
    private val style: PlanCellData.Style,
    val data: PlanCellData.Content
) {
    @Composable
    operator fun invoke() {
        // Without banner content this returns before emitting anything, so no Text and no padding
        // appear for that cell.
        val banner = data.banner ?: return
        Text(
            text = banner.bannerText.unwrap(),
            modifier = Modifier.padding(style.bannerStyle.padding),
            textAlign = TextAlign.Center,
            style = style.bannerStyle.font,
        )
    }
}

/*
 * Builds one fixed PlanCellData.Style for family paywall plan cells from three parts: banner, cell
 * and header. The private values are built once, when the object is first used, and only style is
 * public. The selected color scheme is derived from the unselected one, so the two states share
 * their text colors.
 */
package app.dogo.com.dogo_android.subscription.tiers.family

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData

object FamilyPaywallPlanCellStyle {

    private val unselectedColorScheme = PlanCellData.Style.CellStyle.ColorScheme(
        container = AppColors.white,
        border = AppColors.mistBlue,
        indicator = AppColors.white,
        indicatorBorder = AppColors.forestGreen,
        textTopStart = AppColors.SoftAccentColors.accentMint,
        textTopEnd = AppColors.SoftAccentColors.accentMint,
        textBottomStart = AppColors.midBlue,
        textBottomEnd = AppColors.deepTeal,
        textTopStartSubLabel = AppColors.midBlue.copy(),
        textFooter = AppColors.midBlue.copy(),
    )

    /**
     * The copy keeps every text color and indicatorBorder from the unselected scheme and swaps
     * only container, border and indicator. A selected cell therefore turns fog with a forestGreen
     * indicator while its text colors stay the same, and any text color changed in
     * unselectedColorScheme changes both states.
     */
    private val selectedColorScheme = unselectedColorScheme.copy(
        container = AppColors.fog,
        border = AppColors.fog,
        indicator = AppColors.forestGreen,
    )

    private val cellShape = RoundedCornerShape(16.dp)

    private val cellPadding = PaddingValues(
        start = 14.dp,
        top = 22.dp,
        end = 18.dp,
        bottom = 18.dp
    )

    private val textStyles = AppTextStyles.textStyles
    /**
     * Both top texts use the title style with a heavier weight, and both bottom texts use the
     * plain body style. The cell receives both color schemes and isSelectable is true.
     */
    private val cell = PlanCellData.Style.CellStyle(
        defaultColorScheme = unselectedColorScheme,
        selectedColorScheme = selectedColorScheme,
        innerPadding = cellPadding,
        shape = cellShape,
        fonts = PlanCellData.Style.CellStyle.TextStyles(
            textTopStart = textStyles.titleStyle().withHeavierFontWeight(),
            textTopEnd = textStyles.titleStyle().withHeavierFontWeight(),
            textBottomStart = textStyles.bodyStyle(),
            textBottomEnd = textStyles.bodyStyle()
        ),
        isSelectable = true
    )

    /**
     * Only the bottom corners are rounded and the top corners stay square, which fits a banner
     * aligned TOP_TO_TOP inside the cell border.
     */
    private val bannerShape = RoundedCornerShape(
        bottomStart = 8.dp,
        bottomEnd = 8.dp
    )

    /**
     * The banner is centered horizontally with zero horizontal margin and is placed inside the
     * cell border rather than over it.
     */
    private val bannerAlignment = PlanCellData.Style.BannerStyle.BannerAlignment(
        vertical = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.TOP_TO_TOP,
        horizontal = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.CENTER,
        horizontalMargin = 0.dp,
        isInsideCellBorder = true,
    )
    private val bannerPadding = PaddingValues(horizontal = 12.dp, vertical = 5.dp)
    private val bannerText = textStyles.captionStyle().withHeavierFontWeight()
    private val bannerColorScheme = PlanCellData.Style.BannerStyle.ColorScheme(
        container = AppColors.warmYellow,
        content = AppColors.slateBlue
    )
    private val banner = PlanCellData.Style.BannerStyle(
        shape = bannerShape,
        position = bannerAlignment,
        padding = bannerPadding,
        colorScheme = bannerColorScheme,
        font = bannerText,
    )

    /**
     * The container is transparent and the padding is zero, so only the accentMint body text
     * shows. Its 16dp corners match cellShape.
     */
    private val header = PlanCellData.Style.HeaderStyle(
        shape = RoundedCornerShape(16.dp),
        innerPadding = PaddingValues(0.dp),
        colorScheme = PlanCellData.Style.HeaderStyle.ColorScheme(
            container = AppColors.transparent,
            content = AppColors.SoftAccentColors.accentMint
        ),
        font = textStyles.bodyStyle()
    )

    /**
     * The arguments are positional in the order banner, cell, header, so they must follow the
     * constructor's parameter order.
     */
    val style = PlanCellData.Style(banner, cell, header)
}

package app.dogo.com.dogo_android.subscription.tiers.family

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData

object FamilyPaywallPlanCellStyle {

    /**
     * The selected scheme copies this one, so label, price and checkbox colors are shared by both
     * states.
     */
    private val unselectedColorScheme = PlanCellData.Style.CellStyle.ColorScheme(
        contentBgColor = AppColors.white,
        separatorColor = AppColors.mistBlue,
        cellBgColor = AppColors.white,
        cellBorderColor = AppColors.forestGreen,
        appStorePriceColor = AppColors.SoftAccentColors.accentMint,
        discountOldPriceColor = AppColors.SoftAccentColors.accentMint,
        labelColor = AppColors.midBlue,
        perDayPriceColor = AppColors.deepTeal,
        selectCheckboxColor = AppColors.midBlue.h(),
        checkboxBackgroundColor = AppColors.midBlue.h(),
    )

    /**
     * Only the backgrounds and separator change, and a selected cell is filled with the unselected
     * border color.
     */
    private val selectedColorScheme = unselectedColorScheme.copy(
        contentBgColor = AppColors.fog,
        separatorColor = AppColors.fog,
        cellBgColor = AppColors.forestGreen,
    )

    private val cellShape = RoundedCornerShape(16.dp)

    private val cellPadding = PaddingValues(
        start = 14.dp,
        top = 22.dp,
        end = 18.dp,
        bottom = 18.dp
    )

    private val textStyles = AppTextStyles.textStyles
    private val cell = PlanCellData.Style.CellStyle(
        unselectedColorScheme = unselectedColorScheme,
        selectedColorScheme = selectedColorScheme,
        contentPadding = cellPadding,
        contentShape = cellShape,
        textStyles = PlanCellData.Style.CellStyle.TextStyles(
            planTitleTextStyle = textStyles.titleStyle().withHeavierFontWeight(),
            appStorePriceTextStyle = textStyles.titleStyle().withHeavierFontWeight(),
            labelTextStyle = textStyles.bodyStyle(),
            perDayPriceTextStyle = textStyles.bodyStyle()
        ),
        underlineDiscountedAppPrice = true
    )

    /**
     * Only the bottom corners are rounded because the banner is pinned flush to the cell's top
     * edge, inside the cell.
     */
    private val bannerShape = RoundedCornerShape(
        bottomStart = 8.dp,
        bottomEnd = 8.dp
    )

    private val bannerAlignment = PlanCellData.Style.BannerStyle.BannerAlignment(
        verticalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.TOP_TO_TOP,
        horizontalPosition = PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.CENTER,
        verticalOffset = 0.dp,
        alignInsideCell = true,
    )
    private val bannerPadding = PaddingValues(horizontal = 12.dp, vertical = 5.dp)
    private val bannerText = textStyles.captionStyle().withHeavierFontWeight()
    private val bannerColorScheme = PlanCellData.Style.BannerStyle.ColorScheme(
        bannerBgColor = AppColors.warmYellow,
        textColor = AppColors.slateBlue
    )
    private val banner = PlanCellData.Style.BannerStyle(
        shape = bannerShape,
        alignment = bannerAlignment,
        contentPadding = bannerPadding,
        colorScheme = bannerColorScheme,
        textStyle = bannerText,
    )

    /**
     * A transparent fill and zero padding make the header show as plain text with no visible box.
     */
    private val header = PlanCellData.Style.HeaderStyle(
        headerShape = RoundedCornerShape(16.dp),
        contentPadding = PaddingValues(0.dp),
        colorScheme = PlanCellData.Style.HeaderStyle.ColorScheme(
            headerBgColor = AppColors.transparent,
            headerTextColor = AppColors.SoftAccentColors.accentMint
        ),
        headerTextStyle = textStyles.bodyStyle()
    )

    /**
     * Arguments are positional, so they must follow the Style constructor's order: banner, cell,
     * header.
     */
    val style = PlanCellData.Style(banner, cell, header)
}

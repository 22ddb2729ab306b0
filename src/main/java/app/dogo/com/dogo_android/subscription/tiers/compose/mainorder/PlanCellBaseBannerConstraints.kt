/*
 * Places a plan cell's banner relative to the cell reference, using the banner position settings
 * from the style. Vertical and horizontal placement are picked independently by two when branches.
 * The border width depends on isSelected, so a change in selection can move the banner.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData

class PlanCellBaseBannerConstraints(
    private val style: PlanCellData.Style,
    private val cell: ConstrainedLayoutReference,
    private val isSelected: Boolean
) : (ConstrainScope) -> Unit {
    override fun invoke(bannerConstraints: ConstrainScope) {
        with(bannerConstraints) {
            when(style.bannerStyle.position.vertical) {
                // With isInsideCellBorder, the margin equals the cell's border width for the
                // current selection, so the banner starts below the border; otherwise it links
                // flush with the cell's top.
                PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.TOP_TO_TOP -> top.linkTo(cell.top, margin = if(style.bannerStyle.position.isInsideCellBorder) style.cellStyle.getBorderWidth(isSelected) else 0.dp)
                // centerAround centers the banner vertically on the cell's top edge, so about half
                // of it sits above the cell.
                PlanCellData.Style.BannerStyle.BannerAlignment.VerticalPosition.CENTER_TO_TOP -> centerAround(cell.top)
            }
            when(style.bannerStyle.position.horizontal) {
                PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.START -> start.linkTo(cell.start, margin = style.bannerStyle.position.horizontalMargin)
                PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.END -> end.linkTo(cell.end, margin = style.bannerStyle.position.horizontalMargin)
                // Both sides use the same horizontalMargin, so when no width is set the banner is
                // centered between the cell's edges.
                PlanCellData.Style.BannerStyle.BannerAlignment.HorizontalPosition.CENTER -> {
                    start.linkTo(cell.start, margin = style.bannerStyle.position.horizontalMargin)
                    end.linkTo(cell.end, margin = style.bannerStyle.position.horizontalMargin)
                }
            }
        }
    }
}

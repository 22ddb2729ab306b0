/*
 * Pins the header to the parent's top. When the style asks for centered content, it also spans the
 * parent's full width so that the content can center inside it.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData

class PlanCellBaseHeaderConstraints(
    private val style: PlanCellData.Style
) : (ConstrainScope) -> Unit {
    override fun invoke(headerConstraints: ConstrainScope) {
        headerConstraints.top.linkTo(headerConstraints.parent.top)
        // Otherwise only the top is linked, and the header keeps its own measured width with no
        // horizontal link.
        if(style.headerStyle.isContentCentered) {
            headerConstraints.centerHorizontallyTo(headerConstraints.parent)
            headerConstraints.width = Dimension.fillToConstraints
        }
    }
}

/*
 * Stretches an anchor over its whole parent: centerTo links all four edges to the parent, and
 * fillToConstraints makes width and height span those links.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object PlanCellBaseAnchorConstraints : (ConstrainScope) -> Unit {
    override fun invoke(anchor: ConstrainScope) {
        anchor.centerTo(anchor.parent)
        anchor.width = Dimension.fillToConstraints
        anchor.height = Dimension.fillToConstraints
    }
}

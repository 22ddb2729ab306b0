/*
 * Stacks the title directly below the header with no margin; only the top edge is constrained, so
 * the horizontal position and the size stay at their defaults.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PlanCellBaseTitleConstraints(
    private val header: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(header.bottom)
    }
}

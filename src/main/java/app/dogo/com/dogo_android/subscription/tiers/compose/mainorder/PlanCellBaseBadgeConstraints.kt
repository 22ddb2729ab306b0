/*
 * Positions a badge against a header background reference that the caller passes in, since a
 * ConstrainScope only reaches its own parent.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PlanCellBaseBadgeConstraints(
    private val headerBackground: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(badge: ConstrainScope) {
        with(badge) {
            // Only the top and end are linked, so the badge keeps its own measured size; the top
            // link carries a -16dp margin against the header background's top.
            top.linkTo(headerBackground.top, margin = (-16).dp)
            end.linkTo(headerBackground.end, margin = 8.dp)
        }
    }
}

package app.dogo.com.dogo_android.subscription.tiers.compose.plan

/**
 * Common read-only surface for every plan-list cell, so shared code can read the id and
 * selection state without caring about the concrete cell type.
 */
interface PlanListCellData {
    val cellId: String
    /**
     * Constructor property in FiPlanCellData, so copy() can flip selection.
     */
    val isSelected: Boolean
}

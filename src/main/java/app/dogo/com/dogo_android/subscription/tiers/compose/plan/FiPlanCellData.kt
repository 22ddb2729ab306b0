package app.dogo.com.dogo_android.subscription.tiers.compose.plan

/**
 * Plan-list cell data for a fi Collar plan. The cell shows two prices:
 *  - [offerPrice] = the offered price.
 *  - [anchorPrice] = the anchor price the offer is compared against.
 */
data class FiPlanCellData(
    override val cellId: String,
    val offerPrice: String,
    val anchorPrice: String,
    override val isSelected: Boolean
) : PlanListCellData

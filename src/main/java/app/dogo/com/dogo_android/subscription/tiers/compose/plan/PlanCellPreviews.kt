/*
 * Compose previews for the subscription plan section, built from fixed preview SKU lists. Each
 * preview passes its SKUs to SubscriptionTierParser.parse with a banner style, a weekly price
 * period, a screen type and an optional selected id, then draws the cells with TierPlanSection on
 * a background-coloured Surface. Most previews go through buildDataSet and PreviewTemplate, which
 * keep the parsed cells in remembered state so that tapping a cell moves the selection. The
 * grant-plan previews call the parser directly, pass its whole result and ignore taps.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.plan

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.dogo.com.dogo_android.enums.ReminderPeriod
import app.dogo.com.dogo_android.subscription.BaseDogoSkuDetails
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.InstalmentPlan
import app.dogo.com.dogo_android.subscription.PreviewSkuDetails
import app.dogo.com.dogo_android.subscription.PreviewSkuDetails.CurrencyCode
import app.dogo.com.dogo_android.subscription.PurchaseGrant
import app.dogo.com.dogo_android.subscription.SubscriptionTierScreenType
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeScreen
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionBannerStyleType
import app.dogo.com.dogo_android.subscription.tiers.compose.mainorder.TierPlanSection
import com.revenuecat.purchases.PackageType
import app.dogo.resources.ColorRes
import app.dogo.resources.ColorLoader

// --- Test SKU data ---

private val testSkuPaidTrialData = listOf(
    PreviewSkuDetails(
        sku = "sku_annual",
        price = 59.99,
        packageType = PackageType.ANNUAL,
        freeTrialDays = 7,
    ),
    PreviewSkuDetails(
        sku = "sku_monthly",
        price = 9.99,
        packageType = PackageType.MONTHLY,
    ),
)

/**
 * Annual, six-month and monthly plans with no trial. This list is the default for buildDataSet,
 * and it is appended after the lifetime plan in testSkuLifetimeData.
 */
private val testSkuData = listOf(
    PreviewSkuDetails(
        sku = "sku_annual",
        price = 59.99,
        packageType = PackageType.ANNUAL,
    ),
    PreviewSkuDetails(
        sku = "sku_six_month",
        price = 39.99,
        packageType = PackageType.SIX_MONTH,
    ),
    PreviewSkuDetails(
        sku = "sku_monthly",
        price = 11.99,
        packageType = PackageType.MONTHLY,
    ),
)

/**
 * A Fi Collar grant plan listed beside the regular annual, six-month and
 * monthly plans.
 */
private val testSkuBesideGrantPlanData: List<BaseDogoSkuDetails> = listOf(
    PreviewGrantSkuDetails(
        plan = PreviewSkuDetails(
            sku = "sku_annual_fi",
            price = 59.99,
            packageType = PackageType.ANNUAL,
        ),
        grant = PurchaseGrant.FiCollar(collarPrice = 99.0),
    ),
    PreviewSkuDetails(
        sku = "sku_annual",
        price = 59.99,
        packageType = PackageType.ANNUAL,
        freeTrialDays = 7,
    ),
    PreviewSkuDetails(
        sku = "sku_six_month",
        price = 39.99,
        packageType = PackageType.SIX_MONTH,
        freeTrialDays = 7,
    ),
    PreviewSkuDetails(
        sku = "sku_monthly",
        price = 11.99,
        packageType = PackageType.MONTHLY,
    ),
)

// --- Subscription plan section previews ---

@Composable
private fun PreviewPaidTrial() {
    // Uses the two-plan list in which only the annual plan has a 7-day free trial, drawn with the
    // PAID_TRIAL banner style.
    PreviewTemplate(
        data = buildDataSet(
            skus = testSkuPaidTrialData,
            styleType = SubscriptionBannerStyleType.PAID_TRIAL,
        )
    )
}

/**
 * Shares its SKUs with PreviewComparedValue. Only the banner style differs, so the pair sets the
 * two styles side by side on the same three plans.
 */
@Composable
private fun PreviewBestValue() {
    PreviewTemplate(
        data = buildDataSet(
            skus = testSkuData,
            styleType = SubscriptionBannerStyleType.BEST_VALUE,
        )
    )
}

@Composable
private fun PreviewComparedValue() {
    PreviewTemplate(
        data = buildDataSet(
            skus = testSkuData,
            styleType = SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST,
        )
    )
}

/**
 * testSkuLifetimeData is declared further down. This is fine because the composable reads it only
 * when it runs, after the file's top-level values have been set.
 */
@Composable
private fun PreviewLifetimeBestValue() {
    PreviewTemplate(
        data = buildDataSet(
            skus = testSkuLifetimeData,
            styleType = SubscriptionBannerStyleType.BEST_VALUE,
        )
    )
}

@Composable
private fun PreviewLifetimeComparedValue() {
    PreviewTemplate(
        data = buildDataSet(
            skus = testSkuLifetimeData,
            styleType = SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST,
        )
    )
}

/**
 * Grant plan beside the regular plans, with the annual plan selected.
 */
@Composable
private fun PreviewFixedBesideGrantPlanAnnualSelected() {
    // Picks the regular annual plan by its SKU id, not the grant plan that shares its ANNUAL
    // package type.
    PreviewFixedBesideGrantPlanTemplate(
        selectedCellId = "sku_annual",
    )
}

/**
 * Same fixture as [PreviewFixedBesideGrantPlanAnnualSelected], but with no
 * selected cell id.
 */
@Composable
private fun PreviewFixedBesideGrantPlanFiSelected() {
    // With a null id, any cell that shows as selected is chosen by SubscriptionTierParser.parse,
    // not by this preview.
    PreviewFixedBesideGrantPlanTemplate(
        selectedCellId = null,
    )
}

/**
 * The arguments match PreviewFixedBesideGrantPlanAnnualSelected, so both previews render the same
 * cell data.
 */
@Composable
private fun PreviewFixedBesideGrantPlanLongTrialLabel() {
    PreviewFixedBesideGrantPlanTemplate(
        selectedCellId = "sku_annual",
    )
}

/**
 * Calls the parser directly because buildDataSet only accepts List<PreviewSkuDetails>, while this
 * fixture mixes in a PreviewGrantSkuDetails entry.
 */
@Composable
private fun PreviewFixedBesideGrantPlanTemplate(
    selectedCellId: String?,
) {
    Surface(color = ColorLoader.get(ColorRes.background)) {
        // The result is not filtered to PlanCellData, so everything the parser returns for the
        // grant list reaches TierPlanSection.
        val dataSet = SubscriptionTierParser.parse(
            skus = testSkuBesideGrantPlanData,
            styleType = SubscriptionBannerStyleType.BEST_VALUE_FREE_TRIAL_HIGHLIGHTED,
            pricePerPeriodType = ReminderPeriod.WEEK,
            screenType = SubscriptionTierScreenType.Regular,
            selectedCellId = selectedCellId,
        )
        // The select handler does nothing, so the selection stays where selectedCellId put it.
        TierPlanSection(
            data = dataSet,
            onSelect = { _, _ -> },
        )
    }
}

/**
 * Selects the instalment plan by its constant id, so its cell starts out marked.
 */
@Composable
private fun PreviewInstalmentCommitmentSelected() {
    PreviewTemplate(
        data = buildDataSet(
            skus = testSkuInstalmentData,
            styleType = SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST,
            selectedSkuId = INSTALMENT_SKU_ID,
        )
    )
}

@Composable
private fun PreviewInstalmentCommitmentDiscounted() {
    PreviewTemplate(
        data = buildDataSet(
            skus = testSkuInstalmentDiscountedData,
            styleType = SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST,
            selectedSkuId = DISCOUNTED_INSTALMENT_SKU_ID,
        )
    )
}

/**
 * Selecting "sku_monthly" leaves the instalment cell unmarked. Compare it with
 * PreviewInstalmentCommitmentSelected.
 */
@Composable
private fun PreviewInstalmentCommitmentUnselected() {
    PreviewTemplate(
        data = buildDataSet(
            skus = testSkuInstalmentData,
            styleType = SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST,
            selectedSkuId = "sku_monthly",
        )
    )
}

/**
 * Uses the lifetime-only list with the LifetimeDialog screen type instead of Regular.
 */
@Composable
private fun PreviewBestValueLifetimeDialog() {
    PreviewTemplate(
        data = buildDataSet(
            skus = testSkuLifetimeDialogData,
            styleType = SubscriptionBannerStyleType.BEST_VALUE,
            screenType = SubscriptionTierScreenType.LifetimeDialog(LifetimeScreen.Type.REGULAR),
        )
    )
}

@Composable
private fun PreviewComparedValueLifetimeDialog() {
    PreviewTemplate(
        data = buildDataSet(
            skus = testSkuLifetimeDialogData,
            styleType = SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST,
            screenType = SubscriptionTierScreenType.LifetimeDialog(LifetimeScreen.Type.REGULAR),
        )
    )
}

// --- Logic ---

@Composable
private fun PreviewTemplate(data: List<PlanCellData>) {
    // remember keeps the first data it gets for as long as the composition lives. A different data
    // argument on recomposition would not replace the cells already shown.
    var mutableData by remember { mutableStateOf(data) }

    Surface(color = ColorLoader.get(ColorRes.background)) {
        // Each tap rebuilds the cells from the original data, not from mutableData, so earlier
        // taps leave nothing behind. For example, tapping "sku_monthly" in testSkuData passes true
        // for the monthly cell and false for the annual and six-month cells.
        TierPlanSection(
            data = mutableData,
            // Selecting a plan marks only the cell with the matching SKU id.
            onSelect = { id, _ ->
                mutableData = data.map { cell ->
                    cell.copy(state = cell.state.copy(cell.skuId == id))
                }
            },
        )
    }
}

/**
 * Parses the given SKUs into plan cells, keeping only [PlanCellData] entries.
 */
private fun buildDataSet(
    skus: List<PreviewSkuDetails> = testSkuData,
    styleType: SubscriptionBannerStyleType = SubscriptionBannerStyleType.BEST_VALUE,
    pricePerPeriodType: ReminderPeriod = ReminderPeriod.WEEK,
    screenType: SubscriptionTierScreenType = SubscriptionTierScreenType.Regular,
    selectedSkuId: String? = null,
): List<PlanCellData> {
    // The arguments are passed by position in the parser's order: skus, style, period, screen
    // type, selected id. filterIsInstance drops any entry that is not a PlanCellData, which keeps
    // the result the type PreviewTemplate takes.
    return SubscriptionTierParser.parse(skus, styleType, pricePerPeriodType, screenType, selectedSkuId)
        .filterIsInstance<PlanCellData>()
}

/**
 * A single lifetime plan at 74.99 in euros with a discount value of 75. The lifetime-dialog
 * previews use only this plan.
 */
private val testSkuLifetimeDialogData = listOf(
    PreviewSkuDetails(
        sku = "sku_lifetime",
        price = 74.99,
        packageType = PackageType.LIFETIME,
        discount = 75,
        currencyCode = CurrencyCode.EURO
    ),
)

/**
 * Puts the lifetime plan first, followed by the annual, six-month and monthly plans of
 * testSkuData.
 */
private val testSkuLifetimeData = testSkuLifetimeDialogData + testSkuData

/**
 * The instalment plan and a dollar monthly plan. Index 1, the monthly plan, is reused by
 * testSkuInstalmentDiscountedData, so the order of this list matters.
 */
private val testSkuInstalmentData = listOf(
    instalmentSku(INSTALMENT_SKU_ID),
    PreviewSkuDetails(
        sku = "sku_monthly",
        price = 11.99,
        packageType = PackageType.MONTHLY,
        currencyCode = CurrencyCode.DOLLAR,
    ),
)

/**
 * Discounted instalment plan paired with the plain monthly plan.
 */
private val testSkuInstalmentDiscountedData = listOf(
    instalmentSku(
        sku = DISCOUNTED_INSTALMENT_SKU_ID,
        discount = 50,
    ),
    testSkuInstalmentData[1],
)

/**
 * Builds an ANNUAL package whose price equals one payment of the 12-payment plan: 12 × 4.99 comes
 * to 59.88 across the plan. The "USD" formatter matches CurrencyCode.DOLLAR. The discount is 0
 * unless one is given.
 */
private fun instalmentSku(sku: String, discount: Int = 0) = PreviewSkuDetails(
    sku = sku,
    price = 4.99,
    packageType = PackageType.ANNUAL,
    currencyCode = CurrencyCode.DOLLAR,
    discount = discount,
    instalmentPlan = InstalmentPlan(
        paymentsCount = 12,
        renewalPaymentsCount = 12,
        pricePerPayment = 4.99,
        formatter = DogoSkuDetails.getCurrencyFormatter("USD")
    ),
)

/**
 * The plain and discounted instalment plans use different ids, so that each preview's
 * selectedSkuId matches exactly one cell.
 */
private const val INSTALMENT_SKU_ID = "sku_annual_pay_monthly"
private const val DISCOUNTED_INSTALMENT_SKU_ID = "sku_annual_pay_monthly_50pc"

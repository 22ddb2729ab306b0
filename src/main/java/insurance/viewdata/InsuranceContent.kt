/*
 * Supplies the fixed, resource-id-based parts of InsuranceBenefitsViewData from one shared object.
 * Coverage, FAQ and disclaimer are built once, when the object is first accessed. Plans need a
 * price string from the caller and are built anew on each call. None of these values depend on
 * breed or dog data, so callers combine them with the breed risk and the other per-dog fields.
 */
package insurance.viewdata

import app.dogo.resources.ResourceIds2

object InsuranceContent {
    /**
     * Four coverage item resources, kept in the order they are declared.
     */
    val coverage: InsuranceBenefitsViewData.Coverage =
        InsuranceBenefitsViewData.Coverage(
            titleRes = ResourceIds2.insuranceCoverageTitle,
            itemsRes =
                listOf(
                    ResourceIds2.insuranceCoverageItem1,
                    ResourceIds2.insuranceCoverageItem2,
                    ResourceIds2.insuranceCoverageItem3,
                    ResourceIds2.insuranceCoverageItem4,
                ),
        )

    /**
     * Only the price text varies, so pass a string that is already formatted, such as one from
     * formatPrice, because no formatting happens here.
     */
    fun createPlans(formattedMonthlyPrice: String): InsuranceBenefitsViewData.Plans =
        InsuranceBenefitsViewData.Plans(
            startingFromRes = ResourceIds2.insurancePlansStartingFrom,
            priceRes = ResourceIds2.insurancePlansPrice,
            formattedMonthlyPrice = formattedMonthlyPrice,
            pricingNoteRes = ResourceIds2.insurancePlansPricingNote,
        )

    /**
     * Four question and answer resource pairs, with each question paired with the answer of the
     * same number.
     */
    val faq: List<InsuranceBenefitsViewData.FaqEntry> =
        listOf(
            InsuranceBenefitsViewData.FaqEntry(
                questionRes = ResourceIds2.insuranceFaqQuestion1,
                answerRes = ResourceIds2.insuranceFaqAnswer1,
            ),
            InsuranceBenefitsViewData.FaqEntry(
                questionRes = ResourceIds2.insuranceFaqQuestion2,
                answerRes = ResourceIds2.insuranceFaqAnswer2,
            ),
            InsuranceBenefitsViewData.FaqEntry(
                questionRes = ResourceIds2.insuranceFaqQuestion3,
                answerRes = ResourceIds2.insuranceFaqAnswer3,
            ),
            InsuranceBenefitsViewData.FaqEntry(
                questionRes = ResourceIds2.insuranceFaqQuestion4,
                answerRes = ResourceIds2.insuranceFaqAnswer4,
            ),
        )

    /**
     * The terms and privacy links each pair a text resource with a URL resource, and both are kept
     * as resource ids rather than as strings.
     */
    val dataDisclaimer: InsuranceDataDisclaimerViewData =
        InsuranceDataDisclaimerViewData(
            fullTextRes = ResourceIds2.insuranceDataDisclaimerFullText,
            termsLink =
                InsuranceDataDisclaimerViewData.Link(
                    textRes = ResourceIds2.insuranceTermsLinkText,
                    urlRes = ResourceIds2.insuranceTermsLinkUrl,
                ),
            privacyLink =
                InsuranceDataDisclaimerViewData.Link(
                    textRes = ResourceIds2.privacyPolicyLinkText,
                    urlRes = ResourceIds2.privacyPolicyLinkUrl,
                ),
            exclusionNoteRes = ResourceIds2.insuranceExclusionNote,
        )
}

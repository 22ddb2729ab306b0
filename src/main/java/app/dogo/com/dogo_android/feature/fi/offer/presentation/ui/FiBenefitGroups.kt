/*
 * Maps each paywall variant to the benefit groups shown on the Fi offer. Onboarding and WalkTab
 * share two titled groups, while Winback gets one untitled group of three labels. Each list is
 * built once when the file loads, and every read of the extension property returns that same list.
 */
package app.dogo.com.dogo_android.feature.fi.offer.presentation.ui

import paywall.PaywallVariant
import resources.ResourceIds

private val defaultBenefitGroups: List<FiBenefitGroupData> =
    listOf(
        FiBenefitGroupData(
            headerResId = ResourceIds.fi_challenges_title,
            labelResIds = listOf(
                ResourceIds.fi_offer_benefit_custom_made,
                ResourceIds.fi_offer_benefit_learn,
                ResourceIds.fi_offer_benefit_joy,
                ResourceIds.fi_offer_benefit_bond,
            ),
        ),
        FiBenefitGroupData(
            headerResId = ResourceIds.fi_activities_title,
            labelResIds = listOf(
                ResourceIds.fi_offer_benefit_thinking,
                ResourceIds.fi_offer_benefit_discover,
                ResourceIds.fi_offer_benefit_move,
                ResourceIds.fi_offer_benefit_understand,
                ResourceIds.fi_offer_benefit_helpful_tips,
            ),
        ),
    )

/**
 * A null header marks this single group as having no title.
 */
private val winbackBenefitGroups: List<FiBenefitGroupData> =
    listOf(
        FiBenefitGroupData(
            headerResId = null,
            labelResIds = listOf(
                ResourceIds.fi_winback_exercise_every_day,
                ResourceIds.fi_winback_fi_starts_1000,
                ResourceIds.fi_winback_dog_loves,
            ),
        ),
    )

/**
 * The when has no else branch, so a new PaywallVariant value stops compilation here until it is
 * mapped to a list.
 */
internal val PaywallVariant.benefitGroups: List<FiBenefitGroupData>
    get() =
        when (this) {
            PaywallVariant.Onboarding, PaywallVariant.WalkTab -> defaultBenefitGroups
            PaywallVariant.Winback -> winbackBenefitGroups
        }

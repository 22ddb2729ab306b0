/*
 * Builds the insurance benefits screen as one vertical column from a single
 * InsuranceBenefitsViewData, with sections drawn top to bottom in call order: heading, breed risk
 * and plans, partner header, coverage with a testimonial, FAQ, then the data disclaimer. The two
 * click callbacks are only forwarded: onQuoteClick goes to the plans section and onLinkClick to
 * the disclaimer. The heading resolves its title through headingText, which inserts the dog name
 * when one is present. sampleData supplies a filled view-data object for previews.
 */
package insurance.benefits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.util.extensionfunction.formatWithDogName

import app.dogo.resources.ResourceIds

import app.ui.sizes.dimensions

import insurance.viewdata.InsuranceBenefitsViewData
import insurance.viewdata.InsuranceContent

import androidx.compose.ui.res.stringResource

/**
 * Pure-UI composable rendered from an [InsuranceBenefitsViewData].
 */
@Composable
fun InsuranceBenefitsContent(
    data: InsuranceBenefitsViewData,
    onQuoteClick: () -> Unit,
    onLinkClick: (url: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer column adds no padding, so each child sets its own inset; the partner header and
    // coverage section get no modifier here, so any spacing they have comes from their own code.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is given the whole data object because it needs the title, subtitle, dog
        // name and locale together.
        InsuranceBenefitsHeading(data = data)

        // Breed risk and plans share one padded, evenly spaced section.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimensions.screenPadding)
                .padding(
                    top = MaterialTheme.dimensions.itemSpacing,
                    bottom = MaterialTheme.dimensions.bottomPadding
                ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Shown only when a breed-specific risk is available.
            data.breedRisk?.let { breedRisk ->
                InsuranceBreedRiskSection(breedRisk = breedRisk)
            }

            // Plans always follow the breed-risk block, so when breedRisk is null they become the
            // first item in the padded section.
            InsurancePlansSection(
                plans = data.plans,
                onQuoteClick = onQuoteClick
            )
        }

        // The two resource ids are passed as separate arguments, so swapping them changes which
        // text appears as subtitle and which as title.
        InsurancePartnerHeader(
            subtitleRes = data.partnerHeaderRes,
            titleRes = data.valuePropRes
        )

        // The testimonial card is passed as slot content; where it appears is decided by
        // InsuranceCoverageSection.
        InsuranceCoverageSection(
            coverage = data.coverage,
            content = { InsuranceTestimonialCard() }
        )

        // Only vertical padding is applied here, so any horizontal inset of the FAQ comes from the
        // section itself.
        InsuranceFaqSection(
            faq = data.faq,
            modifier = Modifier.padding(vertical = MaterialTheme.dimensions.screenPadding)
        )

        // Link taps in the disclaimer are the only use of onLinkClick in this screen.
        InsuranceDataDisclaimer(
            data = data.dataDisclaimer,
            onLinkClick = onLinkClick,
            modifier = Modifier.padding(
                horizontal = MaterialTheme.dimensions.screenPadding,
                vertical = MaterialTheme.dimensions.itemSpacing
            )
        )
    }
}

/**
 * Heading section: dog-name-aware title followed by the subtitle text.
 */
@Composable
private fun InsuranceBenefitsHeading(
    data: InsuranceBenefitsViewData,
    modifier: Modifier = Modifier
) {
    // Padding follows fillMaxWidth, so the column still spans the full width while its text is
    // inset inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.dimensions.screenPadding,
                vertical = MaterialTheme.dimensions.itemSpacing
            ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // headingText reads string resources, so it must be called from within composition, as it
        // is here.
        val heading = headingText(data)
        Text(
            text = heading,
            color = AppColors.steelBlue,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineMedium
        )
        // The subtitle is shown as the raw resource text; only the title gets the dog name.
        Text(
            text = stringResource(data.subtitleRes),
            color = AppColors.steelBlue,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Formats the title with the dog name when one is set; falls back to the
 * bare title when there is no name or formatting yields nothing.
 */
@Composable
private fun headingText(data: InsuranceBenefitsViewData): String {
    // With sampleData, dogName is "Luna" and locale is ENGLISH, so this text is passed to
    // formatWithDogName; with a null dogName it is returned unchanged.
    val bare = stringResource(data.titleRes)
    // Copying the name into a local val lets the null check smart-cast it to String inside the
    // branch.
    val name = data.dogName
    return if (name != null) {
        // A null from formatWithDogName still leaves a usable heading, so the title never disappears
        // just because the name could not be inserted.
        bare.formatWithDogName(name, data.locale) ?: bare
    } else {
        // No dog name means no formatting, and the locale is not used.
        bare
    }
}

/** Sample data for previews. */
fun previewContent(): InsuranceBenefitsViewData = sampleData()

/**
 * Amounts are preformatted display strings carrying their currency symbol; only
 * withInsurancePercent is numeric.
 */
private fun sampleData(): InsuranceBenefitsViewData = InsuranceBenefitsViewData(
    titleRes = ResourceIds.dogtracker_insurance_title,
    subtitleRes = ResourceIds.dogtracker_insurance_subtitle,
    dogName = "Luna",
    locale = LocaleMapper.DogBreedSourceCompanion.ENGLISH,
    partnerHeaderRes = ResourceIds.dogtracker_insurance_partner_header,
    valuePropRes = ResourceIds.dogtracker_insurance_value_prop,
    coverage = InsuranceContent.coverage,
    breedRisk = InsuranceBenefitsViewData.BreedRisk(
        breedName = "Dachshund",
        issueName = "intervertebral disc disease",
        prevalencePercentLabel = "20",
        costComparison = InsuranceBenefitsViewData.BreedRisk.CostComparison(
            scenarioLabel = "disc disease surgery",
            withInsuranceCost = "€720",
            withoutInsuranceCost = "€3600",
            withInsurancePercent = 20
        )
    ),
    plans = InsuranceContent.createPlans("€20"),
    faq = listOf(
        InsuranceBenefitsViewData.FaqEntry(
            questionRes = ResourceIds.dogtracker_insurance_faq_q1,
            answerRes = ResourceIds.dogtracker_insurance_faq_a1
        ),
        InsuranceBenefitsViewData.FaqEntry(
            questionRes = ResourceIds.dogtracker_insurance_faq_q2,
            answerRes = ResourceIds.dogtracker_insurance_faq_a2
        )
    ),
    dataDisclaimer = InsuranceContent.dataDisclaimer
)

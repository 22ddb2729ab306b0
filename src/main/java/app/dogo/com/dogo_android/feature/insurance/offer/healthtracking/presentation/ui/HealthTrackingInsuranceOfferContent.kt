/*
 * Renders a loaded insurance pricing offer as a single scrolling screen inside a scaffold whose
 * top bar has a back button and a skip action. The public composable keeps no state apart from the
 * scroll position. It passes every click handler it receives straight down to the child that uses
 * it. From top to bottom the screen shows: a heading built from the dog name and locale with the
 * pricing table slotted beneath it; plan cards priced from the state; partner, coverage, FAQ and
 * disclaimer sections; and finally the quote and don't-show-again actions.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation.ui

import app.dogo.resources.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBarDefaults
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.util.extensionfunction.formatWithDogName
import app.ui.sizes.getDimensions
import quote.PricingState
import t4.InsuranceOfferTable
import insurance.viewdata.InsuranceContent
import insurance.benefits.InsurancePartnerHeader
import insurance.benefits.InsurancePlansSection
import insurance.benefits.InsuranceCoverageSection
import insurance.benefits.InsuranceFaqSection
import insurance.benefits.InsuranceDataDisclaimer

/**
 * Accepts only the Loaded pricing state, so the price, table, dog name and locale are all in hand
 * before anything is drawn. onDisclaimerLinkClick receives whatever String the disclaimer section
 * passes when one of its links is tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HealthTrackingInsuranceOfferContent(
    state: PricingState.Loaded,
    onBackClick: () -> Unit,
    onSkipClick: () -> Unit,
    onQuoteClick: () -> Unit,
    onDontShowAgainClick: () -> Unit,
    onDisclaimerLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scaffold and the top app bar both use white, so the bar blends into the content. The
    // bar's title slot is left empty, leaving only the back button on the left and the skip text
    // button on the right.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = AppColors.white,
        topBar = {
            TopAppBar(
                title = {},
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.white
                ),
                navigationIcon = {
                    DogoTopBarDefaults.backButton(
                        tint = AppColors.darkTeal,
                        onClick = onBackClick
                    )
                },
                actions = {
                    TextButton(onClick = onSkipClick) {
                        Text(
                            text = stringResource(R.string.insurance_offer_skip_cta),
                            style = AppTextStyles.buttonLabel
                        )
                    }
                }
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The pricing table is passed as the heading's trailing content. It therefore sits
            // inside the heading column, below the body copy, and shares that column's padding and
            // small spacing.
            OfferHeading(
                dogName = state.dogName,
                locale = state.locale
            ) {
                InsuranceOfferTable(state.table)
            }

            // This is not wrapped in remember, so the plans are rebuilt from
            // state.formattedMonthlyPrice on every recomposition of this column.
            val plans = InsuranceContent.createPlans(state.formattedMonthlyPrice)

            // Receives the same onQuoteClick as the primary button at the bottom, so the quote
            // action is reachable from both places with identical behaviour.
            InsurancePlansSection(
                plans,
                onQuoteClick = onQuoteClick,
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.getDimensions().medium)
                    .padding(
                        top = MaterialTheme.getDimensions().small,
                        bottom = MaterialTheme.getDimensions().large
                    )
            )

            InsurancePartnerHeader(
                R.string.insurance_offer_partner_title,
                R.string.insurance_offer_partner_description
            )

            // The coverage section is given an empty trailing lambda, so any callback it invokes
            // does nothing on this screen.
            InsuranceCoverageSection(InsuranceContent.coverage) {}

            InsuranceFaqSection(
                InsuranceContent.faq,
                Modifier.padding(vertical = MaterialTheme.getDimensions().medium)
            )

            // Disclaimer link taps leave this screen only through onDisclaimerLinkClick; the link
            // data itself comes from InsuranceContent.dataDisclaimer.
            InsuranceDataDisclaimer(
                data = InsuranceContent.dataDisclaimer,
                onLinkClick = onDisclaimerLinkClick,
                modifier = Modifier.padding(
                    horizontal = MaterialTheme.getDimensions().medium,
                    vertical = MaterialTheme.getDimensions().small
                )
            )

            OfferActions(
                onQuoteClick = onQuoteClick, onDontShowAgainClick = onDontShowAgainClick
            )
        }
    }
}

/**
 * Stacks the heading, the fixed body copy and the caller's content in a centered column, with
 * small spacing between each item.
 */
@Composable
private fun OfferHeading(
    dogName: String?,
    locale: LocaleMapper.DogBreedSourceCompanion,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.getDimensions().medium,
                vertical = MaterialTheme.getDimensions().small
            ),
        verticalArrangement = Arrangement
            .spacedBy(MaterialTheme.getDimensions().small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title comes from headingText, so it always shows either the dog-name version of the
        // heading or the unformatted template, and is never empty because of a missing name.
        Text(
            text = headingText(dogName, locale),
            color = AppColors.steelBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = stringResource(R.string.insurance_offer_copy_body),
            color = AppColors.steelBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )

        content()
    }
}

/**
 * Groups the closing actions at the end of the scroll. The extra-large bottom padding leaves space
 * beneath the last button once the content is scrolled to the end.
 */
@Composable
private fun OfferActions(
    onQuoteClick: () -> Unit,
    onDontShowAgainClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.getDimensions().medium)
            .padding(
                top = MaterialTheme.getDimensions().small,
                bottom = MaterialTheme.getDimensions().extraLarge
            ),
        verticalArrangement = Arrangement
            .spacedBy(MaterialTheme.getDimensions().small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        dogoButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.insurance_offer_quote_cta),
            onClick = onQuoteClick,
            style = ButtonStyle.PRIMARY
        )
        // The secondary action is drawn as a slate-blue text button, so it stands apart from the
        // primary quote button above it.
        OfferTextButton(
            textRes = R.string.insurance_offer_dont_show_again_cta,
            contentColor = AppColors.slateBlue,
            onClick = onDontShowAgainClick,
        )
    }
}

/**
 * Takes a string resource id rather than resolved text, and resolves it inside through
 * stringResource.
 */
@Composable
private fun OfferTextButton(
    textRes: Int,
    contentColor: Color,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors(contentColor = contentColor),
    ) {
        Text(
            text = stringResource(textRes),
            textAlign = TextAlign.Center,
            style = AppTextStyles.buttonLabel,
        )
    }
}

// Uses the plain template when there is no usable dog name or formatting yields nothing.
@Composable
private fun headingText(dogName: String?, locale: LocaleMapper.DogBreedSourceCompanion): String {
    // The template is read before any branching, so every path below shares the same resolved
    // string.
    val template = stringResource(R.string.insurance_offer_heading_fallback)
    // Worked cases: a null dogName skips straight to the elvis and returns the template. A dogName
    // of "" or "  " is dropped by takeUnless and also returns the template. A name such as "Rex"
    // is passed with the locale to formatWithDogName, and that result is used unless it comes back
    // null.
    return dogName
        ?.takeUnless { it.isBlank() }
        ?.let { template.formatWithDogName(it, locale) }
        ?: template
}

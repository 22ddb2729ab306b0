/*
 * Renders a debug screen for an insurance partner offer. It has one-tap override buttons, a
 * three-gate status readout, config editors, a country override, tagged-article links and
 * shortcuts to the offer screens. It only reads the given data snapshot and passes every tap,
 * toggle or save to a callback held in actions. It keeps no state of its own, so a change shows
 * only when the caller recomposes it with new data. Each section is a sibling label-and-card pair,
 * so the caller's layout decides how the sections stack.
 */
package app.dogo.com.dogo_android.debug.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dogo.com.dogo_android.debug.DebugMenuState

@Composable
fun DebugBarkibuScreen(
    data: DebugMenuState.BarkibuData,
    actions: DebugMenuActions.BarkibuActions,
) {
    // The two buttons in this card only fire callbacks; the status card below shows their effect
    // once new data arrives.
    DebugSectionLabel("One tap")
    DebugSectionCard {
        DebugActionRow(
            title = "Enable the post-article offer",
            subtitle = "Sets the partner to barkibu and switches the article surface on",
            onClick = actions.enableArticleOfferClick
        )
        DebugRowDivider()
        DebugActionRow(
            title = "Back to shipped defaults",
            subtitle = "Partner none, article surface off — what a real install gets",
            onClick = actions.disableArticleOfferClick
        )
    }

    DebugSectionLabel("Status — all three must pass")
    DebugSectionCard {
        // A partner passes only when the id is neither blank nor the literal "none", so "" and
        // "none" both give FAIL, while any other string, even an unknown one, gives PASS.
        val hasPartner = data.partnerId.isNotBlank() && data.partnerId != "none"
        DebugInfoRow(
            label = "1. Partner resolved",
            value = "${data.partnerId.ifBlank { "(unset)" }} — ${hasPartner.passFailText}"
        )
        DebugRowDivider()
        DebugInfoRow(
            label = "2. Article surface on",
            value = "${data.isArticleSurfaceEnabled} — ${data.isArticleSurfaceEnabled.passFailText}"
        )
        DebugRowDivider()
        // A null eligibility means no check has run yet. Failed is kept apart from Answered so
        // that a network or server error is never shown as an ineligible dog.
        when (val eligibility = data.eligibility) {
            null -> DebugInfoRow(
                label = "3. Backend says eligible",
                value = "not checked yet"
            )
            is DebugMenuState.BarkibuData.Eligibility.Answered -> DebugInfoRow(
                label = "3. Backend says eligible",
                value = "${eligibility.isEligible} for ${eligibility.partnerId} / ${eligibility.dogId}" +
                    " — ${eligibility.isEligible.passFailText}"
            )
            is DebugMenuState.BarkibuData.Eligibility.Failed -> DebugErrorRow(
                label = "3. Backend says eligible",
                title = "The call failed — this is not the same as ineligible",
                message = listOfNotNull(
                    eligibility.httpCode?.let { "HTTP $it" },
                    eligibility.message,
                    "${eligibility.partnerId} / ${eligibility.dogId}",
                ).joinToString("\n")
            )
        }
        // The "Why false?" row appears only for an answered false. A null check, a failure or a
        // true answer all skip it.
        val answered = data.eligibility as? DebugMenuState.BarkibuData.Eligibility.Answered
        if (answered != null && !answered.isEligible) {
            DebugRowDivider()
            DebugInfoRow(
                label = "Why false?",
                value = answered.debugMessage
                    ?: "The backend sent no reason. Check breed, date of birth, country, " +
                    "partner source on the account, and whether a quote was already " +
                    "forwarded for this dog."
            )
        }
        DebugRowDivider()
        DebugActionRow(
            title = "Check eligibility now",
            subtitle = "GET dogs/{dogId}/partnerOffer/{partnerId}/eligibility, bypassing the cache." +
                " Adds returnQuoteUrl=true while the web quote below is on",
            onClick = actions.checkEligibilityClick
        )
    }

    DebugSectionLabel("Remote Config overrides")
    DebugSectionCard {
        // A blank partner id is labelled "none", the same value the status gate treats as having
        // no partner.
        DebugDropdownRow(
            title = "android_config_insurance_offer_partner",
            selectedLabel = data.partnerId.ifBlank { "none" },
            options = data.partnerIdOptions,
            onOptionSelected = actions.partnerSelected
        )
        DebugRowDivider()
        // This toggle and status row 2 read the same flag, so flipping it should flip that gate
        // once the caller sends new data.
        DebugToggleRow(
            title = "android_config_insurance_offer_articles_enabled",
            checked = data.isArticleSurfaceEnabled,
            subtitle = "A partner of none overrides this, so both have to be set",
            onCheckedChange = actions.articleSurfaceToggle
        )
        DebugRowDivider()
        DebugTextFieldRow(
            title = "android_config_insurance_market",
            initialValue = data.insuranceMarketJson,
            subtitle = "JSON, e.g. {\"marketId\":\"PL\",\"currency\":\"PLN\"," +
                "\"monthlyPrice\":90,\"welcomeDiscount\":100}. Empty or invalid shows the " +
                "bundled fallback, 20 €. Clearing all debug overrides restores the fetched value.",
            onSave = actions.insuranceMarketSave
        )
    }

    DebugSectionLabel("Offer after a health log — DOG-16670")
    DebugSectionCard {
        // This flag is only one of several conditions for the health-log offer; the partner and an
        // eligible dog are also needed.
        DebugToggleRow(
            title = "android_config_insurance_offer_health_tracking_enabled",
            checked = data.isHealthTrackingSurfaceEnabled,
            subtitle = "Also needs the partner above to be barkibu, and an eligible dog. " +
                "Its cost table follows the marketId of android_config_insurance_market, " +
                "then default.",
            onCheckedChange = actions.healthTrackingSurfaceToggle
        )
        DebugRowDivider()
        // The dismissal state is shown read-only here; the reset button below is the only way this
        // screen changes it, through its callback.
        DebugInfoRow(
            label = "\"Don't show this again\" tapped",
            value = if (data.isHealthTrackingOfferDismissed) {
                "yes — the offer is off on this device"
            } else {
                "no"
            }
        )
        DebugRowDivider()
        DebugActionRow(
            title = "Reset \"Don't show this again\"",
            subtitle = "So the offer can show after the next symptom, vaccination or " +
                "medicine log",
            onClick = actions.resetHealthTrackingDismissalClick
        )
    }

    DebugSectionLabel("Quote opens in the app — DOG-16921")
    DebugSectionCard {
        // This flag also changes the eligibility request, which adds returnQuoteUrl=true while it
        // is on.
        DebugToggleRow(
            title = "android_config_insurance_web_quote_enabled",
            checked = data.isWebQuoteEnabled,
            subtitle = "The quote button asks the backend for Barkibu's quote link and opens it " +
                "as a Chrome sheet. Needs a backend with DOG-16919 " +
                "(on dev and production since 2026-11-03).",
            onCheckedChange = actions.webQuoteToggle
        )
        DebugRowDivider()
        // This button opens a fixed page straight in the quote sheet, so the sheet can be tested
        // without an eligibility or quote call.
        DebugActionRow(
            title = "Open a Barkibu page in the quote sheet",
            subtitle = "Barkibu's Spanish survey, no backend call and no tracking — " +
                "checks the sheet, its slide-up and closing",
            onClick = actions.openQuoteSheetClick
        )
    }

    DebugSectionLabel("Country — gate 3 is partly country-gated")
    DebugSectionCard {
        DebugInfoRow(
            label = "Country the backend sees",
            value = "${data.countryCode.ifBlank { "(unset)" }}" +
                if (data.isCountryOverridden) " — overridden" else " — from the device"
        )
        DebugRowDivider()
        DebugTextFieldRow(
            title = "location_code",
            initialValue = if (data.isCountryOverridden) data.countryCode else "",
            subtitle = "ISO 3166-1 alpha-2, e.g. ES. Empty restores the device's own country. " +
                "Saving pushes the device update the backend reads, then re-checks eligibility.",
            onSave = actions.countryCodeSave
        )
    }

    DebugSectionLabel("Tagged articles — id_articles_insurance")
    DebugSectionCard {
        // With no tagged ids, one explanatory row replaces the article buttons.
        if (data.taggedArticleIds.isEmpty()) {
            DebugInfoRow(
                label = "None in this locale",
                value = "The content team tags these in Contentful. Without one, no article can " +
                    "show the CTA however the config is set."
            )
        } else {
            data.taggedArticleIds.forEachIndexed { index, articleId ->
                if (index > 0) DebugRowDivider()
                DebugActionRow(
                    title = articleId,
                    subtitle = "Open it — scroll to the end and tap Finish reading",
                    onClick = remember(actions, articleId) {
                        { actions.taggedArticleClick(articleId) }
                    }
                )
            }
        }
    }

    DebugSectionLabel("Open the screens directly")
    DebugSectionCard {
        // These shortcuts open the screens directly through their callbacks. The subtitles note
        // which ones skip the normal gates and which one sends a real quote.
        DebugActionRow(
            title = "Benefits screen",
            subtitle = "id_barkibu_explain_benefits_intro — skips the article and the config",
            onClick = actions.benefitsScreenClick
        )
        DebugRowDivider()
        DebugActionRow(
            title = "Email and consent screen",
            subtitle = "id_barkibu_email_entry — submitting posts a real quote",
            onClick = actions.quoteScreenClick
        )
        DebugRowDivider()
        DebugActionRow(
            title = "Breed health conditions",
            subtitle = "Hardcoded content — no Contentful row carries the type yet",
            onClick = actions.breedConditionsScreenClick
        )
        DebugRowDivider()
        DebugActionRow(
            title = "Breed conditions in an onboarding chain",
            subtitle = "Seeds the row, then breed entry → conditions → benefits → vet costs",
            onClick = actions.breedConditionsChainClick
        )
    }
}

/**
 * Maps true to "PASS" and false to "FAIL" for the gate rows. It is private, so it is visible only
 * in this file.
 */
private val Boolean.passFailText: String
    get() = if (this) "PASS" else "FAIL"

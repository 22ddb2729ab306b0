/*
 * Builds the Compose screens of the debug menu: a root screen with section links, quick settings
 * and device data, plus one screen each for subscriptions, the Fi collar pilot, ads, tools,
 * temporary screens and image uploads. Each screen draws from the state object it is given and
 * sends every user action to callbacks grouped in an actions object or a plain lambda, so no
 * screen changes settings itself. Local remember state holds only dialog visibility and unsaved
 * editor text; the editors copy their fields from the incoming data and hand them back only on
 * Apply. The root leaves for a section through onNavigate, and the caller decides what to show.
 */
package app.dogo.com.dogo_android.debug.compose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.IconSize
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.debug.DebugMenuState.AdsData
import app.dogo.com.dogo_android.debug.DebugMenuState.DeviceDataEntry as DebugDeviceDataEntry
import app.dogo.com.dogo_android.debug.DebugMenuState.FiCollarData
import app.dogo.com.dogo_android.debug.DebugMenuState.ImageQualityData
import app.dogo.com.dogo_android.debug.DebugMenuState.SubscriptionsData
import app.dogo.com.dogo_android.debug.compose.DebugMenuActions.AdsActions
import app.dogo.com.dogo_android.debug.compose.DebugMenuSection as DebugSection
import app.dogo.com.dogo_android.debug.compose.DebugMenuActions.FiCollarActions
import app.dogo.com.dogo_android.debug.compose.DebugMenuActions.RootActions
import app.dogo.com.dogo_android.debug.compose.DebugMenuActions.SubscriptionsActions
import app.dogo.com.dogo_android.debug.compose.DebugMenuActions.TempScreenActions
import app.dogo.com.dogo_android.debug.compose.DebugMenuActions.ToolsActions
import paywall.PaywallVariant
import sizes.dimensions

/**
 * The root of the menu. showClearConfirm is local composition state, so the confirmation dialog is
 * remembered only while this screen stays composed. Clearing overrides runs only from the dialog's
 * Clear button, never straight from the row.
 */
@Composable
fun DebugRootScreen(
    testAdUnitIdEnabled: Boolean,
    debugOverridesSummary: String,
    deviceDataEntries: List<DebugDeviceDataEntry>,
    actions: RootActions,
    onNavigate: (DebugSection) -> Unit,
) {
    var showClearConfirm by remember { mutableStateOf(false) }

    // Each navigation row passes its own section to onNavigate. Dividers sit only between rows,
    // never after the last one.
    DebugSectionCard {
        DebugNavigationRow(DebugSection.FEATURE_ENABLER.title, "Remote config overrides") {
            onNavigate(DebugSection.FEATURE_ENABLER)
        }
        DebugRowDivider()
        DebugNavigationRow(DebugSection.SUBSCRIPTIONS.title) { onNavigate(DebugSection.SUBSCRIPTIONS) }
        DebugRowDivider()
        DebugNavigationRow(DebugSection.PREMIUM_OVERRIDE.title, "Fake customer info (premium, store)") {
            onNavigate(DebugSection.PREMIUM_OVERRIDE)
        }
        DebugRowDivider()
        DebugNavigationRow(DebugSection.ADS.title) { onNavigate(DebugSection.ADS) }
        DebugRowDivider()
        DebugNavigationRow(
            DebugSection.AD_TRIGGERS.title,
            "Completion ads: mode, caps, warm-ups, see why no ad showed",
        ) { onNavigate(DebugSection.AD_TRIGGERS) }
        DebugRowDivider()
        DebugNavigationRow(DebugSection.FI_COLLAR.title, "Fi pilot state, gates and screens") { onNavigate(DebugSection.FI_COLLAR) }
        DebugRowDivider()
        DebugNavigationRow(DebugSection.TOOLS.title) { onNavigate(DebugSection.TOOLS) }
        DebugRowDivider()
        DebugNavigationRow(DebugSection.IMAGE_UPLOADS.title) { onNavigate(DebugSection.IMAGE_UPLOADS) }
        DebugRowDivider()
        DebugNavigationRow(
            DebugSection.BARKIBU.title,
            "Post-article offer: switch it on, see why it is off",
        ) { onNavigate(DebugSection.BARKIBU) }
        DebugRowDivider()
        DebugNavigationRow(DebugSection.TEMP_SCREENS.title) { onNavigate(DebugSection.TEMP_SCREENS) }
    }

    DebugSectionLabel("Quick settings")
    DebugSectionCard {
        // The toggle's new checked value is ignored and testAdUnitToggle is called with no
        // argument, so the caller flips the setting and passes the new testAdUnitIdEnabled back
        // in.
        DebugToggleRow("Test ad unit id", testAdUnitIdEnabled) { actions.testAdUnitToggle() }
        DebugRowDivider()
        DebugActionRow("Reset used coupons", onClick = actions.resetUsedCouponsClick)
        DebugRowDivider()
        DebugActionRow("Reset Streak cache", onClick = actions.resetStreakCacheClick)
        DebugRowDivider()
        // This row only opens the confirmation dialog and clears nothing by itself.
        DebugActionRow("Clear debug overrides", "Lists active overrides before clearing") {
            showClearConfirm = true
        }
    }

    DebugSectionLabel("Device data \u2014 tap a row to copy")
    DebugSectionCard {
        // A divider is drawn before every row except the first. An empty list gives an empty card,
        // and three entries give two dividers.
        deviceDataEntries.forEachIndexed { index, entry ->
            if (index > 0) DebugRowDivider()
            DebugInfoRow(entry.label, entry.value)
        }
    }

    // The summary is shown as given. A blank or whitespace-only summary reads "No overrides set",
    // but Clear is offered either way. Closing by Clear, Cancel or dismissal resets the flag
    // before anything else runs.
    if (showClearConfirm) {
        AlertDialog(
            onDismissRequest = {
                showClearConfirm = false
            },
            title = { Text("Active overrides") },
            text = {
                Text(debugOverridesSummary.ifBlank { "No overrides set" })
            },
            confirmButton = {
                TextButton(onClick = {
                    showClearConfirm = false
                    actions.clearOverridesConfirm()
                }) { Text("Clear") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showClearConfirm = false
                }) { Text("Cancel") }
            },
        )
    }
}

/**
 * The dropdown shows data.pricePresetLabel and reports the entry picked from pricePresetLabels.
 * Each editor gets the whole data object plus one save callback and keeps its edits local until
 * Apply.
 */
@Composable
internal fun DebugSubscriptionsScreen(
    data: SubscriptionsData,
    actions: SubscriptionsActions,
) {
    DebugSectionCard {
        DebugDropdownRow(
            title = "QA price override",
            selectedLabel = data.pricePresetLabel,
            options = data.pricePresetLabels,
            onOptionSelected = actions.pricePresetSelected,
        )
    }
    DebugCollapsibleSection("Welcome offer coupon", data.hasWelcomeOfferOverride) {
        DebugWelcomeOfferEditor(data, actions.welcomeOfferSave)
    }
    DebugCollapsibleSection("Tier offerings", data.hasTierOfferingsOverride) {
        DebugTierOfferingsEditor(data, actions.tierOfferingsSave)
    }
    // Passes false as the section's second argument, where the two editor sections above pass
    // whether their kind of override is set.
    DebugCollapsibleSection("Actions", false) {
        DebugActionRow("Reset used coupons", onClick = actions.resetUsedCouponsClick)
        DebugRowDivider()
        DebugActionRow(
            "Open welcome offer dialog",
            "Launches the onboarding subscription screen",
            onClick = actions.openWelcomeOfferDialogClick,
        )
        DebugRowDivider()
        DebugActionRow(
            "Reset welcome offer dialog",
            "Clears used coupons and the fake offer end time",
            onClick = actions.resetWelcomeOfferDialogClick,
        )
    }
}

/**
 * Edits one offering id per tier and a single default plan id, then calls onSave with a map keyed
 * by tier id and the plan id text. Its keys come only from data.tierOfferings, because typing and
 * presets replace values but never add or remove a tier.
 */
@Composable
private fun DebugTierOfferingsEditor(data: SubscriptionsData, onSave: (Map<String, String>, String) -> Unit) {
    // Returns before any editor state is created, so with no tiers there are no fields and no
    // Apply button.
    if (data.tierOfferings.isEmpty()) {
        Text(
            text = "No tiers config loaded yet",
            color = AppColors.slateGray,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(
                start = MaterialTheme.dimensions.spacing,
                end = MaterialTheme.dimensions.spacing,
                bottom = MaterialTheme.dimensions.spacing,
            ),
        )
        return
    }
    // Keyed on the incoming list, so a new data.tierOfferings throws away unsaved edits and
    // refills the fields. associate keeps the last offering for a repeated tierId, so duplicates
    // show as one field.
    var overrides by remember(data.tierOfferings) {
        mutableStateOf(
            data.tierOfferings.associate { offering -> offering.tierId to offering.offeringId },
        )
    }
    // Keyed on its own value, so a new default plan id resets only this field and leaves unsaved
    // offering edits alone.
    var defaultPlanId by remember(data.defaultPlanId) { mutableStateOf(data.defaultPlanId) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimensions.spacing)
            .padding(bottom = MaterialTheme.dimensions.spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Offering id per tier, then the preselected plan id. Presets only fill the fields - Apply saves them like hand-typed values.",
            color = AppColors.slateGray,
            style = MaterialTheme.typography.bodySmall,
        )
        if (data.tierPresets.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(top = MaterialTheme.dimensions.mediumSpacing)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.largeSpacing),
            ) {
                // With fields for basic and pro, a preset naming pro and gold replaces only pro
                // and drops gold. A preset with no defaultPlanId leaves the current plan id text
                // as it is.
                data.tierPresets.forEach { preset ->
                    dogoButton(
                        text = preset.label,
                        onClick = {
                            // A preset only fills tiers that already have a field.
                            overrides = overrides + preset.offeringIdByTierId.filterKeys { it in overrides }
                            preset.defaultPlanId?.let { defaultPlanId = it }
                        },
                        style = ButtonStyle.SECONDARY,
                        iconSize = IconSize.M,
                    )
                }
            }
        }

        // Fields follow the map's insertion order, which is the order of data.tierOfferings.
        // Replacing a value with plus keeps the key in its place, so fields do not move while
        // typing.
        overrides.forEach { (tierId, offeringId) ->
            Text(
                text = tierId,
                color = AppColors.deepTeal,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(
                    top = MaterialTheme.dimensions.mediumSpacing,
                    bottom = MaterialTheme.dimensions.smallSpacing,
                ),
            )
            // Each keystroke builds a new map, so the state holder sees a new value and
            // recomposes.
            TextField(
                value = offeringId,
                onValueChange = { overrides = overrides + (tierId to it) },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        Text(
            text = "default_plan_id",
            color = AppColors.deepTeal,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.padding(
                top = MaterialTheme.dimensions.mediumSpacing,
                bottom = MaterialTheme.dimensions.smallSpacing,
            ),
        )
        TextField(
            value = defaultPlanId,
            onValueChange = { defaultPlanId = it },
            modifier = Modifier.fillMaxWidth(),
        )

        // Values go out as typed, with no trimming and no check for blank fields.
        dogoButton(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = MaterialTheme.dimensions.mediumSpacing),
            text = "Apply",
            onClick = { onSave(overrides, defaultPlanId) },
            iconSize = IconSize.M,
        )
    }
}

/**
 * Edits a coupon id and picks one style from data.welcomeOfferStyleOptions, then sends the trimmed
 * coupon id and the style to onSave. Each field is keyed on its own incoming value, so a change
 * from outside resets only that field.
 */
@Composable
private fun DebugWelcomeOfferEditor(data: SubscriptionsData, onSave: (String, String) -> Unit) {
    var couponId by remember(data.welcomeOfferCouponId) { mutableStateOf(data.welcomeOfferCouponId) }
    var plan by remember(data.welcomeOfferStyleValue) { mutableStateOf(data.welcomeOfferStyleValue) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimensions.spacing)
            .padding(top = MaterialTheme.dimensions.largeSpacing, bottom = MaterialTheme.dimensions.spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Coupon the promo dialog sells from, and the package it offers. Clear it from \"Clear debug overrides\".",
            color = AppColors.slateGray,
            style = MaterialTheme.typography.bodySmall,
        )
        if (data.welcomeOfferPresets.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(top = MaterialTheme.dimensions.mediumSpacing)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.largeSpacing),
            ) {
                // A preset overwrites both fields together. If its styleValue is not among the
                // radio options, no radio button appears selected.
                data.welcomeOfferPresets.forEach { preset ->
                    dogoButton(
                        onClick = {
                            couponId = preset.couponId
                            plan = preset.styleValue
                        },
                        text = preset.label,
                        style = ButtonStyle.SECONDARY,
                        iconSize = IconSize.M,
                    )
                }
            }
        }
        TextField(
            value = couponId,
            onValueChange = { couponId = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.dimensions.largeSpacing),
            placeholder = { Text("Coupon id") },
        )
        Column(
            modifier = Modifier.padding(vertical = MaterialTheme.dimensions.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The whole row is selectable and the RadioButton has a null onClick, so a tap
            // anywhere on the row picks the option and the button only mirrors the choice.
            data.welcomeOfferStyleOptions.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = MaterialTheme.dimensions.extraSmallSpacing)
                        .selectable(
                            selected = option == plan,
                            onClick = { plan = option },
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(
                        selected = option == plan,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = AppColors.selectedControl,
                            unselectedColor = AppColors.unselectedControl,
                        ),
                    )
                    Text(
                        text = option,
                        color = AppColors.deepTeal,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(start = MaterialTheme.dimensions.largeSpacing),
                    )
                }
            }
        }
        // Apply stays disabled while the coupon is empty or whitespace. The id is trimmed on save,
        // so " ABC " is stored as "ABC", while the style is sent unchanged.
        dogoButton(
            modifier = Modifier.align(Alignment.End),
            text = "Apply",
            onClick = { onSave(couponId.trim(), plan) },
            enabled = couponId.isNotBlank(),
            iconSize = IconSize.M,
        )
    }
}

/**
 * LaunchedEffect keyed on Unit runs resolveRefresh once when this screen enters composition, not
 * on later recompositions. The status row then reflects whatever data the caller supplies
 * afterwards.
 */
@Composable
internal fun DebugFiCollarScreen(data: FiCollarData, actions: FiCollarActions) {
    LaunchedEffect(Unit) { actions.resolveRefresh() }
    DebugSectionCard {
        // Branch order matters here. A null result is tested first, so the later checks see a
        // known value. A false result is blamed on setup when isAvailable is false, and otherwise
        // on the claim state or the offering.
        DebugInfoRow(
            label = "Offer can be shown",
            // `null` until the first resolve has finished.
            value = when {
                data.doesOfferResolve == null -> "checking\u2026"
                data.doesOfferResolve -> "yes"
                !data.isAvailable -> "no - not fully set up"
                else -> "no - the claim state or the offering says so"
            },
        )
        DebugRowDivider()
        DebugActionRow(
            "Fi claim state",
            "Forces the gift endpoint's answer. Tap to cycle. Now: ${data.claimStateOverride}",
            onClick = actions.claimStateCycle,
        )
        DebugRowDivider()
        // One action covers the three settings that the card below sets one at a time. The
        // subtitle echoes data.fiSetupOfferingId, so the target offering is visible before
        // tapping.
        DebugActionRow(
            "⚡ Set the whole Fi pilot up — one tap",
            "Turns the pilot flag on, points the Fi offering id at the live Fi offering " +
                "(\"${data.fiSetupOfferingId}\") and adds the offer to the subscription queue. " +
                "Nothing else is needed to reach the screen.",
            onClick = actions.enablePilot,
        )
    }
    DebugSectionLabel("Or set them one at a time")
    DebugSectionCard {
        DebugToggleRow(
            "Pilot enabled",
            data.isPilotEnabled,
            "android_config_fi_pilot_enabled",
            actions.pilotEnabledChange,
        )
        DebugRowDivider()
        DebugTextFieldRow(
            title = "Fi offering id",
            initialValue = data.offeringId,
            subtitle = "android_config_fi_offering_id - must name a RevenueCat offering that " +
                "carries an annual package, or the offer resolves to nothing. Production names " +
                "its own offering here, because the Fi price is the discounted bundle rather " +
                "than the standard plan; the one-tap setup above writes that same offering.",
            onSave = actions.offeringIdSave,
        )
        DebugRowDivider()
        DebugToggleRow(
            "In the subscription queue",
            data.isInSubscriptionQueue,
            "Adds or removes fi_offer in the welcome subscription screen queue",
            actions.queueSlotChange,
        )
        DebugRowDivider()
        DebugActionRow(
            "Reset cached claim state",
            "Next resolve goes back to the backend instead of the session cache",
            onClick = actions.resetState,
        )
    }
    DebugSectionCard {
        // Adds one row per PaywallVariant entry, in declaration order. A divider follows every
        // variant, so the last one is still separated from the activation row.
        PaywallVariant.entries.forEach { variant ->
            DebugActionRow("Offer screen - ${variant.name}") { actions.openOffer(variant) }
            DebugRowDivider()
        }
        DebugActionRow("Activation how-to", onClick = actions.openActivation)
    }
}

/**
 * Shows the same test ad unit toggle as the root quick settings, read here from
 * data.isTestAdUnitIdEnabled and flipped by a no-argument action. The dropdown reports the picked
 * label from adConfigTypeLabels.
 */
@Composable
internal fun DebugAdsScreen(data: AdsData, actions: AdsActions) {
    DebugSectionCard {
        DebugToggleRow("Test ad unit id", data.isTestAdUnitIdEnabled) { actions.testAdUnitToggle() }
        DebugRowDivider()
        DebugDropdownRow(
            title = "Ad config type",
            selectedLabel = data.adConfigTypeLabel,
            options = data.adConfigTypeLabels,
            onOptionSelected = actions.adConfigTypeSelected,
        )
    }
}

/**
 * The first-open-source field always starts empty rather than showing a stored value. Whatever is
 * saved goes to firstOpenSourceSave.
 */
@Composable
internal fun DebugToolsScreen(actions: ToolsActions) {
    DebugSectionCard {
        DebugActionRow("Design Library", "Component showcase", onClick = actions.evroRelClick)
        DebugRowDivider()
        DebugActionRow("Reset Streak cache", onClick = actions.resetStreakCacheClick)
    }
    DebugSectionCard {
        DebugTextFieldRow(
            title = "First open source",
            initialValue = "",
            subtitle = "Sets the FirstAppOpenSource user property",
            onSave = actions.firstOpenSourceSave,
        )
    }
}

/**
 * Each row only launches a screen through its action, and this screen holds no state.
 */
@Composable
internal fun DebugTempScreensScreen(actions: TempScreenActions) {
    DebugSectionCard {
        DebugActionRow("Avatar promo", onClick = actions.avatarPromoClick)
        DebugRowDivider()
        DebugActionRow("Dogo Wrapped memes", onClick = actions.wrappedMemesClick)
        DebugRowDivider()
        DebugActionRow("Dogo Wrapped illustrations", onClick = actions.wrappedIllustrationsClick)
        DebugRowDivider()
        DebugActionRow("Barkibu insurance benefits", onClick = actions.barkibuBenefitsClick)
    }
}

/**
 * Adds a description above DebugImageQualitySettingEditor. The current quality percent, the max
 * resolution and the two-nullable-Int onSave callback are passed through unchanged.
 */
@Composable
internal fun DebugImageUploadsScreen(
    data: ImageQualityData,
    onSave: (Int?, Int?) -> Unit,
) {
    DebugSectionCard {
        Text(
            text = "Compression for uploaded photos: calendar event attachments and walk session images.",
            color = AppColors.slateGray,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(
                start = MaterialTheme.dimensions.spacing,
                end = MaterialTheme.dimensions.spacing,
                top = MaterialTheme.dimensions.spacing,
            ),
        )
        DebugImageQualitySettingEditor(
            data.qualityPercent,
            data.maxResolution,
            onSave,
        )
    }
}

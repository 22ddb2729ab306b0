/*
 * Renders a debug screen for interruptive-ad triggers from one `AdTriggersData` snapshot and sends
 * every tap or edit out through a matching callback in `AdTriggersActions`. Data moves one way:
 * fields are formatted into rows, and this function keeps no state of its own. New values show
 * only after the caller passes in fresh data. Sections run in this order: one-tap presets, live
 * status, counter resets, then three sections titled with config keys for mode, caps and
 * per-action completion triggers.
 */
package app.dogo.com.dogo_android.debug.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import app.dogo.com.dogo_android.debug.AdsTriggerConfigStore
import app.dogo.com.dogo_android.debug.DebugMenuState

/**
 * No layout container wraps the labels and cards, so the caller's layout decides how they are
 * stacked.
 */
@Composable
fun DebugAdTriggersScreen(
    data: DebugMenuState.AdTriggersData,
    actions: DebugMenuActions.AdTriggersActions,
) {
    DebugSectionLabel("One tap")
    DebugSectionCard {
        DebugActionRow(
            "Enable completion ads",
            "Completion mode — caps and warm-ups come from Remote Config",
            actions.enableCompletionAdsClick,
        )
        DebugRowDivider()
        DebugActionRow(
            "Back to live config",
            "Drops the mode, caps and triggers overrides. Counters are kept.",
            actions.restoreLiveConfigClick,
        )
    }

    // Read-only view of whether an interruptive ad can show right now.
    DebugSectionLabel("Status — can an interruptive ad show now?")
    DebugSectionCard {
        DebugInfoRow("Ads switched on", "${data.isAdsEnabled} — ${passFailLabel(data.isAdsEnabled)}")
        DebugRowDivider()
        // `isEligible` is nullable. `null` means the audience check has no answer yet and shows
        // "checking…", which is kept apart from a false FAIL.
        DebugInfoRow(
            "In the ad audience",
            when (data.isEligible) {
                true -> "true — PASS"
                false -> "false — FAIL. Premium dog, remove-ads purchase, or ads off. See Premium override."
                null -> "checking…"
            },
        )
        DebugRowDivider()
        // A non-null blocking reason wins. Only a null reason reports room for an ad, so a reason
        // of "cooldown" shows "blocked by cooldown".
        val budgetText = data.interruptiveBlockingReason
            ?.let { "blocked by $it" }
            ?: "room for an ad — PASS"
        DebugInfoRow("Budget", budgetText)
        DebugRowDivider()
        // Each count is shown against its cap as used / max, so 2 and 3 read "2 / 3 interruptive".
        DebugInfoRow("This session", "${data.sessionAdCount} / ${data.maxAdsPerSession} interruptive")
        DebugRowDivider()
        DebugInfoRow(
            "Today",
            "${data.dailyAdCount} / ${data.maxAdsPerDay} interruptive, " +
                "${data.dailyOnDemandCount} / ${data.maxOnDemandPerDay} on-demand",
        )
        DebugRowDivider()
        // Shows the remaining cooldown over the configured total, so 12 and 30 read "12s of 30s".
        DebugInfoRow("Cooldown left", "${data.cooldownRemainingSeconds}s of ${data.cooldownSeconds}s")
        DebugRowDivider()
        DebugActionRow(
            "Refresh status",
            "Counters and cooldown are a snapshot, and re-checks the audience",
            actions.refreshClick,
        )
    }

    DebugSectionLabel("Counters")
    DebugSectionCard {
        DebugActionRow(
            "Start a new session",
            "Session count, cooldown and warm-up progress back to zero. Same as 30 min in the background.",
            actions.resetSessionClick,
        )
        DebugRowDivider()
        DebugActionRow(
            "Reset today's counts",
            "Daily interruptive and on-demand counts back to zero",
            actions.resetDailyCountsClick,
        )
    }

    DebugSectionLabel("android_config_ads_trigger_mode")
    DebugSectionCard {
        DebugDropdownRow(
            title = "Trigger mode",
            selectedLabel = data.modeKey,
            options = data.modeOptions,
            onOptionSelected = actions.modeSelected,
        )
    }

    // The suffix is added only when `hasCapsOverride` is true. Without it, the label is just the
    // config key.
    DebugSectionLabel("android_config_ads_frequency_caps${if (data.hasCapsOverride) " — overridden" else ""}")
    DebugSectionCard {
        // Each row sends its raw text together with its `AdCapType`, so `capSave` can tell which
        // cap changed. Some names don't line up: `max_rewarded_per_day` shows `maxOnDemandPerDay`
        // and saves as `MAX_ON_DEMAND_PER_DAY`.
        DebugCapRow(
            name = "max_ads_per_session",
            value = data.maxAdsPerSession,
            onValueChange = { actions.capSave(AdsTriggerConfigStore.AdCapType.MAX_ADS_PER_SESSION, it) },
        )
        DebugRowDivider()
        DebugCapRow(
            name = "max_ads_per_day",
            value = data.maxAdsPerDay,
            onValueChange = { actions.capSave(AdsTriggerConfigStore.AdCapType.MAX_ADS_PER_DAY, it) },
        )
        DebugRowDivider()
        DebugCapRow(
            name = "post_dismiss_cooldown_s",
            value = data.cooldownSeconds,
            onValueChange = { actions.capSave(AdsTriggerConfigStore.AdCapType.POST_DISMISS_COOLDOWN_SECONDS, it) },
        )
        DebugRowDivider()
        DebugCapRow(
            name = "max_rewarded_per_day",
            value = data.maxOnDemandPerDay,
            onValueChange = { actions.capSave(AdsTriggerConfigStore.AdCapType.MAX_ON_DEMAND_PER_DAY, it) },
        )
    }

    DebugSectionLabel("android_config_ads_completion_triggers${if (data.hasTriggersOverride) " — overridden" else ""}")
    DebugSectionCard {
        // A divider goes only before rows after the first, so three triggers get two dividers.
        data.triggers.forEachIndexed { index, triggerData ->
            if (index > 0) DebugRowDivider()
            // A null `completionsBeforeFirst` is shown as empty text. The edited string goes
            // unparsed, with its trigger, to `completionsBeforeFirstSave`.
            DebugTextFieldRow(
                title = triggerData.trigger.action,
                initialValue = triggerData.completionsBeforeFirst?.toString().orEmpty(),
                subtitle = "completions_before_first. Empty = no ad for this action. " +
                    "Completed this session: ${triggerData.sessionCompletionCount}",
                keyboardType = KeyboardType.Number,
                onSave = { actions.completionsBeforeFirstSave(triggerData.trigger, it) },
            )
        }
    }
}

/**
 * Shows a cap as text and passes each edit on unparsed, so non-numeric or empty input is left
 * to the save action.
 */
@Composable
private fun DebugCapRow(name: String, value: Number, onValueChange: (String) -> Unit) {
    DebugTextFieldRow(
        title = name,
        initialValue = value.toString(),
        keyboardType = KeyboardType.Number,
        onSave = onValueChange,
    )
}

/**
 * Supplies the PASS or FAIL suffix used by the "Ads switched on" status row.
 */
private fun passFailLabel(isPassing: Boolean): String = if (isPassing) "PASS" else "FAIL"

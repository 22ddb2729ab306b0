/*
 * Renders three kinds of option values (a repeat interval, a remind time and a dose unit) as one
 * line of body-large text each, using the value's resId string, DogoColors text color and vertical
 * padding from DogoMaterialTheme dimens. Each lambda is built once by composableLambdaInstance
 * with a fixed key and stored in a property of the object, so callers reuse the same instance. A
 * call first fills in change bits for the item from the Composer. It then either skips to the
 * group end or emits the text between paired trace calls.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.compose.DogoColors
import options.DoseUnit
import options.RemindTime
import options.RepeatInterval
import theme.DogoMaterialTheme

/**
 * Kotlin initializes an object's properties once, on first access to the object. The properties
 * are vars, so a reader gets whichever lambda is assigned at that moment.
 */
internal object ComposableSingletons {
    // region EventEntryDetailsFragmentKt
    var repeatIntervalItem: Function3<RepeatInterval, Composer, Int, Unit> =
        composableLambdaInstance(504084504, false) { repeatInterval: RepeatInterval, composer: Composer, i: Int ->
            var i = i
            // If bits 1–2 of i are both clear, bit 2 (4) or bit 1 (2) is set from composer.changed on
            // the item. Example: i = 0 becomes 4 or 2.
            if (i and 0b0110 == 0) {
                // composer.changed records the item in the current slot and reports whether it
                // differs from the value recorded there in the previous composition.
                i = i or if (composer.changed(repeatInterval)) 4 else 2
            }
            // 0x13 keeps bits 0, 1 and 4, and 18 means bits 1 and 4 set with bit 0 clear. Example:
            // 18 passes and takes the composer.skipToGroupEnd branch, while 20 masks to 16 and draws the row.
            if (i and 0x13 == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Each traceEventStart here is matched by traceEventEnd at the end under the same isTraceInProgress check. Keep
                // both calls paired if the body gains an early exit.
                if (isTraceInProgress()) traceEventStart(
                    504084504,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.ComposableSingletons\$EventEntryDetailsFragmentKt.lambda-1.<anonymous> (EventEntryDetailsFragment.kt:193)"
                )
                val theme = MaterialTheme
                // The theme object and its stability value are passed together into dimens, which
                // reads the padding for the current composition.
                val themeStable = MaterialTheme.`$stable`
                val modifier = Modifier.padding(
                    vertical = DogoMaterialTheme.dimens(theme, composer, themeStable).verticalPadding()
                )
                // Each option value must carry a valid string resource id in resId, because the
                // label comes only from that lookup.
                val text = stringResource(repeatInterval.resId, composer, 0)
                val style = theme.typography.bodyLarge
                // Only text, modifier, color and style are set from this code; the remaining
                // arguments are passed as zeros, nulls and false.
                Text(
                    text, modifier, DogoColors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 384, 0, 65528,
                )
                if (isTraceInProgress()) traceEventEnd()
            }
        } as Function3<RepeatInterval, Composer, Int, Unit>

    /**
     * Same steps as repeatIntervalItem, with its own key and a RemindTime item; a style change
     * here is not shared with the other two rows.
     */
    var remindTimeItem: Function3<RemindTime, Composer, Int, Unit> =
        composableLambdaInstance(-1615185149, false) { remindTime: RemindTime, composer: Composer, i: Int ->
            var i = i
            // Same change-bit filling as in repeatIntervalItem, keyed on remindTime.
            if (i and 0b0110 == 0) {
                i = i or if (composer.changed(remindTime)) 4 else 2
            }
            // Same skip test as in repeatIntervalItem: the bits must match 18 and the composer
            // must report skipping.
            if (i and 0x13 == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) traceEventStart(
                    -1615185149,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.ComposableSingletons\$EventEntryDetailsFragmentKt.lambda-2.<anonymous> (EventEntryDetailsFragment.kt:219)"
                )
                val theme = MaterialTheme
                val themeStable = MaterialTheme.`$stable`
                val modifier = Modifier.padding(
                    vertical = DogoMaterialTheme.dimens(theme, composer, themeStable).verticalPadding()
                )
                val text = stringResource(remindTime.resId, composer, 0)
                val style = theme.typography.bodyLarge
                Text(
                    text, modifier, DogoColors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 384, 0, 65528,
                )
                if (isTraceInProgress()) traceEventEnd()
            }
        } as Function3<RemindTime, Composer, Int, Unit>

    /**
     * Same steps as repeatIntervalItem, with its own key and a DoseUnit item, so each of the three
     * rows is edited separately.
     */
    var doseUnitItem: Function3<DoseUnit, Composer, Int, Unit> =
        composableLambdaInstance(1740708971, false) { doseUnit: DoseUnit, composer: Composer, i: Int ->
            var i = i
            if (i and 0b0110 == 0) {
                i = i or if (composer.changed(doseUnit)) 4 else 2
            }
            if (i and 0x13 == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) traceEventStart(
                    1740708971,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.ComposableSingletons\$EventEntryDetailsFragmentKt.lambda-3.<anonymous> (EventEntryDetailsFragment.kt:282)"
                )
                val theme = MaterialTheme
                val themeStable = MaterialTheme.`$stable`
                val modifier = Modifier.padding(
                    vertical = DogoMaterialTheme.dimens(theme, composer, themeStable).verticalPadding()
                )
                val text = stringResource(doseUnit.resId, composer, 0)
                val style = theme.typography.bodyLarge
                Text(
                    text, modifier, DogoColors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 384, 0, 65528,
                )
                if (isTraceInProgress()) traceEventEnd()
            }
        } as Function3<DoseUnit, Composer, Int, Unit>
    // endregion EventEntryDetailsFragmentKt
}

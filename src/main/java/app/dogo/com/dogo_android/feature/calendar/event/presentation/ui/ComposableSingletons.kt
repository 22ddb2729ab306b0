package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui

import Cc.J_2
import Pc.p_2
import T.h_2
import androidx.compose.foundation.layout.f0_2
import androidx.compose.material3.n0_2
import androidx.compose.material3.n1_2
import androidx.compose.runtime.internal.d_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.l_2
import app.dogo.com.dogo_android.compose.DogoColors
import options.DoseUnit
import options.RemindTime
import options.RepeatInterval
import theme.DogoMaterialTheme

/**
 * The three lambdas below share the same padding, colour and style and differ only in item type
 * and resId. Keep them in step so the lists render alike.
 */
internal object ComposableSingletons {
    // region EventEntryDetailsFragmentKt
    var repeatIntervalItem: p_2<RepeatInterval, k_2, Int, J_2> =
        d_2.c(504084504, false) { repeatInterval: RepeatInterval, composer: k_2, i: Int ->
            var i = i
            // If bits 1–2 of i are both clear, bit 2 (4) or bit 1 (2) is set from composer.T on
            // the item. Example: i = 0 becomes 4 or 2.
            if (i and 0b0110 == 0) {
                i = i or if (composer.T(repeatInterval)) 4 else 2
            }
            // 0x13 keeps bits 0, 1 and 4, and 18 means bits 1 and 4 set with bit 0 clear. Example:
            // 18 passes and takes the composer.K branch, while 20 masks to 16 and draws the row.
            if (i and 0x13 == 18 && composer.i()) {
                composer.K()
            } else {
                // Each n_2.U here is matched by n_2.T at the end under the same n_2.M check. Keep
                // both calls paired if the body gains an early exit.
                if (n_2.M()) n_2.U(
                    504084504,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.ComposableSingletons\$EventEntryDetailsFragmentKt.lambda-1.<anonymous> (EventEntryDetailsFragment.kt:193)"
                )
                val theme = n0_2.a
                val themeStable = n0_2.b
                // Vertical padding comes from the theme dimens, so rows follow theme spacing
                // rather than a fixed value.
                val modifier = f0_2.k(
                    l_2.a_5, 0f, DogoMaterialTheme.dimens(theme, composer, themeStable).verticalPadding(), 1, null
                )
                // The row text comes only from the item's resId, so every RepeatInterval,
                // RemindTime and DoseUnit value needs a valid string resource.
                val text = h_2.c(repeatInterval.resId, composer, 0)
                val style = theme.c(composer, themeStable).a()
                n1_2.b(
                    text, modifier, DogoColors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 384, 0, 65528,
                )
                if (n_2.M()) n_2.T()
            }
        } as p_2<RepeatInterval, k_2, Int, J_2>

    var remindTimeItem: p_2<RemindTime, k_2, Int, J_2> =
        d_2.c(-1615185149, false) { remindTime: RemindTime, composer: k_2, i: Int ->
            var i = i
            if (i and 0b0110 == 0) {
                i = i or if (composer.T(remindTime)) 4 else 2
            }
            if (i and 0x13 == 18 && composer.i()) {
                composer.K()
            } else {
                if (n_2.M()) n_2.U(
                    -1615185149,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.ComposableSingletons\$EventEntryDetailsFragmentKt.lambda-2.<anonymous> (EventEntryDetailsFragment.kt:219)"
                )
                val theme = n0_2.a
                val themeStable = n0_2.b
                val modifier = f0_2.k(
                    l_2.a_5, 0f, DogoMaterialTheme.dimens(theme, composer, themeStable).verticalPadding(), 1, null
                )
                val text = h_2.c(remindTime.resId, composer, 0)
                val style = theme.c(composer, themeStable).a()
                n1_2.b(
                    text, modifier, DogoColors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 384, 0, 65528,
                )
                if (n_2.M()) n_2.T()
            }
        } as p_2<RemindTime, k_2, Int, J_2>

    var doseUnitItem: p_2<DoseUnit, k_2, Int, J_2> =
        d_2.c(1740708971, false) { doseUnit: DoseUnit, composer: k_2, i: Int ->
            var i = i
            if (i and 0b0110 == 0) {
                i = i or if (composer.T(doseUnit)) 4 else 2
            }
            if (i and 0x13 == 18 && composer.i()) {
                composer.K()
            } else {
                if (n_2.M()) n_2.U(
                    1740708971,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.ComposableSingletons\$EventEntryDetailsFragmentKt.lambda-3.<anonymous> (EventEntryDetailsFragment.kt:282)"
                )
                val theme = n0_2.a
                val themeStable = n0_2.b
                val modifier = f0_2.k(
                    l_2.a_5, 0f, DogoMaterialTheme.dimens(theme, composer, themeStable).verticalPadding(), 1, null
                )
                val text = h_2.c(doseUnit.resId, composer, 0)
                val style = theme.c(composer, themeStable).a()
                n1_2.b(
                    text, modifier, DogoColors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 384, 0, 65528,
                )
                if (n_2.M()) n_2.T()
            }
        } as p_2<DoseUnit, k_2, Int, J_2>
    // endregion EventEntryDetailsFragmentKt
}

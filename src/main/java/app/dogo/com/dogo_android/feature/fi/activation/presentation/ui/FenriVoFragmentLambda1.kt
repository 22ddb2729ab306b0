package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.DogoColors
import app.resources.ColorDrawableRes
import app.resources.ResourceIds
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object FenriVoFragmentLambda1 :
    (Composer, Int) -> Unit {
    override fun invoke(it: Composer, i: Int) {
        // Only bits 0 and 1 of i are tested. For example, i = 6 gives 6 and 3 = 2, so when it.skipping
        // is also true only it.skipToGroupEnd() runs and no icon is drawn.
        if ((i and 3) == 2 && it.skipping) {
            it.skipToGroupEnd()
        } else {
            // traceEventStart here and traceEventEnd below sit behind the same isTraceInProgress() check, so they are called as
            // a pair.
            if (isTraceInProgress()) {
                traceEventStart(
                    860203137,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.fi.activation.presentation.ui.ComposableSingletons\$FenriVoFragmentKt.lambda-1.<anonymous> (FenriVoFragment.kt:80)",
                )
            }
            val painter =
                painterResource(
                    ColorDrawableRes.activationIcon,
                    it,
                    0,
                )
            val tint = DogoColors.iconTint()
            Icon(
                painter,
                stringResource(
                    ResourceIds.activationIconDescription,
                    it,
                    0,
                ),
                null,
                tint,
                it,
                3072,
                4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.DogoTextStyles
import app.resources.ResourceIds
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object FenriVoScreenContentLambda1 :
    (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        textButton: RowScope,
        it: Composer,
        i: Int,
    ) {
        // With the extra RowScope argument, the mask is 0x11 rather than 3. For example, i = 16 gives
        // 16 and 17 = 16, so if it.skipping is true only it.skipToGroupEnd() runs.
        if ((i and 0x11) == 16 && it.skipping) {
            it.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    570534590,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.fi.activation.presentation.ui.ComposableSingletons\$FenriVoScreenContentKt.lambda-1.<anonymous> (FenriVoScreenContent.kt:275)",
                )
            }
            val text =
                stringResource(
                    ResourceIds.textButtonLabel,
                    it,
                    0,
                )
            // The style comes from MaterialTheme and passes through DogoTextStyles.toAppStyle. The color is
            // passed separately from DogoColors.textButtonColor, so it is not taken from this
            // style.
            val style =
                DogoTextStyles.toAppStyle(
                    MaterialTheme.typography.bodyMedium,
                )
            Text(
                text,
                null,
                DogoColors.textButtonColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                it,
                384,
                0,
                65530,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

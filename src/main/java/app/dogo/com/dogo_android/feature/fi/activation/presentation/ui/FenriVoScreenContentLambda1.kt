package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import T.h_2
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.DogoTextStyles
import app.resources.ResourceIds
import androidx.compose.foundation.layout.s0_2
import androidx.compose.material3.n0_2
import androidx.compose.material3.n1_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.n_2

internal object FenriVoScreenContentLambda1 :
    (s0_2, k_2, Int) -> Unit {
    override fun invoke(
        textButton: s0_2,
        it: k_2,
        i: Int,
    ) {
        // With the extra s0_2 argument, the mask is 0x11 rather than 3. For example, i = 16 gives
        // 16 and 17 = 16, so if it.i() is true only it.K() runs.
        if ((i and 0x11) == 16 && it.i()) {
            it.K()
        } else {
            if (n_2.M()) {
                n_2.U(
                    570534590,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.fi.activation.presentation.ui.ComposableSingletons\$FenriVoScreenContentKt.lambda-1.<anonymous> (FenriVoScreenContent.kt:275)",
                )
            }
            val text =
                h_2.c(
                    ResourceIds.textButtonLabel,
                    it,
                    0,
                )
            // The style comes from n0_2 and passes through DogoTextStyles.toAppStyle. The color is
            // passed separately from DogoColors.textButtonColor, so it is not taken from this
            // style.
            val style =
                DogoTextStyles.toAppStyle(
                    n0_2.a.c(it, n0_2.b).b(),
                )
            n1_2.b(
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
            if (n_2.M()) {
                n_2.T()
            }
        }
    }
}

package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import T.d_2
import T.h_2
import app.dogo.com.dogo_android.compose.DogoColors
import app.resources.ColorDrawableRes
import app.resources.ResourceIds
import androidx.compose.material3.i0_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.n_2

internal object FenriVoFragmentLambda1 :
    (k_2, Int) -> Unit {
    override fun invoke(it: k_2, i: Int) {
        // Only bits 0 and 1 of i are tested. For example, i = 6 gives 6 and 3 = 2, so when it.i()
        // is also true only it.K() runs and no icon is drawn.
        if ((i and 3) == 2 && it.i()) {
            it.K()
        } else {
            // n_2.U here and n_2.T below sit behind the same n_2.M() check, so they are called as
            // a pair.
            if (n_2.M()) {
                n_2.U(
                    860203137,
                    i,
                    -1,
                    "app.dogo.com.dogo_android.feature.fi.activation.presentation.ui.ComposableSingletons\$FenriVoFragmentKt.lambda-1.<anonymous> (FenriVoFragment.kt:80)",
                )
            }
            val painter =
                d_2.c(
                    ColorDrawableRes.activationIcon,
                    it,
                    0,
                )
            val tint = DogoColors.iconTint()
            i0_2.a(
                painter,
                h_2.c(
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
            if (n_2.M()) {
                n_2.T()
            }
        }
    }
}

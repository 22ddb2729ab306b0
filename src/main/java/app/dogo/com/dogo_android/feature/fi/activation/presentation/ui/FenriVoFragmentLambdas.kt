package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.runtime.internal.d_2
import androidx.compose.runtime.k_2

@Suppress("UNCHECKED_CAST")
object FenriVoFragmentLambdas {
    /**
     * 860203137 equals the number FenriVoFragmentLambda1 passes to n_2.U, so change both
     * together.
     */
    val lambda1: (k_2, Int) -> Unit =
        d_2.c(860203137, false, FenriVoFragmentLambda1) as (k_2, Int) -> Unit
}

package app.dogo.com.dogo_android.feature.fi.activation.presentation.ui

import androidx.compose.foundation.layout.s0_2
import androidx.compose.runtime.internal.d_2
import androidx.compose.runtime.k_2

@Suppress("UNCHECKED_CAST")
object FenriVoScreenContentLambdas {
    /**
     * Each key here equals the number its object passes to n_2.U, for example 570534590 for
     * FenriVoScreenContentLambda1.
     */
    val textButtonContent: (s0_2, k_2, Int) -> Unit =
        d_2.c(570534590, false, FenriVoScreenContentLambda1) as (s0_2, k_2, Int) -> Unit
    /**
     * lambda2 through lambda6 differ only in the QuizView each one builds.
     */
    val lambda2: (k_2, Int) -> Unit =
        d_2.c(1081163263, false, FenriVoScreenContentLambda2) as (k_2, Int) -> Unit
    val lambda3: (k_2, Int) -> Unit =
        d_2.c(-792026226, false, FenriVoScreenContentLambda3) as (k_2, Int) -> Unit
    val lambda4: (k_2, Int) -> Unit =
        d_2.c(197815722, false, FenriVoScreenContentLambda4) as (k_2, Int) -> Unit
    val lambda5: (k_2, Int) -> Unit =
        d_2.c(-1698409066, false, FenriVoScreenContentLambda5) as (k_2, Int) -> Unit
    val lambda6: (k_2, Int) -> Unit =
        d_2.c(-938156345, false, FenriVoScreenContentLambda6) as (k_2, Int) -> Unit
}

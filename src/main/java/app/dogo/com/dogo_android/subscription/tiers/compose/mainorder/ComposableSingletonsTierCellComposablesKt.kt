/*
 * Holds a single reusable composable lambda under a fixed key, created with tracking off; its body
 * draws nothing.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsTierCellComposablesKt {
    /**
     * Passing this as content leaves that slot empty.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -2115165228,
        tracked = false,
        block = { it: Composer, changed: Int ->
            // Empty content
        }
    ) as Function2<Composer, Int, Unit>
}

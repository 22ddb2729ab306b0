/*
 * Holds one empty column-scoped composable lambda, which emits nothing when invoked.
 */
package insurance.benefits

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Suppress("UnusedReceiverParameter", "unused")
object ComposableSingletonsInsuranceCoverage {

    @JvmField
    val `lambda-1`: @Composable ColumnScope.() -> Unit = @Composable {
    }
}

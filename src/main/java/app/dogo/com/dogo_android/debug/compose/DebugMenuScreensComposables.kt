/*
 * Holds fixed text composables for debug menu screens: two button labels and two plain labels.
 */
package app.dogo.com.dogo_android.debug.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object DebugMenuScreensComposables {
    /**
     * The RowScope receiver fits content slots typed as RowScope lambdas, such as button content.
     */
    val clearButton: @Composable RowScope.() -> Unit = { Text("Clear") }
    val cancelButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val overridesInUse: @Composable () -> Unit = { Text("Debug overrides in use") }
    val couponId: @Composable () -> Unit = { Text("Coupon id") }
}

/*
 * Holds a row-scoped composable that shows the insurance plans button label as centered text in
 * the shared button text style.
 */
package insurance.benefits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.resources.ResourceIds2

@Suppress("UnusedReceiverParameter", "unused")
object ComposableSingletonsInsurancePlans {

    @JvmField
    val `lambda-1`: @Composable (RowScope.() -> Unit) = @Composable {
        // The label is resolved through stringResource, so it follows the current locale.
        Text(
            text = stringResource(ResourceIds2.insurancePlansButtonLabel),
            style = AppTextStyles.button,
            textAlign = TextAlign.Center,
        )
    }
}

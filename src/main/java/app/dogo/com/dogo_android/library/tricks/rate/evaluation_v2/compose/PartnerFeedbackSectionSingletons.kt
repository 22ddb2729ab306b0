/*
 * Holds one composable lambda that shows the partner feedback section string, kept in an object so
 * the same instance is reused.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import resources.ResourceIds

internal object PartnerFeedbackSectionSingletons {
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(ResourceIds.partner_feedback_section_text))
    }
}

/*
 * Draws a catalog title with at most one line of body text below it.
 */
package g4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight

/** Title and an optional body text above the catalog lists. */
@Composable
fun CategoryHeader(
    title: String,
    subtitle: String? = null,
    description: String? = null,
) {
    // spacedBy puts 8 dp only between children, so a header with no body text has no gap under the
    // title.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.headlineMedium.withHeavierFontWeight(),
            color = AppColors.midBlue,
        )
        (subtitle ?: description)?.takeIf { it.isNotEmpty() }?.let {
            // subtitle takes precedence over description and is drawn only when non-empty. An
            // empty subtitle therefore hides the line even when a description is set.
            Text(text = it, style = MaterialTheme.typography.bodyMedium, color = AppColors.midBlue)
        }
    }
}

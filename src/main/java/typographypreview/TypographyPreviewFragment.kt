/*
 * Shows every text style of AppTextStyles.typography as a scrolling list, each name drawn in the
 * style it names. onCreateView returns a ComposeView whose content is built on the spot. That
 * content is wrapped in MaterialTheme with no arguments, so colours come from the default Material
 * scheme while the text styles come from the app typography.
 */
package typographypreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.compose.AppTextStyles
import androidx.compose.material3.MaterialTheme

/**
 * Design library page listing each text style of the app typography, in its own style.
 */
class TypographyPreviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                MaterialTheme {
                    val t = AppTextStyles.typography
                    // The names are hand-written strings paired with their styles. A style added
                    // to the typography appears here only once a pair is added, and a mistyped
                    // name labels the wrong style. The order runs display, headline, title, body,
                    // label, each from large to small.
                    val styles = listOf(
                        "displayLarge" to t.displayLarge, "displayMedium" to t.displayMedium,
                        "displaySmall" to t.displaySmall, "headlineLarge" to t.headlineLarge,
                        "headlineMedium" to t.headlineMedium, "headlineSmall" to t.headlineSmall,
                        "titleLarge" to t.titleLarge, "titleMedium" to t.titleMedium, "titleSmall" to t.titleSmall,
                        "bodyLarge" to t.bodyLarge, "bodyMedium" to t.bodyMedium, "bodySmall" to t.bodySmall,
                        "labelLarge" to t.labelLarge, "labelMedium" to t.labelMedium, "labelSmall" to t.labelSmall,
                    )
                    // verticalScroll comes before padding, so the 16.dp padding lies inside the
                    // scrolled content and moves with the text.
                    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                        styles.forEach { (name, style) -> Text(name, style = style, modifier = Modifier.padding(vertical = 4.dp)) }
                    }
                }
            }
        }
}

package evrorel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.debug.evrorel.buttons.ButtonPreviewScreen
import app.dogo.com.dogo_android.debug.evrorel.buttons.compose.ButtonComposePreviewScreen
import app.dogo.com.dogo_android.debug.evrorel.colors.ColorsPreviewScreen
import app.dogo.com.dogo_android.debug.evrorel.theme.ThemePreviewScreen
import app.dogo.com.dogo_android.debug.evrorel.typography.TypographyPreviewScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigate
import app.dogo.com.dogo_android.util.navigation.AppScreen

/**
 * Entry list of the design library (EvroRelMenuScreen): one row per preview screen.
 */
class EvroRelPreviewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                MaterialTheme {
                    Column {
                        ENTRIES.forEach { (title, screen) ->
                            Text(
                                text = title,
                                style = MaterialTheme.typography.titleMedium,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { activity?.navigate(screen()) }
                                    .padding(16.dp),
                            )
                            HorizontalDivider()
                        }
                    }
                }
            }
        }

    private companion object {
        val ENTRIES: List<Pair<String, () -> AppScreen>> = listOf(
            "Buttons" to { ButtonPreviewScreen() },
            "Buttons (Compose)" to { ButtonComposePreviewScreen() },
            "Colors" to { ColorsPreviewScreen() },
            "Theme" to { ThemePreviewScreen() },
            "Typography" to { TypographyPreviewScreen() },
        )
    }
}

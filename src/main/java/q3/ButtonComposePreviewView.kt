package q3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.DogoButton
import app.dogo.com.dogo_android.compose.toolbars.NavigationIcons

/**
 * The design library's page of Compose buttons: every [ButtonStyle] as enabled, disabled and
 * loading, under a top bar whose back icon calls [onNavigationClick].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ButtonComposePreviewView(onNavigationClick: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Buttons") },
                navigationIcon = { NavigationIcons.BackIconButton(onNavigationClick) },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            ButtonStyle.entries.forEach { style ->
                Text(style.name)
                DogoButton(modifier = Modifier.fillMaxWidth(), text = style.name, style = style)
                DogoButton(modifier = Modifier.fillMaxWidth(), text = "${style.name} disabled", enabled = false, style = style)
                DogoButton(modifier = Modifier.fillMaxWidth(), text = style.name, isLoading = true, style = style)
            }
        }
    }
}

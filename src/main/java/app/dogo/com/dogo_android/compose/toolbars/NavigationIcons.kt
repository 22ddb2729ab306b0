/*
 * Back and close buttons for top bars. Each takes a nullable click handler and emits nothing when
 * the handler is null, so a caller can pass an optional handler straight through and the bar then
 * has no navigation icon.
 */
package app.dogo.com.dogo_android.compose.toolbars

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The navigation icons of the top bars; with a null click handler none is shown. */
object NavigationIcons {
    @Composable
    fun IconButton(onClick: (() -> Unit)?, tint: Color = Color.Unspecified) {
        // A null handler skips the whole button, so no empty touch target is left in the bar.
        onClick?.let {
            androidx.compose.material3.IconButton(onClick = it) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = tint)
            }
        }
    }

    @Composable
    fun BackIconButton(onBackClick: (() -> Unit)?) = IconButton(onBackClick)

    @Composable
    fun CloseIconButton(onClick: (() -> Unit)?) {
        onClick?.let {
            androidx.compose.material3.IconButton(onClick = it) {
                // Unlike the back arrow, the close icon takes no tint and uses the Icon's default
                // colour.
                Icon(Icons.Filled.Close, contentDescription = "Close")
            }
        }
    }
}

/** Top bar icons by what they do. */
object TopBarIcons {
    @Composable
    fun CloseIcon(onClick: () -> Unit) = NavigationIcons.CloseIconButton(onClick)
}

object AppTopBarDefaults {
    @Composable
    fun simpleBackButton(onBackClick: () -> Unit) = NavigationIcons.BackIconButton(onBackClick)
}

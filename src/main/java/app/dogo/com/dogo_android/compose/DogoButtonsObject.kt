/*
 * Groups the yellow buttons under `DogoButtons`. Each member calls the top-level composable by its
 * full name, so the call does not resolve back to the member itself.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** The yellow buttons of [DogoButtons.kt] under one name. */
object DogoButtons {
    @Composable
    fun YellowFab(modifier: Modifier = Modifier, text: String, icon: Int, onClick: () -> Unit = {}) =
        app.dogo.com.dogo_android.compose.YellowFab(modifier = modifier, text = text, icon = icon, onClick = onClick)

    @Composable
    fun SimpleYellowButton(modifier: Modifier = Modifier, text: String, painter: Painter? = null, onClick: () -> Unit = {}) =
        app.dogo.com.dogo_android.compose.SimpleYellowButton(modifier = modifier, label = text, icon = painter, onClick = onClick)
}

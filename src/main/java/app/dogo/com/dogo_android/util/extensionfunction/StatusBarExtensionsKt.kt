package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Paints the status bar with the colour [colorRes]; [lightStatusBar] gives it dark icons for a
 * light colour. A 0 resource (an unresolved theme attribute) leaves the colour as it is.
 */
fun Activity.applyStatusBarColor(@ColorRes colorRes: Int, lightStatusBar: Boolean) {
    if (colorRes != 0) window.statusBarColor = ContextCompat.getColor(this, colorRes)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
}

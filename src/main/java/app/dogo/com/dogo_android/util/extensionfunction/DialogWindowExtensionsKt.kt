package app.dogo.com.dogo_android.util.extensionfunction

import android.view.ViewGroup
import android.view.Window

/**
 * A dialog's window fills the screen.
 */
fun Window.setFullscreenWindow() {
    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

package app.dogo.com.dogo_android.util.extensionfunction

import android.view.Window
import app.dogo.resources.R

/** Gives a dialog's window the app's dialog background, as the app's other dialogs set it. */
fun Window.configureWindow() {
    setBackgroundDrawableResource(R.drawable.dialog_background)
}

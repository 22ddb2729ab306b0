package app.dogo.com.dogo_android.util.extensionfunction

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

/**
 * Readies a dialog's window for a layout that draws its own card: no title bar and a transparent
 * background. The title feature can only be dropped before content is set.
 */
fun Window.configureDialogWindow() {
    requestFeature(Window.FEATURE_NO_TITLE)
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

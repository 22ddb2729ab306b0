package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.view.View

/**
 * Pads the activity's content by the status bar inset plus [extraTop] and by the navigation bar
 * inset plus [extraBottom], and hands the two paddings to [onInsets] on each inset dispatch.
 */
fun Activity.handleWindowInsets(extraTop: Int, extraBottom: Int, onInsets: (top: Int, bottom: Int) -> Unit) {
    val content = findViewById<View>(android.R.id.content) ?: return
    content.setOnApplyWindowInsetsListener { view, insets ->
        val top = getStatusBarTopInset(insets) + extraTop
        val bottom = getNavigationBarBottomInset(insets) + extraBottom
        view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
        onInsets(top, bottom)
        insets
    }
    content.requestApplyInsets()
}

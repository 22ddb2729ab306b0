package app.dogo.com.dogo_android.util.extensionfunction

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

/**
 * Pads the bottom of the view by the navigation bar inset.
 */
fun View.applyBottomInsetPadding() {
    setOnApplyWindowInsetsListener { view, insets ->
        val bottomInset = getNavigationBarBottomInset(insets)
        // Replaces the bottom padding instead of adding to it, so repeated inset dispatches give
        // the same result.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
        // Returned unconsumed, so child views still receive the insets.
        insets
    }
}

fun View.applyTopInsetMargin() {
    // Margin before any inset was applied, taken on the first dispatch.
    var initialTopMargin: Int? = null
    setOnApplyWindowInsetsListener { view, insets ->
        val topInset = getStatusBarTopInset(insets)
        // Throws ClassCastException unless the view's layout params are MarginLayoutParams.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val baseTopMargin = initialTopMargin ?: params.topMargin.also { initialTopMargin = it }
        params.topMargin = (baseTopMargin + topInset)
        view.layoutParams = params
        insets
    }
}

/**
 * Helper function to get the bottom inset for compatibility across different Android versions
 */
fun getNavigationBarBottomInset(insets: WindowInsets): Int {
    // getInsetsIgnoringVisibility keeps the value while the bar is hidden, matching the stable
    // inset used below API 30.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // For Android 11+ (API 30+)
        insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom
    } else {
        // For older Android versions
        @Suppress("DEPRECATION")
        insets.stableInsetBottom
    }
}

fun getStatusBarTopInset(insets: WindowInsets): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // For Android 11+ (API 30+)
        insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).top
    } else {
        // For older Android versions
        @Suppress("DEPRECATION")
        insets.stableInsetTop
    }
}

package com.kustomer.ui.utils.extensions

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.kustomer.ui.ResourceIds
import java.util.Date
import java.util.Locale

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.remove() {
    visibility = View.GONE
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.forceShowKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Draws the view behind the system bars: the status bar area gets [statusBarColor] and the view is
 * padded by the bar insets (the bottom one only when [padBottom]).
 */
fun View.applyEdgeToEdge(@ColorRes statusBarColor: Int, padBottom: Boolean = true) {
    setBackgroundColor(ContextCompat.getColor(context, statusBarColor))
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = bars.top, bottom = if (padBottom) bars.bottom else view.paddingBottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/** Ends the text with an ellipsis once it runs past the lines the view allows. */
fun TextView.ellipsizeSpannableTextView() {
    ellipsize = TextUtils.TruncateAt.END
    post {
        val layout = layout ?: return@post
        if (maxLines in 1 until layout.lineCount) {
            val end = layout.getLineEnd(maxLines - 1)
            if (end in 1 until text.length) {
                text = TextUtils.concat(text.subSequence(0, (end - 1).coerceAtLeast(0)), "\u2026")
            }
        }
    }
}

/** "Just now" within a minute, else the time relative to now. */
fun Long.asMessageTimestampText(context: Context): String {
    val now = Date().time
    return if (now - this < DateUtils.MINUTE_IN_MILLIS) {
        context.getString(ResourceIds.string.kus_just_now)
    } else {
        DateUtils.getRelativeTimeSpanString(this, now, DateUtils.MINUTE_IN_MILLIS).toString()
    }
}

/** The BCP-47 tag of this locale, with the legacy language codes normalised. */
fun Locale.toNormalizedLangTag(): String = toLanguageTag()

/*
 * A red oval TextView badge. setCount writes the count itself up to 99 and "99+" above it, so 100
 * shows "99+". Zero and negative counts are written unchanged.
 */
package com.kustomer.ui.ui.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A round badge with the number of unread messages ("99+" above 99). */
class KusUnreadCountBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
    }

    fun setCount(count: Int) {
        text = if (count > 99) "99+" else count.toString()
    }
}

/*
 * Draws a dark gray circle with white initials and an image view stacked on top. setAvatarView
 * always writes the initials first. It then either loads the url through Glide, circle-cropped
 * into the image so it covers the text, or clears the image so the initials show.
 */
package com.kustomer.ui.ui.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** A round avatar: the picture at the given url, or the initials of the name. */
class KusAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val initials = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.DKGRAY)
        }
        addView(initials, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the initials, so a loaded picture draws over them.
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setInitials(name: String) {
        // Splits on single spaces, drops blank pieces and keeps the uppercased first letter of at
        // most two words: "mary ann smith" gives "MA", and an empty name gives an empty string.
        initials.text = name.split(" ").filter { it.isNotBlank() }.take(2)
            .joinToString("") { it.first().uppercase() }
        // Clearing the image lets the initials show until a new picture arrives.
        image.setImageDrawable(null)
    }

    fun setAvatarView(name: String?, avatarUrl: String?) {
        setInitials(name.orEmpty())
        if (!avatarUrl.isNullOrBlank()) {
            Glide.with(this).load(avatarUrl).apply(RequestOptions.circleCropTransform()).into(image)
        } else {
            // Clearing through Glide also cancels a pending load, so an earlier avatar cannot
            // appear in a recycled row after the name changed.
            Glide.with(this).clear(image)
        }
    }
}

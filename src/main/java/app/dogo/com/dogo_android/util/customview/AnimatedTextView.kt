package app.dogo.com.dogo_android.util.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that fades its text in when the text changes.
 */
class AnimatedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (isAttachedToWindow) {
            alpha = 0f
            animate().alpha(1f).setDuration(FADE_MS).start()
        }
    }

    private companion object {
        const val FADE_MS = 300L
    }
}

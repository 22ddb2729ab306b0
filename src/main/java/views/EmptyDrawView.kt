/*
 * A DrawView variant with an empty dispatchDraw override.
 */
package views

import android.content.Context
import android.graphics.Canvas

class EmptyDrawView(context: Context): DrawView(context) {
    // Children are never drawn.
    override fun dispatchDraw(canvas: Canvas) {
    }
}

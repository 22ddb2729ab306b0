package views

import android.content.Context
import android.widget.FrameLayout

/** A plain view group that subclasses change the drawing of. */
open class DrawView(context: Context) : FrameLayout(context)

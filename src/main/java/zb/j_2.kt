package zb

import android.content.Context

/** The context that the app's push handler works in. */
class j_2(context: Context) {
    val context: Context = context.applicationContext
}

package app.dogo.com.dogo_android.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The view bindings' Glide entry point: hands on to Glide's request manager for the context. */
object GlideRequests {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}

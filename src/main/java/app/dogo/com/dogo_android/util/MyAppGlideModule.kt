/*
 * Configures Glide's disk cache and offers two helpers that load an image into an ImageView,
 * cropped to a circle, with a spinning progress drawable shown until the image arrives. The local
 * loader keys each request on the file's modification time, so a file rewritten at the same Uri is
 * loaded again instead of being served from the cache.
 */
package app.dogo.com.dogo_android.util

import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.request.RequestOptions
import app.dogo.resources.ColorRes
import java.io.File
import java.net.URI
import java.net.URISyntaxException

class MyAppGlideModule: com.bumptech.glide.module.AppGlideModule() {
    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        // The Long product avoids Int overflow.
        val diskCacheSizeBytes = 1024 * 1024 * 150L // 150 MB
        // InternalCacheDiskCacheFactory keeps this cache in the app's internal cache directory,
        // capped at the size above.
        builder.setDiskCache(com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, diskCacheSizeBytes))
    }


    companion object{

        /**
         * Each call builds a new drawable that is already spinning; stroke width and radius are in
         * pixels.
         */
        fun createLoadingDrawable(context: Context): CircularProgressDrawable {
            return CircularProgressDrawable(context).apply {
                strokeWidth = 5f
                setColorFilter(context.getColor(ColorRes.loadingIndicator), PorterDuff.Mode.SRC)
                centerRadius = 30f
                start()
            }
        }


        fun loadLocal(imageLocation: Uri, imageView: ImageView) {
            // A Uri that can't be parsed as a java.net.URI gives null here, and the signature
            // below then falls back to 0.
            val file = try {
                File(URI(""+imageLocation))
            } catch (e: URISyntaxException) {
                e.printStackTrace()
                null
            }

            // Glide loads from the original Uri; the File is read only for its timestamp.
            com.bumptech.glide.Glide
                .with(imageView.context)
                .load(imageLocation)
                .placeholder(createLoadingDrawable(imageView.context))
            .signature(com.bumptech.glide.signature.ObjectKey(file?.lastModified() ?: 0L))
            .apply(RequestOptions.circleCropTransform())
            .into(imageView)

        }
        fun loadUrl(imageUrl: String, imageView: ImageView) {
            com.bumptech.glide.Glide
                .with(imageView.context)
                .load(imageUrl)
                .placeholder(createLoadingDrawable(imageView.context))
                .apply(RequestOptions.circleCropTransform())
            .into(imageView)
        }
    }
}

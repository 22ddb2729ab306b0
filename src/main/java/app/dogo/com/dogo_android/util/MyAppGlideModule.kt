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

class MyAppGlideModule: w7.a_2() {
    override fun b(
        context: Context,
        builder: GlideBuilder
    ) {
        // The Long product avoids Int overflow. At 157,286,400 bytes it fits in an Int, so toInt
        // loses nothing.
        val diskCacheSizeBytes = 1024 * 1024 * 150L // 150 MB
        builder.b(l7.f_2(context, diskCacheSizeBytes.toInt() ))
    }


    companion object{

        /**
         * Each call builds a new, already-started drawable, one per image load.
         */
        fun createLoadingDrawable(context: Context): CircularProgressDrawable {
            return CircularProgressDrawable(context).apply {
                l(5f)
                setColorFilter(context.getColor(ColorRes.loadingIndicator), PorterDuff.Mode.SRC)
                f(30f)
                start()
            }
        }


        fun loadLocal(imageLocation: Uri, imageView: ImageView) {
            // An unparseable location leaves file null. The error is printed and loading still
            // goes on with the Uri.
            val file = try {
                File(URI(""+imageLocation))
            } catch (e: URISyntaxException) {
                e.printStackTrace()
                null
            }

            // Falls back to 0 when the path could not be parsed; lastModified also gives 0 for a
            // missing file.
            SplashViewModel
                .a(imageView.context)
                .J(imageLocation)
                .h0(createLoadingDrawable(imageView.context))
            .r0(A7.d_2(file?.lastModified() ?: 0L))
            .a(RequestOptions.B0())
            .M0(imageView)

        }
        fun loadUrl(imageUrl: String, imageView: ImageView) {
            SplashViewModel
                .a(imageView.context)
                .w(imageUrl)
                .h0(createLoadingDrawable(imageView.context))
                .a(RequestOptions.B0())
            .M0(imageView)
        }
    }
}

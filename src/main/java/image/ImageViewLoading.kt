package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [imageUrl] into this view; [errorDrawable] shows when the image cannot be loaded. */
fun ImageView.loadImageWithDrawable(imageUrl: String, errorDrawable: Drawable?) {
    Glide.with(context)
        .load(imageUrl)
        .error(errorDrawable)
        .into(this)
}

package app.dogo.com.dogo_android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The load methods cast their results to AppRequestBuilder. These casts hold only while the parent
 * creates builders through as, which is overridden below.
 */
public class AppRequestManager extends com.bumptech.glide.RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Bitmap bitmap) {
        return (AppRequestBuilder) super.load(bitmap);
    }

    /**
     * Not an override. It forwards to the parent's load(Uri) under a new name.
     */
    public AppRequestBuilder<Drawable> loadUri(Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Object model) {
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String url) {
        return (AppRequestBuilder) super.load(url);
    }

    /** Wraps options that are not already app options before passing them on. */
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Only AppRequestOptions reach the parent, because other options are first copied into
            // a new instance. A null argument also takes this branch.
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }

    /**
     * Always returns a new AppRequestBuilder. The inherited glide and context fields go into the glide and
     * context parameters.
     */
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }
}

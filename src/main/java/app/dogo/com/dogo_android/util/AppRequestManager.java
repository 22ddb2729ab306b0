package app.dogo.com.dogo_android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c_2;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The load methods cast their results to AppRequestBuilder. These casts hold only while the parent
 * creates builders through b, which is overridden below.
 */
public class AppRequestManager extends com.bumptech.glide.l_2 {
    public AppRequestManager(c_2 glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> e() {
        return (AppRequestBuilder) super.e();
    }

    @Override
    public AppRequestBuilder<Drawable> m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public AppRequestBuilder<Drawable> s(Bitmap bitmap) {
        return (AppRequestBuilder) super.s(bitmap);
    }

    /**
     * Not an override. It forwards to the parent's t under a new name.
     */
    public AppRequestBuilder<Drawable> loadUri(Uri uri) {
        return (AppRequestBuilder) super.t(uri);
    }

    @Override
    public AppRequestBuilder<Drawable> u(Integer resourceId) {
        return (AppRequestBuilder) super.u(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> v(Object model) {
        return (AppRequestBuilder) super.v(model);
    }

    @Override
    public AppRequestBuilder<Drawable> w(String url) {
        return (AppRequestBuilder) super.w(url);
    }

    /** Wraps options that are not already app options before passing them on. */
    @Override
    protected void B(com.bumptech.glide.request.g_2 options) {
        if (options instanceof AppRequestOptions) {
            super.B(options);
        } else {
            // Only AppRequestOptions reach the parent, because other options are first copied into
            // a new instance. A null argument also takes this branch.
            super.B(new AppRequestOptions().a(options));
        }
    }

    /**
     * Always returns a new AppRequestBuilder. The inherited a and b fields go into the glide and
     * context parameters.
     */
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> b(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }
}

package app.dogo.com.dogo_android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.content.res.Resources;

import com.bumptech.glide.c_2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * The overrides only narrow return types, so chains stay typed as AppRequestBuilder. The casts to
 * the raw type are unchecked, and they throw ClassCastException if the parent returns an instance
 * of another class.
 */
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.k_2<TranscodeType> implements Cloneable {
    /**
     * Package-private, so code outside this package gets instances through AppRequestManager.b.
     */
    AppRequestBuilder(c_2 glide, com.bumptech.glide.l_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> O0(com.bumptech.glide.request.f_2<TranscodeType> listener) {
        return (AppRequestBuilder) super.O0(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> P0(Bitmap bitmap) {
        return (AppRequestBuilder) super.P0(bitmap);
    }

    @Override
    public AppRequestBuilder<TranscodeType> Q0(Uri uri) {
        return (AppRequestBuilder) super.Q0(uri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> R0(Integer resourceId) {
        return (AppRequestBuilder) super.R0(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> S0(Object model) {
        return (AppRequestBuilder) super.S0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> T0(String str) {
        return (AppRequestBuilder) super.T0(str);
    }

    @Override
    public AppRequestBuilder<TranscodeType> X0(com.bumptech.glide.k_2<TranscodeType> builder) {
        return (AppRequestBuilder) super.X0(builder);
    }

    @Override
    public AppRequestBuilder<TranscodeType> Y0(com.bumptech.glide.m_2<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder) super.Y0(transitionOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> X() {
        return (AppRequestBuilder) super.X();
    }

    @Override
    public AppRequestBuilder<TranscodeType> Y() {
        return (AppRequestBuilder) super.Y();
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(com.bumptech.glide.request.a_2<?> options) {
        return (AppRequestBuilder) super.a(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0() {
        return (AppRequestBuilder) super.a0();
    }

    @Override
    public AppRequestBuilder<TranscodeType> b0() {
        return (AppRequestBuilder) super.b0();
    }

    @Override
    public AppRequestBuilder<TranscodeType> c() {
        return (AppRequestBuilder) super.c();
    }

    /**
     * The parent clone must keep the runtime class, or this cast throws.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    /**
     * Not an override. It exposes the parent's j() with the app builder return type.
     */
    public AppRequestBuilder<TranscodeType> cloneBuilder() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public AppRequestBuilder<TranscodeType> d() {
        return (AppRequestBuilder) super.d();
    }

    @Override
    public AppRequestBuilder<TranscodeType> e0(int width, int height) {
        return (AppRequestBuilder) super.e0(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> f0(int placeholderId) {
        return (AppRequestBuilder) super.f0(placeholderId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> g0(Drawable drawable) {
        return (AppRequestBuilder) super.g0(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> h0(com.bumptech.glide.h_2 priority) {
        return (AppRequestBuilder) super.h0(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> p0(Option<Y> option, Y value) {
        return (AppRequestBuilder) super.p0(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> q0(Key signature) {
        return (AppRequestBuilder) super.q0(signature);
    }

    @Override
    public AppRequestBuilder<TranscodeType> r0(float sizeMultiplier) {
        return (AppRequestBuilder) super.r0(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> s0(boolean skipMemoryCache) {
        return (AppRequestBuilder) super.s0(skipMemoryCache);
    }

    @Override
    public AppRequestBuilder<TranscodeType> t0(Resources.Theme theme) {
        return (AppRequestBuilder) super.t0(theme);
    }

    @Override
    public AppRequestBuilder<TranscodeType> v0(Transformation<Bitmap> transformation) {
        return (AppRequestBuilder) super.v0(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> z0(boolean renderOptionsResourceFilter) {
        return (AppRequestBuilder) super.z0(renderOptionsResourceFilter);
    }

    @Override
    public AppRequestBuilder<TranscodeType> A0(com.bumptech.glide.request.f_2<TranscodeType> listener) {
        return (AppRequestBuilder) super.A0(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> g(Class<?> resourceClass) {
        return (AppRequestBuilder) super.g(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.i(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> k(com.bumptech.glide.load.resource.bitmap.m_2 downsample) {
        return (AppRequestBuilder) super.k(downsample);
    }

    @Override
    public AppRequestBuilder<TranscodeType> l(int errorId) {
        return (AppRequestBuilder) super.l(errorId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> m(Drawable drawable) {
        return (AppRequestBuilder) super.m(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> o(int placeholderId) {
        return (AppRequestBuilder) super.o(placeholderId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> p(Drawable drawable) {
        return (AppRequestBuilder) super.p(drawable);
    }
}

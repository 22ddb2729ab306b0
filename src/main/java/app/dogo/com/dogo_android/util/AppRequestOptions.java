package app.dogo.com.dogo_android.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Every override only narrows the return type, so chained calls keep the AppRequestOptions type. A
 * cast throws ClassCastException if the parent returns an instance of another class.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.g_2 implements Cloneable {
    @Override
    public AppRequestOptions X() {
        return (AppRequestOptions) super.X();
    }

    @Override
    public AppRequestOptions Y() {
        return (AppRequestOptions) super.Y();
    }

    /**
     * AppRequestManager calls this on a fresh instance to turn options of another class into
     * AppRequestOptions.
     */
    @Override
    public AppRequestOptions a(com.bumptech.glide.request.a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public AppRequestOptions a0() {
        return (AppRequestOptions) super.a0();
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions b0() {
        return (AppRequestOptions) super.b0();
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public AppRequestOptions e() {
        return (AppRequestOptions) super.e();
    }

    @Override
    public AppRequestOptions e0(int width, int height) {
        return (AppRequestOptions) super.e0(width, height);
    }

    @Override
    public AppRequestOptions f0(int resourceId) {
        return (AppRequestOptions) super.f0(resourceId);
    }

    @Override
    public AppRequestOptions g0(Drawable drawable) {
        return (AppRequestOptions) super.g0(drawable);
    }

    @Override
    public AppRequestOptions h0(com.bumptech.glide.h_2 priority) {
        return (AppRequestOptions) super.h0(priority);
    }

    @Override
    public <Y> AppRequestOptions p0(Option<Y> option, Y value) {
        return (AppRequestOptions) super.p0(option, value);
    }

    @Override
    public AppRequestOptions q0(Key signature) {
        return (AppRequestOptions) super.q0(signature);
    }

    @Override
    public AppRequestOptions r0(float sizeMultiplier) {
        return (AppRequestOptions) super.r0(sizeMultiplier);
    }

    @Override
    public AppRequestOptions s0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.s0(skipMemoryCache);
    }

    @Override
    public AppRequestOptions t0(Resources.Theme theme) {
        return (AppRequestOptions) super.t0(theme);
    }

    @Override
    public AppRequestOptions v0(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.v0(transformation);
    }

    @Override
    public AppRequestOptions z0(boolean isTransformationRequired) {
        return (AppRequestOptions) super.z0(isTransformationRequired);
    }

    @Override
    public AppRequestOptions g(Class<?> resourceClass) {
        return (AppRequestOptions) super.g(resourceClass);
    }

    @Override
    public AppRequestOptions i(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.i(strategy);
    }

    @Override
    public AppRequestOptions k(com.bumptech.glide.load.resource.bitmap.m_2 downsample) {
        return (AppRequestOptions) super.k(downsample);
    }

    @Override
    public AppRequestOptions l(int resourceId) {
        return (AppRequestOptions) super.l(resourceId);
    }

    @Override
    public AppRequestOptions m(Drawable drawable) {
        return (AppRequestOptions) super.m(drawable);
    }

    @Override
    public AppRequestOptions o(int resourceId) {
        return (AppRequestOptions) super.o(resourceId);
    }

    @Override
    public AppRequestOptions p(Drawable drawable) {
        return (AppRequestOptions) super.p(drawable);
    }

    /**
     * The cast holds only if the parent clone keeps the runtime class, as Object.clone does.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }
}

package app.dialogs;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;

import f1.l_2;

import h1.j_2;

import w1.a_2;
import w1.g_2;

/**
 * Each override only calls the superclass method and casts its result. A chain of option calls
 * therefore keeps the GlideRequestOptions type and its overrides.
 */
public final class GlideRequestOptions extends g_2 {
    @Override
    public GlideRequestOptions Z(f1.f_2 requestOptions) {
        // The cast holds only while the superclass returns an instance of this class; any other
        // type throws ClassCastException here. The same holds for every override below.
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.Z(requestOptions);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions a0(float thumbSizeMultiplier) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.a0(thumbSizeMultiplier);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions b0(boolean useAnimationPool) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.b0(useAnimationPool);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions c0(Resources.Theme theme) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.c0(theme);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions d0(l_2<Bitmap> transformation) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.d0(transformation);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions h0(boolean isTransformationAllowed) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.h0(isTransformationAllowed);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions b(a_2<?> options) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.b(options);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions c() {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.c();
        return $glideOptions;
    }

    /**
     * Callers get the copy already typed, with no cast of their own.
     */
    @Override
    public GlideRequestOptions clone() {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.clone();
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions e(Class<?> clazz) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.e(clazz);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions f(j_2 diskCacheStrategy) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.f(diskCacheStrategy);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions g(o1.l_2 downsampleStrategy) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.g(downsampleStrategy);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions h(int value) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.h(value);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions L() {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.L();
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions M() {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.M();
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions N() {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.N();
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions O() {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.O();
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions R(int width, int height) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.R(width, height);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions S(int value) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.S(value);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions T(Priority priority) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.T(priority);
        return $glideOptions;
    }

    /**
     * The generic Y ties the value's type to the option's type at compile time.
     */
    @Override
    public <Y> GlideRequestOptions Y(f1.g_2<Y> option, Y y) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.Y(option, y);
        return $glideOptions;
    }
}

package app.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import f1.g_2;

import h1.j_2;

import w1.a_2;

/**
 * Each override calls RequestBuilder and casts the result back, so chained builder calls keep this
 * subclass type.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * The constructor is package-private, so only classes in app.dialogs can create builders
     * directly.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(w1.f_2<TranscodeType> listener) {
        // Like every cast below, this throws ClassCastException unless the superclass returns an
        // instance of this builder class.
        return (GlideRequestBuilder<TranscodeType>) super.i0(listener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(a_2<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.b(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The copy comes back typed as this builder, so callers need no cast.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> T(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.T(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(j_2 diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g(o1.l_2 downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.g(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(int verticalOffset) {
        return (GlideRequestBuilder<TranscodeType>) super.h(verticalOffset);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequestBuilder<TranscodeType> load(Integer id) {
        return (GlideRequestBuilder<TranscodeType>) super.load(id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequestBuilder<TranscodeType> y0(Object object) {
        return (GlideRequestBuilder<TranscodeType>) super.y0(object);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> L() {
        return (GlideRequestBuilder<TranscodeType>) super.L();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> M() {
        return (GlideRequestBuilder<TranscodeType>) super.M();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> N() {
        return (GlideRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> O() {
        return (GlideRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> R(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.R(overrideWidth, overrideHeight);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> S(int size) {
        return (GlideRequestBuilder<TranscodeType>) super.S(size);
    }

    /**
     * The generic Y ties the value's type to the option's type at compile time.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> Y(g_2<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.Y(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Z(f1.f_2 requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.Z(requestOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0(float thumbSizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(thumbSizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0(boolean useAnimationPool) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(useAnimationPool);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0(Resources.Theme theme) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(theme);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(f1.l_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(transformation);
    }


    @Override
    public GlideRequestBuilder<TranscodeType> h0(boolean isTransformationAllowed) {
        return (GlideRequestBuilder<TranscodeType>) super.h0(isTransformationAllowed);
    }


}

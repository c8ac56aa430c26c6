/*
 * Extends Glide's RequestOptions, and each override passes the option call to RequestOptions and
 * casts the result back, so chained calls keep the GlideRequestOptions type. No option value is
 * changed here; the class only narrows the return types. No constructor is declared, so instances
 * are made with the implicit public no-argument one.
 */
package app.dialogs;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {
    @Override
    public GlideRequestOptions signature(com.bumptech.glide.load.Key signature) {
        // The cast works because the base method returns this object or, after autoClone, a clone
        // of it, and clone keeps the runtime class.
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.signature(signature);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Values outside 0 to 1 throw IllegalArgumentException.
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.skipMemoryCache(skip);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.theme(theme);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.transform(transformation);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.useAnimationPool(flag);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        // Copies only the values that the given options have set, replacing the values already set
        // here. Values it leaves unset do not change this object.
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.apply(options);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions autoClone() {
        // After this call, each later option call works on a new clone instead of this object.
        // This keeps a shared base options object unchanged when callers chain more options onto
        // it.
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.autoClone();
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions clone() {
        // Returns a separate copy that is unlocked and has autoClone turned off, so changing the
        // copy leaves this object as it was.
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.clone();
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions decode(Class<?> clazz) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.decode(clazz);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.downsample(downsampleStrategy);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions error(int value) {
        // value is a drawable resource id shown when a load fails.
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.error(value);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        // The optional* variants apply their transformation only to resource types that support it
        // and skip the others without failing.
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.optionalCenterCrop();
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.optionalCenterInside();
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.optionalCircleCrop();
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.optionalFitCenter();
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        // Sets the decode size in pixels instead of the target's measured size.
        // Target.SIZE_ORIGINAL keeps the source dimensions.
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.override(width, height);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions placeholder(int value) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.placeholder(value);
        return $glideOptions;
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.priority(priority);
        return $glideOptions;
    }

    @Override
    public <Y> GlideRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y y) {
        // Options are keyed by option, so setting the same option twice keeps the later value.
        GlideRequestOptions $glideOptions = (GlideRequestOptions) super.set(option, y);
        return $glideOptions;
    }
}

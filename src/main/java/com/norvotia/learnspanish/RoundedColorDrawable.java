/*
 * Draws its bounds as a rounded rectangle filled with one solid color and a fixed corner radius.
 * The static createDrawable delegates to the companion, which only null-checks the resources
 * argument and builds a new instance. Alpha and color filter changes go straight to the Paint, so
 * they affect every later draw.
 */
package com.norvotia.learnspanish;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedColorDrawable extends Drawable {
    public static final Companion companion = new Companion(null);
    private final float radius;
    private final int color;
    private final Paint paint;

    public RoundedColorDrawable(float radius, int color) {
        this.radius = radius;
        this.color = color;
        // Anti-aliasing smooths the curved corners.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
    }

    public static Drawable createDrawable(Resources resources, float radius, int color) {
        return companion.createDrawable(resources, radius, color);
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Bounds are read on every draw, so resizing needs no extra state. The same radius is used
        // for x and y, giving circular corners; for example, radius 8 on 100×40 bounds gives
        // 8-pixel quarter circles.
        RectF rect = new RectF(this.getBounds());
        float r = this.radius;
        canvas.drawRoundRect(rect, r, r, this.paint);
    }

    @Override
    public int getOpacity() {
        // The rounded corners stay transparent, so the drawable is never opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // This replaces the paint's alpha, overriding the alpha part of the color given to the
        // constructor.
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Drawable createDrawable(Resources resources, float radius, int color) {
            Intrinsics.checkNotNullParameter(resources, "resources");
            return new RoundedColorDrawable(radius, color);
        }

    }
}

package com.norvotia.learnspanish;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import t4.e_2;
import t4.i_2;

/**
 * Fills its bounds with one color, with corners rounded to the given radius.
 */
public final class RoundedColorDrawable extends Drawable {
    public static final Companion companion = new Companion(null);
    private final float radius;
    private final int color;
    private final Paint paint;

    public RoundedColorDrawable(float radius, int color) {
        this.radius = radius;
        this.color = color;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved corners.
        this.paint = new Paint(1);
    }

    @Override
    public void draw(Canvas canvas) {
        i_2.e(canvas, "canvas");
        this.paint.setColor(this.color);
        RectF rect = new RectF(this.getBounds());
        float r = this.radius;
        canvas.drawRoundRect(rect, r, r, this.paint);
    }

    @Override
    public int getOpacity() {
        return this.paint.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 marker) {
            this();
        }

        /**
         * The radius is used as given; resources are not used to convert it.
         */
        public final Drawable createDrawable(Resources resources, float radius, int color) {
            i_2.e(resources, "resources");
            return new RoundedColorDrawable(radius, color);
        }

    }
}

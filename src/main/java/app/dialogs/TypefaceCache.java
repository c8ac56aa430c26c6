/*
 * Loads typefaces from the app's assets by path and keeps each one in a static Hashtable shared
 * across the process, so each file is read once. A failed load returns null and is tried again on
 * the next call.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public final class TypefaceCache {
    public static final TypefaceCache INSTANCE = new TypefaceCache();

    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    private TypefaceCache() {}

    public static Typeface loadTypeface(String name, Context context) {
        // Hashtable does not allow null keys, so a null name throws NullPointerException here,
        // outside the try block.
        Typeface t = cache.get(name);

        if (t == null) {
            try {
                t = Typeface.createFromAsset(context.getAssets(), name);
                cache.put(name, t);
            } catch (Exception e) {
                t = null;
            }
        }
        return t;
    }

}

/*
 * Returns Glide's request manager for an activity or a Context, cast to GlideRequestManager. The
 * cast throws ClassCastException if Glide returns another RequestManager type.
 */
package app.dialogs;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideExtensionsKt {

    public static GlideRequestManager getRequestManager(FragmentActivity host) {
        return (GlideRequestManager) Glide.with(host);
    }

    public static GlideRequestManager getRequestManager(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}

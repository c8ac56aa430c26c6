package app.dialogs;

import android.content.Context;

import androidx.fragment.app.e_2;

import com.bumptech.glide.Glide;

public final class GlideExtensionsKt {

    /**
     * Both casts throw ClassCastException unless Glide hands back a GlideRequestManager instance.
     */
    public static GlideRequestManager getRequestManager(e_2 host) {
        return (GlideRequestManager) Glide.u(host);
    }

    public static GlideRequestManager getRequestManager(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}

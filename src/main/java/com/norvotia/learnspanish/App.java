/*
 * Application entry point: installs multidex while the base context is attached, then on creation
 * stores itself in a static field and starts the Mobile Ads SDK.
 */
package com.norvotia.learnspanish;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {
    public static final Companion companion = new Companion(null);
    private static final String TAG                 = App.class.getSimpleName();
    /**
     * Set in onCreate, so null until the application has been created.
     */
    private static App        instance;

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        // Multidex must be installed here, before classes from secondary dex files are needed.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobileAds.initialize(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

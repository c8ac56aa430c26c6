package com.norvotia.learnspanish;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import t4.e_2;
import t4.i_2;

public final class App extends Application {
    public static final Companion companion = new Companion(null);
    private static final String TAG                 = App.class.getSimpleName();
    private static App        instance;

    @Override
    protected void attachBaseContext(Context base) {
        i_2.e(base, "base");
        super.attachBaseContext(base);
        c0.a_2.l(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned only here, so it stays null until the application's onCreate has
        // run.
        instance = this;
        MobileAds.a(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 marker) {
            this();
        }
    }
}

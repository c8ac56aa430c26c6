// Stands in for the Google Mobile Ads SDK (not served here).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** There is no ad service to start, so this does nothing. */
    public static void initialize(Context context) {
    }
}

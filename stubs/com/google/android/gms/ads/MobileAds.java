// AdMob stand-in (unserved): reports ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.*;

public class MobileAds {
    public interface OnInitializationCompleteListener { void onInitializationComplete(String status); }

    public static void initialize(Context context, OnInitializationCompleteListener l) {
        // Reports "ready" at once without starting anything.
        new Handler(Looper.getMainLooper()).post(() -> l.onInitializationComplete("ready"));
    }
}

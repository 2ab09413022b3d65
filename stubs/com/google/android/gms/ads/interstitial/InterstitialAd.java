// AdMob stand-in (unserved): an interstitial.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.*;
import com.google.android.gms.ads.*;

public class InterstitialAd {
    private final String unitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() { };
    private boolean shown;

    private InterstitialAd(String unitId) { this.unitId = unitId; }

    /**
     * Unlike AdMob, fetches nothing: a non-empty id loads, else fails.
     */
    public static void load(Context context, String id, AdRequest request, InterstitialAdLoadCallback cb) {
        post(() -> {
            if (id != null && !id.isEmpty()) cb.onAdLoaded(new InterstitialAd(id));
            else cb.onAdFailedToLoad(new LoadAdError("No ad unit id"));
        });
    }

    public void b(FullScreenContentCallback c) { callback = c; }

    /** Reports shown, then dismissed; a shown ad fails to show again. */
    public void show(Activity activity) {
        // Unlike AdMob, displays nothing, just reports shown then dismissed.
        FullScreenContentCallback c = callback;
        if (shown) post(() -> c.onAdFailedToShowFullScreenContent(new AdError("Ad " + unitId + " already shown")));
        else post(() -> { c.c(); c.a(); });
        shown = true;
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}

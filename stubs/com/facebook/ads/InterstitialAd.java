// Audience Network stand-in (unserved): an interstitial.
package com.facebook.ads;

import android.content.Context;
import android.os.*;

public class InterstitialAd implements Ad {
    private final String id;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) { id = placementId; }
    public Config buildLoadAdConfig() { return new Config(); }
    public boolean isAdLoaded() { return loaded; }

    public void loadAd(Config config) {
        listener = config.listener;
        post(() -> {
            // Any non-empty placement id loads here; the real ad is requested from the network.
            loaded = id != null && !id.isEmpty();
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, new AdError("No placement id"));
        });
    }

    /** Reports displayed, then dismissed; the ad is then no longer loaded. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        // No full-screen ad appears; displayed and dismissed fire back to back on the main looper.
        post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static class Config {
        InterstitialAdListener listener;

        public Config withAdListener(InterstitialAdListener l) { listener = l; return this; }
        public Config build() { return this; }
    }
}

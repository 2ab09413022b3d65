// Audience Network stand-in (unserved): a native ad.
package com.facebook.ads;

import android.content.Context;
import android.os.*;
import android.view.View;
import java.util.*;

public class NativeAd implements Ad {
    private final String id;
    private final List<View> registered = new ArrayList<>();
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) { id = placementId; }
    public Config buildLoadAdConfig() { return new Config(); }

    public void loadAd(Config config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = id != null && !id.isEmpty();
            if (!loaded) {
                listener.onError(this, new AdError("No placement id"));
                return;
            }
            listener.onAdLoaded(this);
            listener.onMediaDownloaded(this);
        });
    }

    /**
     * Texts are the prefix plus the placement id once loaded, and null before, instead of served
     * creative.
     */
    private String text(String prefix) { return loaded ? prefix + id : null; }
    public String getAdvertiserName() { return text("Ad "); }
    public String getAdBodyText() { return text("Body "); }
    public String getAdSocialContext() { return text("Social "); }
    public boolean hasCallToAction() { return loaded; }
    public String getAdCallToAction() { return text("Open "); }
    public String getSponsoredTranslation() { return text("Sponsored: "); }

    /**
     * Container, media and icon are ignored and no impression is ever logged; only the clickable
     * views get listeners that report onAdClicked.
     */
    public void registerViewForInteraction(View container, MediaView media, MediaView icon, List<View> clickable) {
        unregisterView();
        registered.addAll(clickable);
        for (View v : registered) v.setOnClickListener(x -> listener.onAdClicked(this));
    }

    public void unregisterView() {
        for (View v : registered) v.setOnClickListener(null);
        registered.clear();
    }

    public static class Config {
        NativeAdListener listener;

        public Config withAdListener(NativeAdListener l) { listener = l; return this; }
        public Config build() { return this; }
    }
}

// AdMob stand-in (unserved): a native ad loader.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.*;
import com.google.android.gms.ads.nativead.*;

public class AdLoader {
    private final Builder b;

    private AdLoader(Builder b) { this.b = b; }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The request is ignored; any non-empty unit id yields a NativeAd whose texts come
            // from that id.
            if (b.unitId != null && !b.unitId.isEmpty()) b.onLoaded.onNativeAdLoaded(new NativeAd(b.unitId));
            else b.listener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
        });
    }

    public static class Builder {
        final String unitId;
        NativeAd.OnNativeAdLoadedListener onLoaded;
        AdListener listener;

        public Builder(Context context, String unitId) { this.unitId = unitId; }
        public Builder b(NativeAd.OnNativeAdLoadedListener l) { onLoaded = l; return this; }
        public Builder c(AdListener l) { listener = l; return this; }
        public Builder d(NativeAdOptions options) { return this; }
        public AdLoader a() { return new AdLoader(this); }
    }
}

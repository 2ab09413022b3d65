// AdMob stand-in (unserved): a banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.*;
import android.widget.TextView;

public class AdView extends TextView {
    private String unitId;
    private AdListener listener;

    public AdView(Context context) { super(context); }
    /**
     * The size is ignored and never checked.
     */
    public void setAdSize(AdSize size) { }
    public void setAdUnitId(String id) { unitId = id; }
    public void setAdListener(AdListener l) { listener = l; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A missing unit id goes to onAdFailedToLoad, where the real view throws before
            // loading.
            boolean ok = unitId != null && !unitId.isEmpty();
            setText(ok ? "Ad " + unitId : "No ad unit id");
            if (listener == null) return;
            if (ok) listener.o();
            else listener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
        });
    }
}

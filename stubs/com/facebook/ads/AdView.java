// Audience Network stand-in (unserved): a banner view.
package com.facebook.ads;

import android.content.Context;
import android.os.*;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String id;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        id = placementId;
    }

    /**
     * Sets the text on the main looper instead of fetching a banner; no listener is told anything.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() ->
                setText(id == null || id.isEmpty() ? "No placement id" : "Ad " + id));
    }
}

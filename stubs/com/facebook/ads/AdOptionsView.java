// Audience Network stand-in (unserved): the AdChoices view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    /**
     * Draws nothing, unlike the real AdChoices view.
     */
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) { super(context); }
}

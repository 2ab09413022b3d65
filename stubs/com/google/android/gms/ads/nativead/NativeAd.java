// AdMob stand-in (unserved): a native ad.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String unitId;

    public NativeAd(String unitId) { this.unitId = unitId; }
    /**
     * Texts are built from the unit id, not served.
     */
    public String getHeadline() { return "Ad " + unitId; }
    public String getBody() { return "Served by ad unit " + unitId; }
    public String getCallToAction() { return "Open " + unitId; }

    public interface OnNativeAdLoadedListener { void onNativeAdLoaded(NativeAd ad); }
}

// AdMob stand-in (unserved): native ad options.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions a() { return new NativeAdOptions(); }
    }
}

// AdMob stand-in (unserved): c() shown, a() dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() { }
    public void onAdFailedToShowFullScreenContent(AdError error) { }
    public void c() { }
}

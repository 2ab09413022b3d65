// AdMob stand-in (unserved): load events; o() is loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void o() { }
    public void onAdFailedToLoad(LoadAdError error) { }
}

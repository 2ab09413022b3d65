// AdMob stand-in (unserved): an error; b is its message.
package com.google.android.gms.ads;

public class AdError {
    public final String b;

    public AdError(String message) { b = message; }
}

// AdMob stand-in (unserved): banner size.
package com.google.android.gms.ads;

public enum AdSize { h }

// Audience Network stand-in (unserved): banner size.
package com.facebook.ads;

public enum AdSize { BANNER_HEIGHT_50 }

// Audience Network stand-in (unserved): nothing to start.
package com.facebook.ads;

public class AudienceNetworkAds {
    /**
     * Does nothing here, whereas the real call starts the Audience Network SDK.
     */
    public static void initialize(android.content.Context context) { }
}

/*
 * Receives Audience Network native ad events for one layout and ad view. When a load completes,
 * the ad is handed to the app to be inflated into that layout and view. Clicks, errors,
 * impressions and media downloads are only logged.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.bralerel.wirelesscarplayvfb.App;

public class FacebookNativeAdListener implements NativeAdListener {
    public final App app;
    public final NativeAdLayout layout;
    public final View adView;
    public FacebookNativeAdListener(App app, NativeAdLayout layout, View adView) {
        this.app = app;
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("NativeFb", "Native ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("NativeFb", "Native ad is loaded and ready to be displayed!");
        NativeAd nativeAd = app.nativeAd;
        // Inflates only if the loaded ad is the very object the app currently holds. A callback
        // from an ad the app has since replaced or cleared is therefore ignored.
        if (nativeAd != null && nativeAd == ad) {
            app.inflateNativeAd(nativeAd, layout, adView);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        StringBuilder message = new StringBuilder("Native ad failed to load: ");
        message.append(error.getErrorMessage());
        Log.e("NativeFb", message.toString());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("NativeFb", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("NativeFb", "Native ad finished downloading all assets.");
    }
}

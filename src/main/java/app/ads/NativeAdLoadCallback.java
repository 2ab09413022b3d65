/*
 * Displays a loaded AdMob native ad in a template view. It applies a freshly created style object,
 * makes the view visible and then binds the ad to it.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.bralerel.wirelesscarplayvfb.App;
import com.bralerel.wirelesscarplayvfb.TemplateView;

public class NativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {

    public final TemplateView templateView;

    public NativeAdLoadCallback(App app, TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        Log.d("NativeAd", "Native Ad Loaded");
        TemplateViewStyle styles = new TemplateViewStyle();
        templateView.setStyles(styles);
        // Visibility is restored before binding, because the load-failure listener in this package
        // sets a template view to GONE.
        templateView.setVisibility(View.VISIBLE);
        templateView.setNativeAd(ad);
    }
}

/*
 * Hides the given template view when a native ad fails to load. The App argument is accepted but
 * not stored.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.bralerel.wirelesscarplayvfb.App;
import com.bralerel.wirelesscarplayvfb.TemplateView;

public class BannerAdListener extends AdListener {
    public final TemplateView templateView;
    public BannerAdListener(App app, TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("NativeAd", "Native Ad Failed To Load");
        // GONE rather than INVISIBLE, so the view also stops taking layout space.
        templateView.setVisibility(View.GONE);
    }
}

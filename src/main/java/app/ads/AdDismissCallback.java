/*
 * Handles an interstitial ad's full-screen lifecycle. After the ad is dismissed or fails to show,
 * the app's interstitial reference is cleared and the app runs the action stored in its pending
 * target, extra and flag fields. A successful show is only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.bralerel.wirelesscarplayvfb.App;

public class AdDismissCallback extends FullScreenContentCallback {
    public final App.FullScreenAdLoadCallback owner;
    public AdDismissCallback(App.FullScreenAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.app.adMobInterstitial = null;
        Log.d("TAG", "The ad was dismissed.");
        App app = owner.app;
        app.performPendingAction(app.pendingTarget, app.pendingExtra, app.pendingFlag);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        owner.app.adMobInterstitial = null;
        Log.d("TAG", "The ad failed to show.");
        App app = owner.app;
        // Failure to show recovers the same way as dismissal, so the pending action still runs
        // when the ad never appears.
        app.performPendingAction(app.pendingTarget, app.pendingExtra, app.pendingFlag);
    }

    @Override
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }
}

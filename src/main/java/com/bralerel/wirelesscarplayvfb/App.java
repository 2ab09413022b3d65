/*
 * Registers the app's ads once the install passes a PiracyChecker check, and is shared by every
 * screen through the Application object. On allow, fetchAdConfig reads ad unit ids and a network
 * selector from the Firebase "wireids" node, then sets up either AdMob (mob "1") or Audience
 * Network (mob "0"). Screens call attachBanner to place the shared banner and showInterstitial to
 * show a full-screen ad before moving on. The move is stored in the pending fields and run by
 * performPendingAction, either at once when no ad is ready or from the Audience Network dismiss
 * listener. inflateNativeAd binds a loaded native ad into a layout.
 */
package com.bralerel.wirelesscarplayvfb;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavController;

import app.ads.AdDismissCallback;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    public static final int zero =0;
    public AdView bannerAdView;
    public InterstitialAd adMobInterstitial;

    public InterstitialAdListener fanInterstitialListener;
    public com.facebook.ads.InterstitialAd fanInterstitial;
    public com.facebook.ads.AdView fanBannerView;
    public String interstitialId, nativeAdId, nativeAdFanId;
    /**
     * Compared against "1" and "0" in attachBanner and showInterstitial; the initial "5" matches
     * neither, so until the config arrives no banner is attached and showInterstitial navigates
     * directly.
     */
    public String adType="5";
    // Callback variables for pending actions
    public Object pendingTarget;
    public Object pendingExtra;
    /**
     * Selects the action in performPendingAction: 1 means pendingTarget is an Intent action
     * string, 2 means it is a NavController and pendingExtra an Integer destination id; any other
     * value only triggers the interstitial refill check.
     */
    public int pendingFlag = zero;

    public NativeAd nativeAd;
    public NativeAdListener nativeAdListener;
    /**
     * Holds the layout inflated by the latest inflateNativeAd call; each call replaces it.
     */
    public LinearLayout nativeAdContainer;

    @Override
    public void onCreate() {
        // fetchAdConfig runs only from allow(); on doNotAllow only a log line is written, so no ad
        // object is ever created and adType keeps its initial value.
        super.onCreate();
        PiracyChecker checker=new PiracyChecker(this);
        checker.enableInstallerId(InstallerID.GOOGLE_PLAY);
        checker.callback(new PiracyCheckerCallback() {
            @Override
            public void allow() {
                fetchAdConfig();
            }
            @Override
            public void doNotAllow(PiracyCheckerError error, PirateApp pirateApp) {
                Log.i("TheSource","Not Supported");
            }
        });
        checker.e();
    }

    /**
     * Creates the interstitial and starts its first load, but only constructs the banner; the
     * banner is loaded each time attachBanner places it. An exception is logged, and fields
     * assigned before it keep their values.
     */
    public final void initFanAds(String inter,String banner) {
        try {
            AudienceNetworkAds.initialize(this);
            fanInterstitial = new com.facebook.ads.InterstitialAd(this, inter);
            fanInterstitialListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("FanInter", "Interstitial ad dismissed.");
                    // Reloading before navigating means the next showInterstitial can find a fresh
                    // ad; the same listener object is reused so later dismissals repeat this step.
                    fanInterstitial.loadAd(fanInterstitial.buildLoadAdConfig().withAdListener(fanInterstitialListener).build());
                    // Runs the action stored by the showInterstitial call that displayed this ad.
                    performPendingAction(pendingTarget, pendingExtra, pendingFlag);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("FanInter", "Interstitial ad clicked!");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("FanInter", "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FanInter", "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("FanInter", "Interstitial ad displayed.");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("FanInter", "Interstitial ad impression logged!");
                }
            };
            fanInterstitial.loadAd(fanInterstitial.buildLoadAdConfig().withAdListener(fanInterstitialListener).build());
            // BANNER_HEIGHT_50 is the fixed 50dp strip format.
            fanBannerView=new com.facebook.ads.AdView(this, banner, AdSize.BANNER_HEIGHT_50);
        } catch (Exception e){
            Log.e("Fan Exception ","Error: "+e.getMessage());
        }

    }

    /**
     * Unlike the Audience Network banner, this banner is loaded once here and later only moved
     * between layouts by attachBanner.
     */
    public final void initAdMobAds(String banner) {
        try {
            MobileAds.initialize(this, initializationStatus -> {
            });
            // Depends on interstitialId, which fetchAdConfig assigns before calling this method.
            loadAdMobInterstitial();
            bannerAdView = new AdView(this);
            bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.h);
            bannerAdView.setAdUnitId(banner);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void o() {
                }
            });
        } catch (Exception e){
            Log.e("Admob Exception","Error: "+e.getMessage());
        }
    }

    /**
     * Before acting, refills adMobInterstitial when it is null, whatever the ad network, so a
     * later showInterstitial may find an ad ready.
     */
    public void performPendingAction(Object target, Object extra, int flag) {
        try {
            if (adMobInterstitial == null) {
                Log.d("TAG","Interstitial is about to load");
                loadAdMobInterstitial();
            }
            if (flag == 1) {
                Log.d("CastEnterd", "true");
                String activity = (String) target;
                Intent intent = new Intent(activity);
                // startActivity from an Application context, not an Activity, requires
                // FLAG_ACTIVITY_NEW_TASK or Android throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (flag == 2) {
                Log.d("FragEnter", "true");
                // A wrong type in target or extra raises ClassCastException, which the catch below
                // only logs.
                NavController navController = (NavController) target;
                Integer destinationId = (Integer) extra;
                navController.navigate(destinationId);
            }
        } catch (Exception e) {
            Log.e("Intent Exception","Error: "+e.getMessage());
        }
    }

    /**
     * unregisterView first drops any views this ad was bound to before, so it can be bound again
     * to the new layout.
     */
    public final void inflateNativeAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout, View adView) {
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(adView.getContext());
        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // LinearLayout itself rather than the parent.
        nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdContainer);

        // Add the AdOptionsView (AdChoices icon)
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices container is looked up in adView, not in the newly inflated container, so
        // adView must already contain ad_choices_container.
        AdOptionsView adOptionsView = new AdOptionsView(adView.getContext(), nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * The listener stores the interstitial and both native ids in fields, passes the two banner
     * ids and the Audience Network interstitial id straight to the init method, then chooses the
     * network from "mob".
     */
    public final void fetchAdConfig() {
        DatabaseReference reference = FirebaseDatabase.getInstance().b("wireids");
        reference.a(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("Firebase Error", "Error: " + databaseError.b);
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String banner = dataSnapshot.child("bannerId").b().toString();
                interstitialId = dataSnapshot.child("interId").b().toString();
                String inter=dataSnapshot.child("interfan").b().toString();
                String fanBannerId=dataSnapshot.child("bannerzidfan").b().toString();
                nativeAdId = dataSnapshot.child("nativeId").b().toString();
                nativeAdFanId=dataSnapshot.child("nativeIdfan").b().toString();
                adType = dataSnapshot.child("mob").b().toString();
                Log.e("adsValue", " " + adType);

                // Any value other than "1" or "0" initializes no network, and showInterstitial
                // then always runs the pending action at once.
                if (adType.equals("1")) {
                    initAdMobAds(banner);
                } else if (adType.equals("0")) {
                    initFanAds(inter,fanBannerId);
                }

            }
        });
    }

    /**
     * Failure clears adMobInterstitial so performPendingAction retries on the next navigation;
     * success stores the ad and attaches the dismiss callback.
     */
    public void loadAdMobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(App.this, interstitialId, adRequest,
                new FullScreenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.b);
                        adMobInterstitial = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        adMobInterstitial = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        // this is the anonymous load callback, a FullScreenAdLoadCallback, not the
                        // App.
                        adMobInterstitial.b(new AdDismissCallback(this));
                    }
                });
    }

    /** The interstitial load callback; AdDismissCallback reaches the App through it. */
    public abstract class FullScreenAdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Captured when the callback is constructed, so it refers to the App that started the
         * load.
         */
        public final App app = App.this;
    }

    /**
     * The same banner instance is moved between screens: a View may have only one parent, so it is
     * first detached from the previous layout, otherwise addView would throw
     * IllegalStateException.
     */
    public void attachBanner(RelativeLayout layout) {
        try {
            if (adType.equals("1")) {
                // Null until the network has been initialized, so a call made before the config
                // arrives leaves the layout empty.
                if (bannerAdView == null) return;
                if (bannerAdView.getParent() != null) {
                    ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
                }
                layout.addView(bannerAdView);
            } else if (adType.equals("0")) {
                if (fanBannerView == null) return;
                if (fanBannerView.getParent() != null){
                    ((ViewGroup) fanBannerView.getParent()).removeView(fanBannerView);
                }
                layout.addView(fanBannerView);
                // Audience Network banners are loaded again on every attach, so each screen gets a
                // fresh request.
                fanBannerView.loadAd();
            }
        } catch (Exception e){
            Log.e("banner Exception","Error: "+e.getMessage());
        }
    }

    public void showInterstitial(Object target, Object extra, int flag, Activity activity) {
        try {
            // Stored before showing so the dismiss listener can run the same action after the ad
            // closes.
            pendingTarget = target;
            pendingExtra = extra;
            pendingFlag = flag;
            if ("1".equals(adType)) {
                if (adMobInterstitial != null) {
                    adMobInterstitial.show(activity);
                    Log.d("TAG","Minsetrsitial one");

                } else {
                    // With no ad loaded the user is not held back: the action runs immediately.
                    performPendingAction(target, extra, flag);
                    Log.d("TAG","Minsetrsitial two not load");
                }
            } else if ("0".equals(adType)) {
                if (fanInterstitial.isAdLoaded()) {
                    fanInterstitial.show();
                } else {
                    performPendingAction(pendingTarget, pendingExtra, pendingFlag);
                }
            } else {
                // Covers adType values other than "1" and "0", including the initial value before
                // the config loads.
                performPendingAction(pendingTarget, pendingExtra, pendingFlag);
            }
        } catch (Exception e) {
            Log.e("Inter Esception","Error: "+e.getMessage());
        }
    }

}

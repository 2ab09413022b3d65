/*
 * Builds the home screen. It starts a consent request and a consent form, loads one native ad
 * after a delay, and wires two buttons that navigate to the connection and gallery destinations.
 * onViewCreated first hands the pubid string to a ConsentInfoUpdateTask, then builds a ConsentForm
 * for the website string and calls g() on it; the form listener's c() callback calls h() on that
 * form. After 1.5 s, app.adType picks the ad path: "1" uses an AdLoader with the template view,
 * and "0" uses a Facebook NativeAd stored on App. The matching container is then made visible.
 * Fields hold the views and the App so the delayed runnable and the callbacks can reach them.
 */
package com.bralerel.wirelesscarplayvfb.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.ads.FacebookNativeAdListener;
import app.ads.NativeAdLoadCallback;
import app.ads.BannerAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.bralerel.wirelesscarplayvfb.App;
import com.bralerel.wirelesscarplayvfb.R;
import com.bralerel.wirelesscarplayvfb.TemplateView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class HomeFragment extends Fragment implements View.OnClickListener{

    public NavController navController;
    public Button settingsButton, galleryButton;
    public NativeAdLayout nativeAdContainer;
    public App app;
    public Context context;
    public ConsentForm consentForm;
    public TemplateView templateView;
    public View rootView, adView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // adView is the same root view; it is later passed to the Facebook listener along with the
        // native container.
        adView = rootView;
        context = container.getContext();
        app = (App) getActivity().getApplicationContext();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        navController = Navigation.findNavController(view);
        templateView = view.findViewById(R.id.my_template);
        nativeAdContainer = view.findViewById(R.id.native_ad_container);
        ConsentInformation consentInformation = ConsentInformation.d(context);
        // The single publisher id is wrapped in an array so it can be passed to the update task as
        // a list.
        String[] publisherIds = {getString(R.string.pubid)};
        // Both callbacks have empty bodies, so this fragment does nothing with the update result.
        ConsentInfoUpdateListener consentInfoUpdateListener = new ConsentInfoUpdateListener() {
            @Override
            public void b(ConsentStatus consentStatus) {

            }

            @Override
            public void a(String s) {

            }
        };
        String connectionDebug;
        if (consentInformation.f()) {
            connectionDebug = "This request is sent from a test device.";
        } else {
            String deviceIdentifier = consentInformation.c();
            // The capacity given to StringBuilder only presizes its buffer; append grows it as
            // needed, so the message is complete whatever the identifier's length. String.valueOf
            // turns a null identifier into "null" instead of throwing.
            connectionDebug = new StringBuilder(String.valueOf(deviceIdentifier).length() + 93).append("Use ConsentInformation.getInstance(context).addTestDevice(\"").append(deviceIdentifier).append("\") to get test ads on this device.").toString();
        }
        Log.i("ConsentInformation", connectionDebug);
        // The task is started with execute() and not kept, so nothing in this method waits for its
        // outcome.
        new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors", consentInformation, Arrays.asList(publisherIds), consentInfoUpdateListener).execute();
        URL myUrl = null;
        // If the website string is malformed, the stack trace is printed and myUrl stays null when
        // it reaches the builder.
        try {
            myUrl = new URL(getString(R.string.website));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder myBuilder = new ConsentForm.Builder(context, myUrl);
        // The c() callback reads the consentForm field rather than a local, so it relies on the
        // field assignment below having happened before the callback runs.
        myBuilder.h(new ConsentFormListener() {
            @Override
            public void c() {

                consentForm.h();
            }

            @Override
            public void a(ConsentStatus consentStatus, Boolean aBoolean) {

            }

            @Override
            public void b(String s) {

            }

            @Override
            public void d() {

            }
        });
        myBuilder.j();
        myBuilder.i();
        myBuilder.g();
        // form is built straight from the configured builder
        consentForm = new ConsentForm(myBuilder, null);
        consentForm.g();

        Handler handler = new Handler();
        // The ad load runs 1500 ms after view creation, and the runnable reads app.adType and the
        // ad ids at that moment, not when the view was built.
        handler.postDelayed(new Runnable() {
            public void run() {
                String type;
                try {
                    // If adType is null, equals throws NullPointerException; the catch then sets
                    // type to "7", which shows the template view.
                    if (app.adType.equals("1")) {
                        // The AdLoader path gives both listeners templateView, so this ad appears
                        // in the template view that is made visible below.
                        AdLoader.Builder builder = new AdLoader.Builder(app, app.nativeAdId);
                        builder.b(new NativeAdLoadCallback(app, templateView));
                        builder.c(new BannerAdListener(app, templateView));
                        builder.d(new NativeAdOptions.Builder().a());
                        builder.a().a(new AdRequest.Builder().build());
                    } else if (app.adType.equals("0")) {
                        NativeAd nativeAd = new NativeAd(app, app.nativeAdFanId);
                        // The NativeAd and its listener are stored on App rather than in the
                        // fragment.
                        app.nativeAd = nativeAd;
                        app.nativeAdListener = new FacebookNativeAdListener(app, nativeAdContainer, adView);
                        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(app.nativeAdListener).build());
                    }
                    // type is set only when no exception occurred. Any value other than "0",
                    // including an adType matching neither branch or the "7" from the catch, shows
                    // the template view and hides the native container.
                    type = app.adType;
                }catch (Exception e) {
                    Log.e("Native Exception", "Error: " + e.getMessage());
                    type = "7";
                }
                if (type.equals("0")) {
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    templateView.setVisibility(View.GONE);
                } else {
                    nativeAdContainer.setVisibility(View.GONE);
                    templateView.setVisibility(View.VISIBLE);
                }
            }
        }, 1500);

        settingsButton = (Button) view.findViewById(R.id.st);
        galleryButton = (Button) view.findViewById(R.id.uu);

        settingsButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
    }

    /**
     * st leads to the connection destination and uu to the gallery; clicks from any other view id
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.st:
                navController.navigate(R.id.connectionFragment, null, null);
                break;
            case R.id.uu:
                navController.navigate(R.id.nav_gallery, null, null);
                break;
        }
    }

}

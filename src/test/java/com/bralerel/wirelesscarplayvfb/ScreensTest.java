/*
 * Robolectric tests of the home, connection and gallery screens on a Play install, with ads. start
 * writes a wireids JSON file with the chosen network ("1" for AdMob, "0" for Audience Network) and
 * AdMob native id, points firebase.database.file at it, sets the Play installer, reruns
 * App.onCreate and launches MainActivity. The main looper is paused, so delayed work such as the
 * 1500 ms native ad or the 1000 ms banner attach only happens when idle advances the clock. go
 * navigates and runs what is due now; text reads a TextView's text under a root.
 */
package com.bralerel.wirelesscarplayvfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerel.wirelesscarplayvfb.ui.gallery.GalleryFragment;
import com.facebook.ads.NativeAdLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Jobs 8 to 12: the home, connection and gallery screens with their ads, on a Play install. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final App app = (App) RuntimeEnvironment.getApplication();

    @After
    public void resetFile() {
        // Clearing the property keeps later tests from reading a file that the temporary folder
        // has already deleted.
        System.clearProperty("firebase.database.file");
    }

    /** Starts the app on a Play install with the given network and native ad id. */
    private MainActivity start(String mob, String nativeId) throws Exception {
        File file = tmp.newFile();
        // nativeId is passed in so that an empty id can make the AdMob native load fail; the
        // Audience Network native id is always "n0".
        Files.writeString(file.toPath(), "{\"wireids\": {\"bannerId\": \"b1\", \"interId\": \"i1\", \"interfan\": \"i0\","
                + " \"bannerzidfan\": \"b0\", \"nativeId\": \"" + nativeId + "\", \"nativeIdfan\": \"n0\", \"mob\": \"" + mob + "\"}}");
        System.setProperty("firebase.database.file", file.getPath());
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // onCreate is rerun so App reads the new file under the Play installer, which was not set
        // when the application was first created.
        app.onCreate();
        // idle(0) runs only the tasks already due, not delayed ones.
        idle(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return activity;
    }

    private static void idle(long millis) {
        // Advances the paused looper's clock by the given milliseconds and runs every task that
        // falls due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void go(MainActivity activity, int destination) {
        activity.navController.navigate(destination);
        idle(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsAdMobNativeAdAfterDelay() throws Exception {
        MainActivity activity = start("1", "n1");
        TemplateView templateView = activity.findViewById(R.id.my_template);
        assertTrue(ShadowLog.getLogsForTag("ConsentForm").get(0).msg.startsWith("opened"));
        // The headline is still empty before the delay; after 1500 ms it shows the ad loaded for
        // unit id n1.
        assertEquals("", templateView.headline.getText().toString());
        idle(1500);
        assertEquals("Ad n1", templateView.headline.getText().toString());
        assertEquals(View.VISIBLE, templateView.getVisibility());
        // On AdMob, the Audience Network container stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void homeShowsAudienceNetworkAdInItsContainer() throws Exception {
        // With mob "0" the texts come from nativeIdfan "n0", not from the AdMob nativeId "n1".
        MainActivity activity = start("0", "n1");
        idle(1500);
        NativeAdLayout container = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.my_template).getVisibility());
        assertEquals("Ad n0", text(container, R.id.native_ad_title));
        assertEquals("Open n0", text(container, R.id.native_ad_call_to_action));
    }

    @Test
    public void failedAdMobNativeLoadHidesTemplateView() throws Exception {
        // An empty AdMob id makes the load fail, and the failure hides the template.
        MainActivity activity = start("1", "");
        idle(1500);
        assertEquals(View.GONE, activity.findViewById(R.id.my_template).getVisibility());
    }

    @Test
    public void homeButtonsOpenConnectionAndGallery() throws Exception {
        MainActivity activity = start("1", "n1");
        activity.findViewById(R.id.st).performClick();
        idle(0);
        assertEquals(R.id.connectionFragment, activity.navController.getCurrentDestination().getId());
        // findViewById on a view returns the view itself when the id matches, so this reads
        // txtinfo's own text, which includes the device model.
        assertTrue(text(activity.findViewById(R.id.txtinfo), R.id.txtinfo).contains("\nModel: " + Build.MODEL));
        // Back returns to the home screen so that its second button can be clicked.
        activity.onBackPressed();
        idle(0);
        activity.findViewById(R.id.uu).performClick();
        assertEquals(R.id.nav_gallery, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void castShowsLoadedInterstitialThenOpensCastSettings() throws Exception {
        MainActivity activity = start("1", "n1");
        assertNotNull(app.adMobInterstitial);
        go(activity, R.id.connectionFragment);
        activity.findViewById(R.id.castbtn).performClick();
        // The first click shows the loaded interstitial and starts nothing synchronously; the
        // settings intent appears only after the looper runs, and it is started from the
        // application with only FLAG_ACTIVITY_NEW_TASK set.
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(0);
        Intent cast = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_CAST_SETTINGS, cast.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, cast.getFlags());
        // The shown interstitial was dropped and a new one requested.
        assertNotNull(app.adMobInterstitial);
        // With no AdMob interstitial, the click opens cast settings at once.
        app.adMobInterstitial = null;
        activity.findViewById(R.id.castbtn).performClick();
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void castThroughAudienceNetworkInterstitial() throws Exception {
        MainActivity activity = start("0", "n1");
        // The Audience Network interstitial is loaded before the click, and loaded again after
        // being shown.
        assertTrue(app.fanInterstitial.isAdLoaded());
        go(activity, R.id.connectionFragment);
        activity.findViewById(R.id.castbtn).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(0);
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(app.fanInterstitial.isAdLoaded());
    }

    @Test
    public void readFirstReachesGallery() throws Exception {
        MainActivity activity = start("1", "n1");
        go(activity, R.id.connectionFragment);
        activity.findViewById(R.id.readfirst).performClick();
        idle(0);
        assertEquals(R.id.nav_gallery, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void galleryBannerIsAttachedAfterASecondAndMoved() throws Exception {
        MainActivity activity = start("1", "n1");
        go(activity, R.id.nav_gallery);
        // This is the first gallery view's container; the banner is added only after 1000 ms.
        RelativeLayout first = activity.findViewById(R.id.bannerContainer);
        assertEquals(0, first.getChildCount());
        idle(1000);
        assertSame(app.bannerAdView, first.getChildAt(0));
        go(activity, R.id.nav_home);
        // Leaving and returning creates a new GalleryFragment view with its own container.
        go(activity, R.id.nav_gallery);
        // The current gallery fragment is reached as the primary navigation fragment of the nav
        // host's child manager.
        RelativeLayout second = ((GalleryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment()).bannerContainer;
        idle(1000);
        // A view has only one parent, so attaching the shared banner to the new container leaves
        // the old one empty.
        assertEquals(0, first.getChildCount());
        assertEquals(1, second.getChildCount());
        assertSame(app.bannerAdView, second.getChildAt(0));
    }

    @Test
    public void mailOpensChooserOrToastsWithoutMailApp() throws Exception {
        MainActivity activity = start("1", "n1");
        go(activity, R.id.nav_gallery);
        activity.findViewById(R.id.em).performClick();
        // The button starts a chooser that wraps a SENDTO intent whose mailto URI carries the
        // configured address and an encoded "User manual" subject.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:" + app.getString(R.string.mail) + "?&subject=User%20manual"));
        // With activity checking on, no mail app resolves, so the start fails and a toast is shown
        // instead.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.em).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong"));
    }
}

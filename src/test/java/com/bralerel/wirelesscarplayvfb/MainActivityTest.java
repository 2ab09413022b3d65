/*
 * Robolectric tests of MainActivity and OutActivity, driven by the installer package that the
 * shadow package manager reports. Without the Play Store installer, App logs "Not Supported" and
 * loads no ad config, and MainActivity starts OutActivity and finishes. With it, tests can
 * exercise the drawer items, the rate-us link, up and back navigation, and the android-rate
 * dialog. The helpers set the installer, launch MainActivity to resumed with the main looper
 * idled, read the current navigation destination, and drive the drawer's slide animation to its
 * end, since no real frames run.
 */
package com.bralerel.wirelesscarplayvfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.navigation.NavOptions;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** Jobs 1, 2 and 4 to 7: the installer check, the warning screen, the drawer, up, back, rate. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Must run before launch: MainActivity checks the installer while it starts, and a launch
     * without this setting opens OutActivity instead.
     */
    private void setPlayInstall() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    private MainActivity launch() {
        // setup() takes the activity through create, start and resume; idling then runs whatever
        // those steps posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private int current(MainActivity activity) {
        return activity.navController.getCurrentDestination().getId();
    }

    @Test
    public void withoutPlayInstallAppLoadsNoConfigAndMainOpensWarning() {
        // App.onCreate already ran when Robolectric created the application, before any installer
        // was set; idling flushes its posted work before the log is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("TheSource").stream().anyMatch(l -> l.msg.equals("Not Supported")));
        assertNull(app.interstitialId);
        MainActivity activity = launch();
        assertEquals(OutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playInstallFetchesConfigAndMainStays() {
        setPlayInstall();
        // onCreate runs again after the installer is set, so App takes the Play-install path and
        // fetches the config.
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(app.interstitialId);
        MainActivity activity = launch();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity.getSupportActionBar());
    }

    @Test
    public void warningDialogInstallOpensStorePageAndCloseFinishes() {
        OutActivity activity = Robolectric.buildActivity(OutActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The Install button is found by its label, and clicking it starts a view intent for the
        // market details page of this package.
        findButton(dialog, app.getString(R.string.install)).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
        // The negative button dismisses the dialog and finishes OutActivity; the dialog is not
        // cancelable, so a button is the only way out.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void warningBackFinishes() {
        OutActivity activity = Robolectric.buildActivity(OutActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * findViewsWithText matches any view whose text contains the label, ignoring case, so the
     * filter keeps only Buttons; get() throws if none is found.
     */
    private static Button findButton(AlertDialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.stream().filter(view -> view instanceof Button).findFirst().get();
    }

    /** Runs the drawer's slide animation to its end, as frames would. */
    private static boolean settledOpen(MainActivity activity) {
        // 50 frames of 20 ms give the animation one second of looper time, and computeScroll
        // advances the drawer's drag helper each frame, as drawing would.
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.drawerLayout.computeScroll();
        }
        return activity.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void drawerItemsNavigateAndCloseDrawer() {
        setPlayInstall();
        MainActivity activity = launch();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_gallery, R.id.nav_slideshow, R.id.nav_home};
        for (int item : items) {
            // The drawer is opened without animation, so only the item click can close it.
            activity.drawerLayout.openDrawer(GravityCompat.START, false);
            navigationView.getMenu().performIdentifierAction(item, 0);
            assertEquals(item, current(activity));
            // The drawer must settle closed after every item.
            assertFalse(settledOpen(activity));
        }
    }

    @Test
    public void rateUsOpensMarketElseHttpsPage() {
        setPlayInstall();
        MainActivity activity = launch();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Robolectric records started intents without resolving them at first, so the market URI
        // is the one seen.
        navigationView.getMenu().performIdentifierAction(R.id.out_rateus, 0);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // No market handler: only the https page resolves.
        Intent https = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https page gets a handler. With checkActivities(true), starting an intent that
        // resolves to nothing throws, so the market intent fails and the https fallback is
        // started.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(https, browser);
        shadowOf(app).checkActivities(true);
        navigationView.getMenu().performIdentifierAction(R.id.out_rateus, 0);
        assertEquals(https.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void upOpensDrawerOnTopLevelAndGoesUpElsewhere() {
        setPlayInstall();
        MainActivity activity = launch();
        // On the start destination, which is top level, up opens the drawer instead of navigating
        // and still reports true.
        assertTrue(activity.onSupportNavigateUp());
        assertTrue(settledOpen(activity));
        activity.drawerLayout.closeDrawer(GravityCompat.START, false);
        // connectionFragment is not top level, so up pops back to nav_home.
        activity.navController.navigate(R.id.connectionFragment);
        assertTrue(activity.onSupportNavigateUp());
        assertEquals(R.id.nav_home, current(activity));
    }

    @Test
    public void upWithOneDestinationLeftRebuildsTheTask() {
        setPlayInstall();
        MainActivity activity = launch();
        // Popping the whole graph inclusively leaves connectionFragment as the only entry. Up then
        // has nowhere to pop to, so it restarts MainActivity with a deep-link intent whose id list
        // starts with the graph, and finishes the current activity.
        activity.navController.navigate(R.id.connectionFragment, null,
                new NavOptions.Builder().setPopUpTo(R.id.mobile_navigation, true).build());
        assertTrue(activity.onSupportNavigateUp());
        Intent rebuilt = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), rebuilt.getComponent().getClassName());
        assertEquals(R.id.mobile_navigation, rebuilt.getIntArrayExtra("android-support-nav:controller:deepLinkIds")[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithDrawerOpenClosesItAndGoesHome() {
        setPlayInstall();
        MainActivity activity = launch();
        activity.navController.navigate(R.id.connectionFragment);
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // With the drawer open on connectionFragment, back both closes the drawer and returns to
        // nav_home.
        activity.onBackPressed();
        assertFalse(settledOpen(activity));
        assertEquals(R.id.nav_home, current(activity));
        activity.navController.navigate(R.id.nav_gallery);
        // From nav_gallery, back returns to nav_home.
        activity.onBackPressed();
        assertEquals(R.id.nav_home, current(activity));
    }

    @Test
    public void rateDialogFromThirdLaunchUntilNo() throws Exception {
        // A fresh process: android-rate's singleton keeps the context of its first caller.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Setting the static field to null makes the next AppRate use build a new singleton bound
        // to this application.
        singleton.set(null, null);
        setPlayInstall();
        launch();
        launch();
        // No dialog after the first two launches.
        assertNull(ShadowDialog.getLatestDialog());
        // The third launch shows the rate dialog.
        launch();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After the negative button is clicked and ShadowDialog.reset clears the record, a further
        // launch shows no dialog.
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}

/*
 * Tests App.fetchAdConfig by pointing the system property firebase.database.file at a temporary
 * JSON file, calling fetchAdConfig, and then idling the main looper so that results posted there
 * are applied before App's fields are checked. The "mob" value in wireids picks the ad network:
 * "1" fills the AdMob ids and banner, "0" sets up an Audience Network interstitial and banner, and
 * any other value stores the type but sets up neither. A file that cannot be read is logged under
 * "Firebase Error".
 */
package com.bralerel.wirelesscarplayvfb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** Job 3: App.fetchAdConfig reads wireids from the database file. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Clearing the property keeps later tests from reading a file that the temporary folder has
     * already deleted.
     */
    @After public void resetFile() { System.clearProperty("firebase.database.file"); }

    App fetch(String file) {
        System.setProperty("firebase.database.file", file);
        app.fetchAdConfig();
        // fetchAdConfig hands its results to the main looper, so the fields are only set once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    App fetchMob(String mob) throws Exception {
        File file = tmp.newFile();
        // Only the mob value changes between tests; the other ids are fixed so that assertions can
        // match them, for example interId "i1" and nativeIdfan "n0".
        Files.writeString(file.toPath(), "{\"wireids\": {\"bannerId\": \"b1\", \"interId\": \"i1\", \"interfan\": \"i0\","
                + " \"bannerzidfan\": \"b0\", \"nativeId\": \"n1\", \"nativeIdfan\": \"n0\", \"mob\": \"" + mob + "\"}}");
        return fetch(file.getPath());
    }

    @Test public void mob1SetsUpAdMob() throws Exception {
        fetchMob("1");
        assertEquals("1", app.adType);
        assertEquals("i1", app.interstitialId);
        assertEquals("n1", app.nativeAdId);
        assertEquals("n0", app.nativeAdFanId);
        assertNotNull(app.bannerAdView);
        assertNull(app.fanInterstitial);
    }

    @Test public void mob0SetsUpAudienceNetwork() throws Exception {
        fetchMob("0");
        assertNotNull(app.fanInterstitial);
        assertNotNull(app.fanBannerView);
        assertNull(app.bannerAdView);
    }

    @Test public void otherMobSetsUpNeither() throws Exception {
        fetchMob("2");
        assertEquals("2", app.adType);
        assertNull(app.bannerAdView);
        assertNull(app.fanInterstitial);
    }

    @Test public void unreadableFileIsLogged() {
        // The path points inside the temporary folder at a file that was never created, so the
        // read fails; adType is then expected to be "5".
        fetch(tmp.getRoot() + "/missing.json");
        assertEquals("5", app.adType);
        assertTrue(ShadowLog.getLogsForTag("Firebase Error").get(0).msg.startsWith("Error: Cannot read"));
    }
}

/*
 * Launches the app as the launcher would, follows each activity it starts in turn, and prints the
 * activity left in front together with the visible texts on its screen and on any dialog still
 * showing. The loop builds each activity with the intent that started it, lets two seconds of
 * main-looper time pass so delayed work runs, and then takes the next intent that activity
 * started. It stops when no intent was started or the intent names no component, such as a market
 * or settings intent; that last intent is printed as well.
 */
package com.bralerel.wirelesscarplayvfb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: `mvn -q test -Dtest=Start`. Launches the app as the launcher does (App from the
 * manifest, MainActivity from the launcher intent), follows the activities it starts, and prints
 * the activity in front with the texts on its screen and on a shown dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // An intent without a component cannot be built into an activity here, so the chain stops
        // and that intent is reported below.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed in so that each activity sees the extras and data it was
            // started with.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Two seconds covers the delayed work seen in the screen tests, such as the 1500 ms
            // native ad and the 1000 ms banner attach.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Activity in front: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (intent != null) {
            System.out.println("Started: " + intent);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so only labels and content that are actually shown get printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are printed with the same indent, so the output is a flat list in tree
                // order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

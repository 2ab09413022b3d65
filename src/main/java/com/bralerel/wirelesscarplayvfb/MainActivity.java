package com.bralerel.wirelesscarplayvfb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import b.b.c.i;
import b.i.b.p;
import b.s.j;
import b.s.k;
import b.s.k$a;
import b.s.s;
import b.s.w.c_2;
import b.s.w.d_2;
import b.s.w.e_2;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

/**
 * Main screen with the nav-host fragment, a navigation drawer with three top-level destinations,
 * and a rate-the-app prompt driven by launch count.
 */
public class MainActivity extends i {
    public c_2 appBarConfiguration;

    public NavController navController;
    public DrawerLayout drawerLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PiracyChecker checker=new PiracyChecker(this);
        checker.enableInstallerId(InstallerID.GOOGLE_PLAY);
        // doNotAllow replaces this screen with OutActivity; allow needs no body because the setup
        // below is not conditional on the check.
        checker.callback(new PiracyCheckerCallback() {
            @Override
            public void allow() {

            }
            @Override
            public void doNotAllow(PiracyCheckerError error, PirateApp pirateApp) {
                startActivity(new Intent(getBaseContext(),OutActivity.class));
                finish();
            }
        });
        checker.e();
        Toolbar toolbar = findViewById(R.id.toolbar);
        p().y(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // These three ids become the set read back in u() as topLevelDestinations.
        c_2.b_2 builder=new c_2.b_2(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow
                );
        builder.b = drawerLayout;
        appBarConfiguration = new c_2(builder.a, drawerLayout, null, null);

        navController = b.i.b.b_2.s(this, R.id.nav_host_fragment);
        navController.a(new b.s.w.b_2(this, appBarConfiguration));
        navigationView.setNavigationItemSelectedListener(new d_2(navController, navigationView));
        WeakReference<NavigationView> reference = new WeakReference<>(navigationView);
        navController.a(new e_2(reference, navController));
        // This replaces the listener set just above, so drawer taps go only through this switch.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_home:
                        navController.g(R.id.nav_home, null,null);
                        drawerLayout.close();
                        break;

                    case R.id.nav_gallery:
                        navController.g(R.id.nav_gallery, null,null);
                        drawerLayout.close();
                        break;

                    case R.id.nav_slideshow:
                        navController.g(R.id.nav_slideshow, null,null);
                        drawerLayout.close();
                        break;
                    case R.id.out_rateus:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                            drawerLayout.close();
                            return true;
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            return true;
                        }
                }
                return true;
            }
        });
        navigationView.bringToFront();
        // Rating prompt: record install date and launch count, then show the dialog once the thresholds are met
        if (d.a.a.a_2.f == null) {
            synchronized (d.a.a.a_2.class) {
                if (d.a.a.a_2.f == null) {
                    d.a.a.a_2.f = new d.a.a.a_2(this);
                }
            }
        }
        d.a.a.a_2 appRate = d.a.a.a_2.f;
        // Thresholds read by the check below: c is passed with the install date, d is the minimum
        // launch count (3), e is passed with the remind interval.
        appRate.c = 0;
        appRate.d = 3;
        appRate.e = 1;
        // The install date is written only when the stored value is 0, so later launches keep the
        // first date.
        if (appRate.a.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0) == 0) {
            SharedPreferences.Editor actEditor = appRate.a.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
            actEditor.putLong("android_rate_install_date", new Date().getTime());
            actEditor.apply();
        }
        Context context = appRate.a;
        int launchTimes = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0);
        // Counts every onCreate, including recreation after a configuration change. Fresh install:
        // 1 after the first launch, so with d = 3 the prompt can appear from the third onCreate
        // on.
        int c2 = (launchTimes + 1);
        SharedPreferences.Editor actEditor2 = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        actEditor2.putInt("android_rate_launch_times", c2);
        actEditor2.apply();
        Objects.requireNonNull(d.a.a.a_2.f);
        d.a.a.a_2 appRateCheck = d.a.a.a_2.f;
        // All four must hold: the agree flag is still true (true when unset), launches are at
        // least d, and both a(...) checks pass.
        if (appRateCheck.a.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getBoolean("android_rate_is_agree_show_dialog", true) && appRateCheck.a.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) >= appRateCheck.d && d.a.a.a_2.a(appRateCheck.a.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0), appRateCheck.c) && d.a.a.a_2.a(appRateCheck.a.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_remind_interval", 0), appRateCheck.e)) {
            d.a.a.a_2 appRateDialog = d.a.a.a_2.f;
            Objects.requireNonNull(appRateDialog);
            // No dialog for an activity that is already finishing.
            if (!isFinishing()) {
                d.a.a.e_2 dialogManager = appRateDialog.b;
                // API 21 and 22 get CustomLollipopDialogStyle; 0 means the default dialog theme.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22 ? R.style.CustomLollipopDialogStyle : 0);
                Objects.requireNonNull(dialogManager);
                alertDialog.setMessage(getString(R.string.rate_dialog_message));
                alertDialog.setTitle(getString(R.string.rate_dialog_title));
                // Not cancelable, so the dialog closes only through one of its three buttons.
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(getString(R.string.rate_dialog_ok), new d.a.a.b_2(dialogManager, this, null));
                alertDialog.setNeutralButton(getString(R.string.rate_dialog_cancel), new d.a.a.c_2(this, null));
                alertDialog.setNegativeButton(getString(R.string.rate_dialog_no), new d.a.a.d_2(this, null));
                alertDialog.create().show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean u() {
        NavController navController = b.i.b.b_2.s(this, R.id.nav_host_fragment);
        c_2 appBarConfiguration = this.appBarConfiguration;
        b.k.b.e_2 openableLayout = appBarConfiguration.b;
        j currentDestination = navController.d();
        Set<Integer> topLevelDestinations = appBarConfiguration.a;
        final boolean onSupportNavigateUp;
        if (openableLayout != null && currentDestination != null && s.f(currentDestination, topLevelDestinations)) {
            openableLayout.a();
            onSupportNavigateUp = true;
        } else if (navController.e() == 1) {
            // Only one destination on the back stack: rebuild the task at the nearest parent that is not started on the current destination
            j destination = navController.d();
            int childId;
            k parent;
            // Climbs while the parent's l equals the child's id, so nested graphs that each start
            // on the child are skipped in one pass. Reaching null means there is nowhere to go up
            // and false is returned.
            do {
                childId = destination.e;
                parent = destination.d;
                destination = parent;
            } while (parent != null && parent.l == childId);
            if (destination == null) {
                onSupportNavigateUp = false;
            } else {
                Bundle extras = new Bundle();
                Activity activity = navController.b_4;
                // Only a launch intent with data carries the original intent and any matched
                // arguments into the rebuilt task.
                if (activity != null && activity.getIntent() != null && navController.b_4.getIntent().getData() != null) {
                    extras.putParcelable("android-support-nav:controller:deepLinkIntent", navController.b_4.getIntent());
                    j.a_2 match = navController.d.q(new b.s.i(navController.b_4.getIntent()));
                    if (match != null) {
                        extras.putAll(match.c.b(match.d));
                    }
                }
                Context context = navController.a;
                Intent intent;
                if (context instanceof Activity) {
                    intent = new Intent(context, context.getClass());
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                intent.addFlags(268468224);
                k graph = navController.d;
                if (graph == null) {
                    throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                }
                int destinationId = destination.e;
                // Breadth-first search from the graph root, which counts as a node so its own id
                // can match. An id not in the graph throws IllegalArgumentException.
                ArrayDeque<j> pending = new ArrayDeque<>();
                pending.add(graph);
                j found = null;
                while (!pending.isEmpty() && found == null) {
                    j node = pending.poll();
                    if (node.e == destinationId) {
                        found = node;
                        continue;
                    }
                    if (node instanceof k) {
                        k$a children = new k$a((k) node);
                        while (children.hasNext()) {
                            pending.add((j) children.next());
                        }
                    }
                }
                if (found == null) {
                    String displayName = j.j(context, destinationId);
                    throw new IllegalArgumentException("Navigation destination " + displayName
                            + " cannot be found in the navigation graph " + graph);
                }
                intent.putExtra("android-support-nav:controller:deepLinkIds", found.c());
                intent.putExtra("android-support-nav:controller:deepLinkExtras", extras);
                if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                    throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                }
                p taskStackBuilder = new p(context);
                taskStackBuilder.b(new Intent(intent));
                // Every intent in the stack carries the same deep-link intent.
                for (int index = 0; index < taskStackBuilder.c.size(); index++) {
                    taskStackBuilder.c.get(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                }
                taskStackBuilder.f();
                // The host is finished after the new task starts, so the old copy is not left
                // underneath.
                Activity hostActivity = navController.b_4;
                if (hostActivity != null) {
                    hostActivity.finish();
                }
                onSupportNavigateUp = true;
            }
        } else {
            onSupportNavigateUp = navController.i();
        }
        // The superclass is consulted only when nothing above handled up.
        return onSupportNavigateUp || super.u();
    }
    @Override
    public void onBackPressed()
    {
        View drawerView = drawerLayout.e(8388611);
        boolean isanavDrawer=drawerView!=null?drawerLayout.m(drawerView):false;
        // With the drawer open, back closes it and also goes to nav_home when elsewhere.
        // requireNonNull throws if there is no current destination.
        if(isanavDrawer){
            Log.e("MainActivity","onBackPressed: drawer is open");
            drawerLayout.close();
            j navControllerDestination = navController.d();
            boolean isHomeDestination = ((j) Objects.requireNonNull(navControllerDestination)).e == R.id.nav_home;
            if(!isHomeDestination){
                Log.e("MainActivity","onBackPressed: drawer is open and not navhome ");
                navController.g(R.id.nav_home, null,null);
            }
        }
        else {
            Log.e("MainActivity","onBackPressed: drawer is closed ");
            MainActivity.super.g.b();

        }
    }


}

/*
 * Hosts the app's navigation: a toolbar, a drawer with three top-level destinations, and a
 * NavController in nav_host_fragment. onCreate runs a PiracyChecker that replaces this screen with
 * OutActivity on failure, wires the drawer items to the controller, and counts launches in the
 * rate preference file before asking AppRate whether to prompt for a rating. onSupportNavigateUp
 * opens the drawer on a top-level screen, pops the back stack when there is an entry below, and
 * otherwise restarts the task on a synthetic stack built from deepLinkIds. onBackPressed turns
 * back into closing an open drawer and returning to home.
 */
package com.bralerel.wirelesscarplayvfb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.customview.widget.Openable;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.android.material.navigation.NavigationView;

import hotchemi.android.rate.AppRate;

import java.util.ArrayDeque;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public class MainActivity extends AppCompatActivity {
    public AppBarConfiguration appBarConfiguration;

    public NavController navController;
    public DrawerLayout drawerLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // allow() is empty: the screen is built by the code after this check either way, and only
        // doNotAllow leaves it, by starting OutActivity and finishing.
        PiracyChecker checker=new PiracyChecker(this);
        checker.enableInstallerId(InstallerID.GOOGLE_PLAY);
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
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // These three ids become the set read back in onSupportNavigateUp() as topLevelDestinations.
        AppBarConfiguration.Builder builder=new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow
                );
        builder.setOpenableLayout(drawerLayout);
        appBarConfiguration = builder.build();

        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Gives the drawer NavigationUI's checked-item highlighting as destinations change.
        NavigationUI.setupWithNavController(navigationView, navController);
        // Setting a listener here replaces the item listener that setupWithNavController
        // installed, so every item is handled by this switch.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_home:
                        // No NavOptions are passed, so picking an item pushes a new entry on top
                        // of the current back stack before the drawer closes.
                        navController.navigate(R.id.nav_home, null,null);
                        drawerLayout.close();
                        break;

                    case R.id.nav_gallery:
                        navController.navigate(R.id.nav_gallery, null,null);
                        drawerLayout.close();
                        break;

                    case R.id.nav_slideshow:
                        navController.navigate(R.id.nav_slideshow, null,null);
                        drawerLayout.close();
                        break;
                    case R.id.out_rateus:
                        try {
                            // The market scheme opens the store app; where no app handles it,
                            // ActivityNotFoundException sends the user to the store's web page
                            // instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                            drawerLayout.close();
                            return true;
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            return true;
                        }
                }
                // Returning true marks the tapped item as selected, including ids none of the
                // cases match.
                return true;
            }
        });
        navigationView.bringToFront();
        // Rating prompt: record install date and launch count, then show the dialog once the thresholds are met
        AppRate appRate = AppRate.with(this);
        // Thresholds read by the check below: install days (0), the minimum launch count (3) and
        // the remind interval in days (1).
        appRate.setInstallDays(0);
        appRate.setLaunchTimes(3);
        appRate.setRemindInterval(1);
        // The install date is written only while it still reads as the default 0, so the first
        // launch fixes it and later launches keep that value.
        if (getApplicationContext().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0) == 0) {
            SharedPreferences.Editor actEditor = getApplicationContext().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
            actEditor.putLong("android_rate_install_date", new Date().getTime());
            actEditor.apply();
        }
        Context context = getApplicationContext();
        int launchTimes = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0);
        // Counts every onCreate, including recreation after a configuration change. Fresh install:
        // 1 after the first launch, so with setLaunchTimes(3) the prompt can appear from the third onCreate
        // on.
        int newLaunchTimes = launchTimes + 1;
        SharedPreferences.Editor actEditor2 = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        actEditor2.putInt("android_rate_launch_times", newLaunchTimes);
        actEditor2.apply();
        // All four must hold: the agree flag is still true (true when unset), launches are at
        // least 3, and the install-date and remind-interval checks pass.
        if (appRate.shouldShowRateDialog()) {
            // No dialog for an activity that is already finishing: showRateDialog skips it.
            appRate.showRateDialog(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the empty options menu be shown.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Looks the controller up again from the host fragment; it is the same one held in the
        // navController field.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        Openable openableLayout = appBarConfiguration.getOpenableLayout();
        NavDestination currentDestination = navController.getCurrentDestination();
        Set<Integer> topLevelDestinations = appBarConfiguration.getTopLevelDestinations();
        final boolean onSupportNavigateUp;
        // On a top-level destination the toolbar shows the drawer icon, so up opens the drawer
        // instead of navigating.
        if (openableLayout != null && currentDestination != null && topLevelDestinations.contains(currentDestination.getId())) {
            openableLayout.open();
            onSupportNavigateUp = true;
        } else if (navController.getPreviousBackStackEntry() == null) {
            // Only one destination on the back stack: rebuild the task at the nearest parent that is not started on the current destination
            NavDestination destination = navController.getCurrentDestination();
            int childId;
            NavGraph parent;
            // Climbs while the parent's start destination equals the child's id, so nested graphs that each start
            // on the child are skipped in one pass. Reaching null means there is nowhere to go up
            // and false is returned.
            do {
                childId = destination.getId();
                parent = destination.getParent();
                destination = parent;
            } while (parent != null && parent.getStartDestination() == childId);
            if (destination == null) {
                onSupportNavigateUp = false;
            } else {
                Bundle extras = new Bundle();
                // Only a launch intent with data carries the original intent into the rebuilt task.
                if (getIntent() != null && getIntent().getData() != null) {
                    extras.putParcelable("android-support-nav:controller:deepLinkIntent", getIntent());
                }
                Context context = this;
                Intent intent;
                if (context instanceof Activity) {
                    // this is the running activity, so the rebuilt task relaunches this same
                    // activity class.
                    intent = new Intent(context, context.getClass());
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                // NEW_TASK with CLEAR_TASK discards the current task so the relaunched activity
                // starts on a fresh stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NavGraph graph = navController.getGraph();
                if (graph == null) {
                    throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                }
                int destinationId = destination.getId();
                // Breadth-first search from the graph root for the target id; nested graphs queue
                // their children. The id must exist somewhere in the graph or an
                // IllegalArgumentException names the missing resource.
                ArrayDeque<NavDestination> pending = new ArrayDeque<>();
                pending.add(graph);
                NavDestination found = null;
                while (!pending.isEmpty() && found == null) {
                    NavDestination node = pending.poll();
                    if (node.getId() == destinationId) {
                        found = node;
                        continue;
                    }
                    if (node instanceof NavGraph) {
                        Iterator<NavDestination> children = ((NavGraph) node).iterator();
                        while (children.hasNext()) {
                            pending.add(children.next());
                        }
                    }
                }
                if (found == null) {
                    String displayName = context.getResources().getResourceName(destinationId);
                    throw new IllegalArgumentException("Navigation destination " + displayName
                            + " cannot be found in the navigation graph " + graph);
                }
                // The id path tells the relaunched NavController which destinations to rebuild,
                // root first.
                intent.putExtra("android-support-nav:controller:deepLinkIds", deepLinkIds(found));
                intent.putExtra("android-support-nav:controller:deepLinkExtras", extras);
                if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                    throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                }
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                // Adds any parent activities declared for this intent ahead of it; each intent in
                // the stack then gets the same deep link intent so whichever activity reads it
                // sees the same path.
                taskStackBuilder.addNextIntentWithParentStack(new Intent(intent));
                for (int index = 0; index < taskStackBuilder.getIntentCount(); index++) {
                    taskStackBuilder.editIntentAt(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                }
                taskStackBuilder.startActivities();
                Activity hostActivity = this;
                if (hostActivity != null) {
                    // Finishing this instance leaves only the newly started task.
                    hostActivity.finish();
                }
                onSupportNavigateUp = true;
            }
        } else {
            // false here means nothing could be popped, and the return below falls back to the
            // default up handling.
            onSupportNavigateUp = navController.popBackStack();
        }
        return onSupportNavigateUp || super.onSupportNavigateUp();
    }

    /**
     * The ids from the graph root down to destination, leaving out a destination that is its
     * parent's start destination.
     */
    private static int[] deepLinkIds(NavDestination destination) {
        ArrayDeque<Integer> ids = new ArrayDeque<>();
        for (NavDestination node = destination; node != null; node = node.getParent()) {
            NavGraph parent = node.getParent();
            if (parent == null || parent.getStartDestination() != node.getId()) {
                ids.addFirst(node.getId());
            }
        }
        // addFirst during the climb already put the ids in root-first order; this only copies them
        // into an int array.
        int[] result = new int[ids.size()];
        int index = 0;
        for (int id : ids) {
            result[index++] = id;
        }
        return result;
    }
    @Override
    public void onBackPressed()
    {
        // When the drawer is open, back closes it and, if the current destination is not home,
        // navigates to home instead of leaving the screen.
        boolean isDrawerOpen=drawerLayout.isDrawerOpen(GravityCompat.START);
        if(isDrawerOpen){
            Log.e("MainActivity","onBackPressed: drawer is open");
            drawerLayout.close();
            NavDestination navControllerDestination = navController.getCurrentDestination();
            // requireNonNull throws NullPointerException if the controller has no current
            // destination yet.
            boolean isHomeDestination = Objects.requireNonNull(navControllerDestination).getId() == R.id.nav_home;
            if(!isHomeDestination){
                Log.e("MainActivity","onBackPressed: drawer is open and not navhome ");
                navController.navigate(R.id.nav_home, null,null);
            }
        }
        else {
            Log.e("MainActivity","onBackPressed: drawer is closed ");
            // With the drawer closed, back keeps the default behaviour of popping or finishing.
            super.onBackPressed();

        }
    }


}

/*
 * Shows build facts about the phone and offers two buttons, both handled by the fragment's own
 * onClick. The cast button hands the system cast settings action to App.showInterstitial. The
 * read-first button goes to the gallery destination: about one time in five through
 * App.showInterstitial with the nav controller, otherwise by navigating directly. The App instance
 * is taken in onCreateView and the nav controller in onViewCreated. Listeners are attached last,
 * so a click always finds both set.
 */
package com.bralerel.wirelesscarplayvfb.ui.connection;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bralerel.wirelesscarplayvfb.App;
import com.bralerel.wirelesscarplayvfb.R;

public class ConnectionFragment extends Fragment implements View.OnClickListener {

    public NavController navController;
    public Button castButton, readFirstButton;
    public App app;
    public TextView infoText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_connection, container, false);
        // The application context is cast to App, so the manifest must name App as the application
        // class or this throws ClassCastException.
        app = (App) getActivity().getApplicationContext();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view must sit inside a NavHostFragment's hierarchy, otherwise findNavController
        // throws IllegalStateException.
        navController = Navigation.findNavController(view);

        castButton = (Button) view.findViewById(R.id.castbtn);
        readFirstButton = (Button) view.findViewById(R.id.readfirst);
        infoText = (TextView) view.findViewById(R.id.txtinfo);
        StringBuilder myBuilder = new StringBuilder();
        // Every value comes from android.os.Build, so the text is the same for a given device and
        // is rebuilt on each view creation, one entry per line.
        String deviceInfo = myBuilder.append("Your Device Information:")
                .append("\nManufacturer: ").append(Build.MANUFACTURER)
                .append("\nBrand: ").append(Build.BRAND)
                .append("\nModel: ").append(Build.MODEL)
                .append("\nDevice ID: ").append(Build.ID)
                .append("\nSdk: ").append(Build.VERSION.SDK_INT)
                .append("\nVersion Code: ").append(Build.VERSION.RELEASE)
                .append("\nType: ").append(Build.TYPE)
                .append("\nHost: ").append(Build.HOST)
                .append("\n")
                .toString();
        infoText.setText(deviceInfo);

        castButton.setOnClickListener(this);
        readFirstButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.castbtn:
                // This button passes the cast settings action string where the other passes the
                // nav controller, and 1 where the other passes 2. Both target the gallery id.
                app.showInterstitial(Settings.ACTION_CAST_SETTINGS, R.id.nav_gallery,1, getActivity());
                break;
            case R.id.readfirst:
                // Math.random() lies in [0,1), so number is an integer from 1 to 5. For example,
                // 0.85 gives 0.85*5+1 = 5.25, cast to 5, which takes the ad path; only about one
                // click in five does.
                int number = (int) (Math.random() * 5 + 1);
                if (number == 5) {
                    app.showInterstitial(navController, R.id.nav_gallery, 2, getActivity());
                } else {
                    navController.navigate(R.id.nav_gallery, null, null);
                }
                // Logs the drawn value on both paths, so the split can be checked in logcat.
                Log.i("RandomAds", "Number is " + number);
                break;
        }
    }
}

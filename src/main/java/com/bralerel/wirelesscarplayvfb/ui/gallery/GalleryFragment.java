/*
 * Shows a screen with a mail button and a banner slot. Pressing the button builds a mailto URI
 * from the address in the mail string, with an encoded subject and body, and opens it through a
 * chooser. If nothing can take the intent, a short toast shows the exception message. One second
 * after the view is created, App.attachBanner is handed the banner container.
 */
package com.bralerel.wirelesscarplayvfb.ui.gallery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bralerel.wirelesscarplayvfb.App;
import com.bralerel.wirelesscarplayvfb.R;

public class GalleryFragment extends Fragment {

    public RelativeLayout bannerContainer;
    public App app;
    public Context context;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        // The container's context is kept in a field because the toast is shown later, from the
        // click listener.
        context = container.getContext();
        app = (App) getActivity().getApplicationContext();
        Button mail = root.findViewById(R.id.em);
        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Subject and body go through Uri.encode, so spaces and newlines become
                    // percent escapes. For example, "User manual issues" becomes
                    // User%20manual%20issues.
                    String uriText = "mailto:" + getString(R.string.mail) +
                            "?&subject=" + Uri.encode("User manual issues") +
                            "&body=" + Uri.encode("User manual invoice " + getString(R.string.app_name) + "\n" +
                            " ----------------" + "\n");

                    // ACTION_SENDTO with a mailto URI limits matching apps to those that handle
                    // that scheme.
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse(uriText));
                    // Wrapping the intent in a chooser asks the user to pick an app each time
                    // instead of using a default.
                    startActivity(Intent.createChooser(sendIntent, "Send mail"));
                } catch (ActivityNotFoundException ane) {
                    String msg = "Something went wrong: " + ane.getMessage();
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        bannerContainer = view.findViewById(R.id.bannerContainer);
        Handler handler = new Handler();
        // The banner is attached 1000 ms after view creation, through a Handler bound to the
        // current thread's looper.
        handler.postDelayed(new Runnable() {
            public void run() {
                app.attachBanner(bannerContainer);
            }
        }, 1000);


    }

}

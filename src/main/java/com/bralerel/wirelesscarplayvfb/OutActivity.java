/*
 * Shows a warning dialog that cannot be cancelled, over the activity_out layout. The dialog holds
 * an install button as its custom view and a Close button. Close dismisses the dialog and ends the
 * activity. The install button opens this app's own store page, first through the market scheme
 * and, if no app handles that, through the Play web address. Back also just finishes the activity.
 */
package com.bralerel.wirelesscarplayvfb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class OutActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out);
        // The dialog is built and shown inside onCreate, so it appears as soon as the activity
        // starts.
        AlertDialog.Builder builder = new AlertDialog.Builder(OutActivity.this);
        builder.setTitle("Warning");
        builder.setMessage(R.string.warning);
        // With cancelling turned off, touching outside the dialog or pressing back does not
        // dismiss it, so Close is the way out of the dialog.
        builder.setCancelable(false);
        // Context.getDrawable(int) exists only from API 21, so older devices get the dialog
        // without an icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Drawable myIcon = getDrawable(R.drawable.ic_baseline_error_24);
            builder.setIcon(myIcon);
        }
        final Button button = new Button(getBaseContext());
        button.setText(R.string.install);
        button.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        button.setTextColor(getResources().getColor(R.color.white));
        builder.setView(button);
        builder.setNegativeButton("Close", null);
        final AlertDialog dialog = builder.show();
        // The listener is set after show() because getButton returns the button only once the
        // dialog exists. Replacing the default listener lets Close also finish the activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // you're package name is added dynamically
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }catch (android.content.ActivityNotFoundException anfe) {
                    // Reached when no installed app handles the market scheme; the same id is then
                    // opened as a Play web page by whatever handles https links.
                    startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))));
                }

            }
        });
    }

    /**
     * Back simply closes the activity, the same as the Close button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}

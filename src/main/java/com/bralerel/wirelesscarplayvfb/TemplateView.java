/*
 * Inflates an ad template layout into this frame and fills its headline, body and call-to-action
 * views from an AdMob NativeAd. The constructor picks the layout, inflates it, and only then looks
 * up the three views, so setNativeAd depends on that layout containing R.id.ad_headline,
 * R.id.ad_body and R.id.ad_call_to_action. setStyles only stores the style object.
 */
package com.bralerel.wirelesscarplayvfb;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.NativeAdStyles;
import app.ads.TemplateViewStyle;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows an AdMob native ad's headline, body and call to action in its template layout.
 */
public class TemplateView extends FrameLayout {
    public TemplateViewStyle styles;
    public TextView headline, body;
    public Button callToAction;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The template comes from NativeAdStyles' attribute when it is set, else the default one.
        TypedArray attributes = context.obtainStyledAttributes(attrs, NativeAdStyles.layoutIds, 0, 0);
        // Index 0 is the first entry of NativeAdStyles.layoutIds; getResourceId returns
        // R.layout.template_view when that attribute is absent from attrs.
        int layout = attributes.getResourceId(0, R.layout.template_view);
        attributes.recycle();
        inflate(context, layout, this);
        headline = findViewById(R.id.ad_headline);
        body = findViewById(R.id.ad_body);
        callToAction = findViewById(R.id.ad_call_to_action);
    }

    public void setStyles(TemplateViewStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd ad) {
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
    }
}

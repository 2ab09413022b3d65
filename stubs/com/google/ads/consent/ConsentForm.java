// Ads consent stand-in (unserved): a form that only logs.
package com.google.ads.consent;

import android.content.Context;
import android.os.*;
import android.util.Log;
import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    public ConsentForm(Builder builder, Object unused) { this.builder = builder; }

    public void g() { post(builder.listener::c); }

    /**
     * a() is never called, so no closed event, status or ad-free choice ever comes back.
     */
    public void h() {
        Log.i("ConsentForm", "opened " + builder.url);
        post(builder.listener::d);
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static class Builder {
        final URL url;
        ConsentFormListener listener;

        public Builder(Context context, URL url) { this.url = url; }
        public Builder h(ConsentFormListener l) { listener = l; return this; }
        public Builder j() { return this; }
        public Builder i() { return this; }
        public Builder g() { return this; }
    }
}

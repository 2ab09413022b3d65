// Ads consent stand-in (unserved): holds the status.
package com.google.ads.consent;

import android.content.Context;
import android.os.*;
import android.provider.Settings;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();
    private Context context;
    /**
     * ConsentStatus holds only UNKNOWN, so every update reports UNKNOWN.
     */
    ConsentStatus status = ConsentStatus.UNKNOWN;

    public static ConsentInformation d(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    private String androidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A test device is one without an ANDROID_ID. */
    public boolean f() { return androidId().isEmpty(); }

    /** MD5 hex of the ANDROID_ID. */
    public String c() {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(androidId().getBytes());
            return String.format("%032X", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class ConsentInfoUpdateTask {
        private final Runnable report;

        /**
         * url and publisherIds are ignored, and a(reason) is never called.
         */
        public ConsentInfoUpdateTask(String url, ConsentInformation info, List<String> publisherIds,
                ConsentInfoUpdateListener listener) {
            report = () -> listener.b(info.status);
        }

        /** Fetches nothing: reports the stored status on the main looper. */
        public void execute() { new Handler(Looper.getMainLooper()).post(report); }
    }
}

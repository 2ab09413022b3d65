// Stand-in for firebase-database (not served): logs to android.util.Log under one tag.
package com.google.firebase.database.logging;

import android.util.Log;

public class LogWrapper {
    private final String tag;

    public LogWrapper(String tag) { this.tag = tag; }

    public void a(String message, Throwable error) { Log.d(tag, message, error); }

    public void g(String message) { Log.w(tag, message); }
}

// Stand-in for firebase-database (not served): the connection state that app.db's callbacks change.
package com.google.firebase.database.connection;

import com.google.firebase.database.connection.util.RetryHelper;
import com.google.firebase.database.logging.LogWrapper;
import java.util.Map;

public class PersistentConnectionImpl {
    public interface ConnectionRequestCallback { void onResponse(Map response); }

    public enum ConnectionState { Disconnected, Connecting, Connected }

    public volatile ConnectionState h = ConnectionState.Disconnected;
    public long B; // the latest token attempt
    public long D; // counted App Check rejections
    public String s; // App Check credential
    public boolean t; // credential needs a refresh
    public final LogWrapper y;
    public final RetryHelper z;

    public PersistentConnectionImpl(LogWrapper y, RetryHelper z) {
        this.y = y;
        this.z = z;
    }

    /** Restores the connection. */
    public void s() { h = ConnectionState.Connected; }

    /** Disconnects and schedules a reconnect after the retry delay. */
    public void B() {
        // Only the state changes, to Disconnected now and Connecting after the delay; nothing
        // opens a connection.
        h = ConnectionState.Disconnected;
        z.retry(() -> h = ConnectionState.Connecting);
    }
}

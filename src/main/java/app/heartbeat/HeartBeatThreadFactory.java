/*
 * Creates threads for the heartbeat executor. Every thread gets the same fixed name, which makes
 * them recognizable in thread dumps. One shared instance is exposed.
 */
package app.heartbeat;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {
    public static final HeartBeatThreadFactory instance = new HeartBeatThreadFactory();
    @Override
    public final Thread newThread(Runnable runnable) {
        // Reads a static field so the heartbeat class gets initialized.
        int heartBeatState = DefaultHeartBeatInfo.a;
        return new Thread(runnable, "heartbeat-information-executor");
    }
}

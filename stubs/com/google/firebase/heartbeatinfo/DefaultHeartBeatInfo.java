// Stand-in for firebase-common (its jar lacks these members): holds the Context and consumers.
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import java.util.Set;

public class DefaultHeartBeatInfo {
    public static int a;
    public final Context context;
    public final Set<HeartBeatConsumer> consumers;

    /**
     * Only holds its arguments; no heartbeat is stored or sent.
     */
    public DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> consumers) {
        this.context = context;
        this.consumers = consumers;
    }
}

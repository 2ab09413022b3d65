// Stand-in for firebase-database (not served): runs retries after the current delay.
package com.google.firebase.database.connection.util;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RetryHelper {
    public final ScheduledExecutorService executor;
    public long i; // current delay, ms
    public long d; // maximum delay, ms

    public RetryHelper(ScheduledExecutorService executor, long delay, long maxDelay) {
        this.executor = executor;
        i = delay;
        d = maxDelay;
    }

    /**
     * Waits exactly i each time; unlike the real helper, the delay never grows toward d.
     */
    public void retry(Runnable task) { executor.schedule(task, i, TimeUnit.MILLISECONDS); }
}

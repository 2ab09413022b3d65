/*
 * Runs the Firebase pieces end to end under Robolectric and prints what each one produces. First
 * it builds a component container holding the application context, one heartbeat consumer and one
 * library version, and feeds it to the heartbeat, library-version and user-agent factories. Next,
 * one PersistentConnectionImpl is driven through a token failure and a series of App Check
 * replies, with its fields printed after each step. Last, a TokenProviderAdapter is asked for a
 * token. Reconnects and callbacks are queued on one single-thread scheduled executor, which the
 * method shuts down and awaits at the end so they finish before it returns.
 */
package app;

import android.content.Context;
import app.db.connection.*;
import app.db.token.TokenProviderAdapter;
import app.heartbeat.*;
import app.platform.*;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.firebase.database.connection.ConnectionTokenProvider.GetTokenCallback;
import com.google.firebase.database.connection.PersistentConnectionImpl;
import com.google.firebase.database.connection.util.RetryHelper;
import com.google.firebase.database.logging.LogWrapper;
import com.google.firebase.heartbeatinfo.*;
import com.google.firebase.platforminfo.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** The Firebase host's part: `mvn -q test -Dtest=FirebaseHostExample`. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseHostExample {
    /**
     * Each part goes through String.valueOf before joining with spaces, so a null field prints as
     * "null" instead of failing.
     */
    static void p(Object... parts) { System.out.println(String.join(" ", Arrays.stream(parts).map(String::valueOf).toArray(String[]::new))); }

    @Test
    public void host() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        RestrictedComponentContainer container = new RestrictedComponentContainer(Map.of(Context.class, context),
                Map.of(HeartBeatConsumer.class, Set.of(new HeartBeatConsumer() {}),
                        LibraryVersion.class, Set.of(new AutoValue_LibraryVersion("fire-db", "20.0.0"))));

        DefaultHeartBeatInfo info = (DefaultHeartBeatInfo) HeartBeatInfoFactory.instance.create(container);
        p("heartbeat info:", info.context.getPackageName(), "consumers", info.consumers.size());
        p("heartbeat thread:", HeartBeatThreadFactory.instance.newThread(() -> {}).getName());
        LibraryVersion v = (LibraryVersion) new LibraryVersionFactory("fire-android", c -> c.getPackageName()).create(container);
        p("library version:", v.getLibraryName(), v.getVersion());
        p("user agent:", ((DefaultUserAgentPublisher) UserAgentPublisherFactory.instance.create(container)).getUserAgent());

        // The thread is named so that the token callback's printout shows it ran on this executor.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "db-executor"));
        // The connection's retry delay, read below as conn.z.i, moves between the two RetryHelper
        // bounds: 100 ms and 30000 ms.
        PersistentConnectionImpl conn = new PersistentConnectionImpl(new LogWrapper("Conn"), new RetryHelper(executor, 100, 30000));
        // Passing conn.B marks this as the latest token attempt, so the connection disconnects at
        // once and schedules a reconnect on the executor.
        new TokenFailureListener(conn, conn.B).onFailure(new Exception("timeout"));
        p("latest token failure:", conn.h);
        // Sleeping 300 ms outlasts the 100 ms retry delay, so the next line shows the state the
        // scheduled reconnect left behind.
        Thread.sleep(300);
        p("after the retry delay:", conn.h);

        // A credential is set first so that the first rejection has one to clear.
        conn.s = "app-check-token";
        // Traced from FirebaseJobsTest: invalid_token clears the credential, sets refresh and
        // counts 1 rejection; permission_denied counts 2; the second invalid_token counts 3 and
        // raises the delay to the 30000 ms maximum; ok resets the count to 0 and, because restore
        // is true, leaves the state Connected.
        for (String status : new String[] {"invalid_token", "permission_denied", "invalid_token", "ok"}) {
            new ConnectionResultCallback(conn, true).onResponse(Map.of("s", status, "d", "why"));
            p(status + ": credential", conn.s, "refresh", conn.t, "rejections", conn.D, "delay", conn.z.i, "state", conn.h);
        }

        // The provider answers synchronously, but the adapter delivers the token to the callback
        // through the executor, so the printout names db-executor.
        new TokenProviderAdapter((force, listener) -> {
            p("provider asked, forceRefresh", force);
            listener.onSuccess("id-token");
        }, executor).getToken(true, new GetTokenCallback() {
            public void onSuccess(String token) { p("callback got", token, "on", Thread.currentThread().getName()); }

            public void onError(String error) { p("callback error", error); }
        });
        // shutdown lets already queued tasks run, and the wait gives the reconnect and the
        // callback up to 5 seconds to complete.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
    }
}

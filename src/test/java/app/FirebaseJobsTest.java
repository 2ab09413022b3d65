/*
 * Unit tests for the database connection's App Check reply callback, its token-failure listener,
 * the token provider adapter, the identity key translator and the components built from a
 * container. JUnit creates a new instance for every test, so each one starts with its own
 * single-thread db-executor and a connection whose retry delay ranges from 10 to 30000 ms. Tests
 * set connection fields directly, trigger one callback, and read the state, the rejection count,
 * the delay and the last log line. Work scheduled on the executor only becomes visible after
 * drain, which shuts the executor down and waits for it.
 */
package app;

import static org.junit.Assert.*;

import android.content.Context;
import app.db.connection.*;
import app.db.token.TokenProviderAdapter;
import app.db.translate.IdentityKeyTranslator;
import app.heartbeat.*;
import app.platform.*;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.firebase.database.connection.ConnectionTokenProvider.GetTokenCallback;
import com.google.firebase.database.connection.PersistentConnectionImpl;
import com.google.firebase.database.connection.PersistentConnectionImpl.ConnectionState;
import com.google.firebase.database.connection.util.RetryHelper;
import com.google.firebase.database.logging.LogWrapper;
import com.google.firebase.heartbeatinfo.*;
import com.google.firebase.platforminfo.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseJobsTest {
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "db-executor"));
    PersistentConnectionImpl conn = new PersistentConnectionImpl(new LogWrapper("Conn"), new RetryHelper(executor, 10, 30000));
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Shutdown still runs the tasks already queued, including delayed ones, so awaiting
     * termination makes the effects of any scheduled reconnect or callback visible; the assert
     * fails if they take more than 5 seconds.
     */
    void drain() throws Exception {
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
    }

    /**
     * Returns the newest message logged under the connection's "Conn" tag, and throws if nothing
     * has been logged.
     */
    String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Conn");
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Builds the server reply the callback expects: the status under "s" and the detail under "d",
     * which shows up in the log text as "(why)".
     */
    void reply(boolean restore, String status) {
        new ConnectionResultCallback(conn, restore).onResponse(Map.of("s", status, "d", "why"));
    }

    // Job 13: App Check replies
    @Test public void okResetsCountWithoutRestoring() {
        // The count starts at 2 so the test can show that ok resets it to 0; with restore false
        // the connection stays Disconnected.
        conn.D = 2;
        reply(false, "ok");
        assertEquals(0, conn.D);
        assertEquals(ConnectionState.Disconnected, conn.h);
    }

    @Test public void okWithRestoreReconnects() {
        // With restore true, the same ok reply also moves the connection to Connected.
        conn.D = 2;
        reply(true, "ok");
        assertEquals(0, conn.D);
        assertEquals(ConnectionState.Connected, conn.h);
    }

    @Test public void rejectionClearsCredentialAndFlagsRefresh() {
        // A first counted rejection clears the credential, flags a refresh, counts 1, and leaves
        // the delay at the 10 ms minimum; the log message includes the status and the detail.
        conn.s = "credential";
        reply(false, "invalid_token");
        assertNull(conn.s);
        assertTrue(conn.t);
        assertEquals(1, conn.D);
        assertEquals(10, conn.z.i);
        assertEquals("App check failed: invalid_token (why)", lastLog());
    }

    @Test public void thirdCountedRejectionMaxesRetryDelay() {
        // From 2 counted rejections, one more makes 3; that raises the delay to the 30000 ms
        // maximum and switches the log to the invalid-credentials message.
        conn.D = 2;
        reply(false, "permission_denied");
        assertEquals(3, conn.D);
        assertEquals(30000, conn.z.i);
        assertTrue(lastLog().startsWith("Provided app check credentials are invalid."));
    }

    @Test public void uncountedStatusIsNotCounted() {
        // "unavailable" still clears the credential and flags a refresh, but it is not counted: D
        // stays at 2 and the delay stays at 10.
        conn.s = "credential";
        conn.D = 2;
        reply(false, "unavailable");
        assertNull(conn.s);
        assertTrue(conn.t);
        assertEquals(2, conn.D);
        assertEquals(10, conn.z.i);
    }

    // Job 14: token fetch failure
    @Test public void latestFailureDisconnectsAndReconnects() throws Exception {
        // The listener's attempt number 4 equals conn.B, so the failure is treated as the latest
        // attempt: the state drops to Disconnected at once and becomes Connecting only after the
        // executor runs the scheduled retry.
        conn.B = 4;
        conn.h = ConnectionState.Connected;
        new TokenFailureListener(conn, 4).onFailure(new Exception("timeout"));
        assertEquals(ConnectionState.Disconnected, conn.h);
        assertEquals("Error fetching token: java.lang.Exception: timeout", lastLog());
        drain();
        assertEquals(ConnectionState.Connecting, conn.h);
    }

    @Test public void staleFailureIsOnlyLogged() throws Exception {
        conn.B = 4;
        conn.h = ConnectionState.Connected;
        // Attempt 3 no longer matches conn.B, which is 4, so the failure is only logged; the drain
        // shows that no reconnect was scheduled.
        new TokenFailureListener(conn, 3).onFailure(new Exception("timeout"));
        drain();
        assertEquals(ConnectionState.Connected, conn.h);
        assertEquals("Ignoring getToken error, because this was not the latest attempt.", lastLog());
    }

    // Job 15: token provider adapter
    @Test public void adapterHandsOverAndAnswersThroughExecutor() throws Exception {
        // The list is written both from the calling thread and from db-executor, hence the
        // thread-safe list.
        List<Object> seen = new CopyOnWriteArrayList<>();
        new TokenProviderAdapter((force, listener) -> {
            seen.add(force);
            listener.onSuccess("tok");
        }, executor).getToken(true, new GetTokenCallback() {
            public void onSuccess(String token) { seen.add(token + "@" + Thread.currentThread().getName()); }

            public void onError(String error) { seen.add(error); }
        });
        drain();
        // The force flag is recorded synchronously inside the provider, and the token arrives
        // later tagged with the executor thread's name, so the order is fixed.
        assertEquals(List.of(true, "tok@db-executor"), seen);
    }

    // Job 16: key translator
    @Test public void translatorKeepsKeys() {
        Object key = new Object();
        assertSame(key, IdentityKeyTranslator.instance.translate(key));
    }

    // Jobs 17 and 18: components from a container
    Set<HeartBeatConsumer> consumers = Set.of(new HeartBeatConsumer() {});
    Set<LibraryVersion> versions = Set.of(new AutoValue_LibraryVersion("fire-db", "1"));
    RestrictedComponentContainer container = new RestrictedComponentContainer(Map.of(Context.class, context),
            Map.of(HeartBeatConsumer.class, consumers, LibraryVersion.class, versions));

    @Test public void heartbeatComponents() {
        // The heartbeat info keeps the same context and consumer set instances the container was
        // given, with no copies.
        DefaultHeartBeatInfo info = (DefaultHeartBeatInfo) HeartBeatInfoFactory.instance.create(container);
        assertSame(context, info.context);
        assertSame(consumers, info.consumers);
        assertEquals("heartbeat-information-executor", HeartBeatThreadFactory.instance.newThread(() -> {}).getName());
    }

    @Test public void libraryVersionOfNameAndExtractedVersion() {
        // The factory pairs the given name with the value its extractor reads from the container's
        // context, here the package name.
        LibraryVersion v = (LibraryVersion) new LibraryVersionFactory("fire-app", c -> c.getPackageName()).create(container);
        assertEquals("fire-app", v.getLibraryName());
        assertEquals(context.getPackageName(), v.getVersion());
    }

    @Test public void userAgentPublishersShareOneRegistrar() {
        // Two separate creations share one registrar, the static GlobalLibraryVersionRegistrar.a,
        // while the version set is the container's own instance.
        DefaultUserAgentPublisher one = (DefaultUserAgentPublisher) UserAgentPublisherFactory.instance.create(container);
        DefaultUserAgentPublisher two = (DefaultUserAgentPublisher) UserAgentPublisherFactory.instance.create(container);
        assertSame(versions, one.versions);
        assertSame(GlobalLibraryVersionRegistrar.a, one.registrar);
        assertSame(one.registrar, two.registrar);
    }
}

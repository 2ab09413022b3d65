// Stand-in for firebase-database (not served): answers a token request through the executor.
package com.google.firebase.database.core;

import com.google.firebase.database.connection.ConnectionTokenProvider.GetTokenCallback;
import java.util.concurrent.ScheduledExecutorService;

public class Context$1 implements TokenProvider.GetTokenCompletionListener {
    private final ScheduledExecutorService executor;
    private final GetTokenCallback callback;

    public Context$1(ScheduledExecutorService executor, GetTokenCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String token) { executor.execute(() -> callback.onSuccess(token)); }

    @Override
    public void onError(String error) { executor.execute(() -> callback.onError(error)); }
}

// Stand-in for firebase-database (not served): the source of auth tokens.
package com.google.firebase.database.core;

public interface TokenProvider {
    interface GetTokenCompletionListener {
        void onSuccess(String token);

        void onError(String error);
    }

    void a(boolean forceRefresh, GetTokenCompletionListener listener);
}

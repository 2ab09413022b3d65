// Stand-in for firebase-database (not served): where the connection asks for a token.
package com.google.firebase.database.connection;

public interface ConnectionTokenProvider {
    interface GetTokenCallback {
        void onSuccess(String token);

        void onError(String error);
    }

    void getToken(boolean forceRefresh, GetTokenCallback callback);
}

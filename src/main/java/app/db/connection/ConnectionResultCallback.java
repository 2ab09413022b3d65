/*
 * Handles the server's reply to an app check token sent on a persistent database connection. An
 * "ok" status resets the failure counter D and, if requested at construction, calls the
 * connection's s method. Any other status discards the stored token, sets the refresh flag t and
 * logs the status with its detail. Only invalid_token and permission_denied increase D. Once D
 * reaches 3, the retry helper's i is set from its d and a configuration warning is logged.
 */
package app.db.connection;

import com.google.firebase.database.connection.PersistentConnectionImpl;
import com.google.firebase.database.connection.util.RetryHelper;

import java.util.Map;

public final class ConnectionResultCallback
    implements PersistentConnectionImpl.ConnectionRequestCallback {

  public final PersistentConnectionImpl connection;
  public final boolean shouldRestore;
  
  public ConnectionResultCallback(PersistentConnectionImpl connection, boolean shouldRestore) {
    this.connection = connection;
    this.shouldRestore = shouldRestore;
  }

  @Override
  public final void onResponse(Map response) {
    PersistentConnectionImpl connection = this.connection;
    boolean shouldRestore = this.shouldRestore;
    String status = (String) response.get("s");
    if (status.equals("ok")) {
      connection.D = 0;
      if (shouldRestore) {
        connection.s();
      }

    } else {
      // Clear the stored credential, flag a refresh and log the failure.
      connection.s = null;
      connection.t = true;
      String message = (String) response.get("d");
      connection.y.a("App check failed: " + status + " (" + message + ")", null);

      if (!status.equals("invalid_token") && !status.equals("permission_denied")) {
        // Some other error, continue.
      } else {
        // For example, two rejected tokens leave D at 2 and a third makes it 3, which meets the
        // check below. An "ok" reply in between would reset D to 0.
        connection.D++;
        if (connection.D >= 3L) {
          RetryHelper retryHelper = connection.z;
          retryHelper.i = retryHelper.d;
          connection.y.g(
              "Provided app check credentials are invalid. This usually indicates your FirebaseAppCheck was not"
                  + " initialized correctly.");
        }
      }
    }
  }
}

/*
 * Reacts to a failed token fetch for one connection attempt. The attempt id captured at
 * construction is compared with the connection's current id B. Only a failure from the latest
 * attempt marks the connection Disconnected, logs the error and calls the connection's B method. A
 * failure from an older attempt is just logged.
 */
package app.db.connection;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.database.connection.PersistentConnectionImpl;

public final class TokenFailureListener implements OnFailureListener {

  public final PersistentConnectionImpl connection;
  public final long attemptId;

  public TokenFailureListener(PersistentConnectionImpl connection, long attemptId) {
    this.connection = connection;
    this.attemptId = attemptId;
  }

  @Override
  public final void onFailure(Exception error) {
    PersistentConnectionImpl connection = this.connection;
    if (this.attemptId == connection.B) {
      connection.h = PersistentConnectionImpl.ConnectionState.Disconnected;
      connection.y.a("Error fetching token: " + error, null);
      connection.B();
    } else {
      connection.y.a("Ignoring getToken error, because this was not the latest attempt.", null);
    }
  }
}

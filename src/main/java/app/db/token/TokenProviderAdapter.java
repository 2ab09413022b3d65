/*
 * Adapts a core token provider to the connection layer's token interface. Each getToken call
 * forwards the refresh flag to the provider's a method. The caller's callback is wrapped together
 * with the scheduled executor in a Context$1 object that is passed along.
 */
package app.db.token;

import com.google.firebase.database.connection.ConnectionTokenProvider;
import com.google.firebase.database.core.Context$1;
import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.ScheduledExecutorService;

public final class TokenProviderAdapter implements ConnectionTokenProvider {

  public final TokenProvider tokenProvider;

  public final ScheduledExecutorService executor;

  public TokenProviderAdapter(TokenProvider tokenProvider, ScheduledExecutorService executor) {
    this.tokenProvider = tokenProvider;
    this.executor = executor;
  }

  @Override
  public final void getToken(boolean forceRefresh, GetTokenCallback callback) {
    tokenProvider.a(forceRefresh, new Context$1(executor, callback));
  }
}

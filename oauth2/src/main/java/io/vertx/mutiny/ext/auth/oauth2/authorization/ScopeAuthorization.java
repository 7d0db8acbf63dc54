package io.vertx.mutiny.ext.auth.oauth2.authorization;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.mutiny.ext.auth.User;
import io.vertx.mutiny.ext.auth.authorization.AuthorizationProvider;

import java.util.List;
import java.util.function.Supplier;

/**
 * Handle resolution of scopes into authorizations and add to the user.
 */

@MutinyGen(io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization.class)
public class ScopeAuthorization implements AuthorizationProvider, MutinyDelegate {

  /**
   * Converts between this wrapper and the core object in both directions. Any other type fails the
   * cast with ClassCastException.
   */
  public static final TypeArg<ScopeAuthorization> __TYPE_ARG = new TypeArg<>(    obj -> new ScopeAuthorization((io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization)obj),
    ScopeAuthorization::getDelegate
  );

  private final io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization delegate;
  
  public ScopeAuthorization(io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization delegate) {
    this.delegate = delegate;
  }

  /**
   * With a null delegate, hashCode, equals, toString and every forwarding method throw
   * NullPointerException.
   */
  ScopeAuthorization() {
    this.delegate = null;
  }
  public ScopeAuthorization(Object delegate) {
    this.delegate = (io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization)delegate;
  }

  @Override
  public io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization getDelegate() {
    return delegate;
  }

/**
 * Fetch authorization context and apply to the given {@code user}.
 * @param user existing user object.
 * @return a Uni completing when the authorizations have been fetched.
 */

@CheckReturnValue
  public Uni<Void> getAuthorizations(User user) { 
    // Unwrapped eagerly, so a null user fails at call time, not at subscription.
    io.vertx.ext.auth.User _user = user.getDelegate();
    // Nothing reaches the core provider until the Uni is subscribed. Each subscription triggers a
    // separate fetch.
    Supplier<Future<Void>> _res = () -> getDelegate().getAuthorizations(_user);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }
/**
 * Blocking version of {@link #getAuthorizations(User user)}.
 * @param user existing user object.
 * @see #getAuthorizations(User user)
 */

  public void getAuthorizationsAndAwait(User user) { 
    Uni<Void> _res = this.getAuthorizations(user);
    // Waits with no timeout on the calling thread and rethrows any failure.
    _res.await().indefinitely();
  }
/**
 * Subscribes to {@link #getAuthorizations(User user)} and ignores the result.
 * @param user existing user object.
 * @return fluent self.
 * @see #getAuthorizations(User user)
 */

  public ScopeAuthorization getAuthorizationsAndForget(User user) { 
    // The result and any failure are dropped. This returns this for chaining.
    this.getAuthorizations(user).subscribe().with(ignored -> {});
    return this;
  }

/**
 * Create a scope provider for OAuth2.
 *
 * @return the provider.
 */

  public static ScopeAuthorization create() { 
    io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization _res = io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization.create();
    return new ScopeAuthorization(_res);
  }

/**
 * Create a scope provider for OAuth2.
 *
 * @param scopeSeparator the separator used to parse the scopes.
 * @return the provider.
 */

  public static ScopeAuthorization create(String scopeSeparator) { 
    // The separator is passed unchanged. How it splits scopes is decided by the core provider.
    io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization _res = io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization.create(scopeSeparator);
    return new ScopeAuthorization(_res);
  }

/**
 * Create a scope provider for OAuth2.
 *
 * @param scopeSeparator the separator used to parse the scopes.
 * @param claimKey the claim key used to extract data from the token.
 * @return the provider.
 */

  public static ScopeAuthorization create(String scopeSeparator, String claimKey) { 
    // Both values are passed through unchanged. The shorter overloads leave the missing values to
    // the core provider's defaults.
    io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization _res = io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization.create(scopeSeparator, claimKey);
    return new ScopeAuthorization(_res);
  }

/**
 * @return the scope separator.
 */

  public String separator() { 
    return getDelegate().separator();
  }

/**
 * @return the claim key for scopes.
 */

  public String claimKey() { 
    return getDelegate().claimKey();
  }

/**
 * Encodes a list of scopes into a scopes string.
 *
 * @param scopes list of scopes to be encoded.
 * @return scopes string.
 */

  public String encode(List<String> scopes) { 
    // The list is handed to the core object as is. This wrapper makes no copy of it.
    return getDelegate().encode(scopes);
  }

/**
 * @return the unique id for the authorization instance
 */

  public String getId() { 
    return getDelegate().getId();
  }


  public static ScopeAuthorization newInstance(io.vertx.ext.auth.oauth2.authorization.ScopeAuthorization delegate) {
    // Null maps to null, while the public constructor would wrap a null delegate.
    return delegate != null ? new ScopeAuthorization(delegate) : null;
  }

  @Override
  public int hashCode() {
    // Hashes the delegate, which keeps it consistent with equals.
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class comparison, so subclass instances are never equal to this class.
    if (o == null || getClass() != o.getClass()) return false;

    ScopeAuthorization that = (ScopeAuthorization) o;

    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

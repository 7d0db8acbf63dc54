package io.vertx.mutiny.ext.auth.oauth2.authorization;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.mutiny.ext.auth.User;
import io.vertx.mutiny.ext.auth.authorization.AuthorizationProvider;

import java.util.function.Supplier;

/**
 * Handle resolution of keycloak authorizations.
 */

@MutinyGen(io.vertx.ext.auth.oauth2.authorization.KeycloakAuthorization.class)
public class KeycloakAuthorization implements AuthorizationProvider, MutinyDelegate {

  /**
   * Converts between this wrapper and the core Vert.x object in both directions. The cast throws
   * ClassCastException if it is given any other type.
   */
  public static final TypeArg<KeycloakAuthorization> __TYPE_ARG = new TypeArg<>(    obj -> new KeycloakAuthorization((io.vertx.ext.auth.oauth2.authorization.KeycloakAuthorization)obj),
    KeycloakAuthorization::getDelegate
  );

  private final io.vertx.ext.auth.oauth2.authorization.KeycloakAuthorization delegate;
  
  public KeycloakAuthorization(io.vertx.ext.auth.oauth2.authorization.KeycloakAuthorization delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null, so hashCode, equals, toString and every forwarded call throw
   * NullPointerException on such an instance.
   */
  KeycloakAuthorization() {
    this.delegate = null;
  }
  public KeycloakAuthorization(Object delegate) {
    this.delegate = (io.vertx.ext.auth.oauth2.authorization.KeycloakAuthorization)delegate;
  }

  @Override
  public io.vertx.ext.auth.oauth2.authorization.KeycloakAuthorization getDelegate() {
    return delegate;
  }

/**
 * Fetch authorization context and apply to the given {@code user}.
 * @param user existing user object.
 * @return a Uni completing when the authorizations have been fetched.
 */

@CheckReturnValue
  public Uni<Void> getAuthorizations(User user) { 
    // The user is unwrapped at call time, so a null user throws here rather than on subscription.
    io.vertx.ext.auth.User _user = user.getDelegate();
    // Deferred, so the core fetch runs only when the Uni is subscribed. It runs again for each new
    // subscription.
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
    // Blocks the calling thread with no timeout. A failed fetch is rethrown here.
    _res.await().indefinitely();
  }
/**
 * Subscribes to {@link #getAuthorizations(User user)} and ignores the result.
 * @param user existing user object.
 * @return fluent self.
 * @see #getAuthorizations(User user)
 */

  public KeycloakAuthorization getAuthorizationsAndForget(User user) { 
    // Subscribes once. A failure is not passed back to the caller.
    this.getAuthorizations(user).subscribe().with(ignored -> {});
    return this;
  }

/**
 * Create an authorization handler.
 * @return the created handler
 */

  public static KeycloakAuthorization create() { 
    io.vertx.ext.auth.oauth2.authorization.KeycloakAuthorization _res = io.vertx.ext.auth.oauth2.authorization.KeycloakAuthorization.create();
    return new KeycloakAuthorization(_res);
  }

/**
 * @return the unique id for the authorization instance
 */

  public String getId() { 
    return getDelegate().getId();
  }


  public static KeycloakAuthorization newInstance(io.vertx.ext.auth.oauth2.authorization.KeycloakAuthorization delegate) {
    // A null delegate gives null, unlike the constructor, which would wrap it.
    return delegate != null ? new KeycloakAuthorization(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires an exact class match, so an instance of a subclass never equals one of this class.
    if (o == null || getClass() != o.getClass()) return false;

    KeycloakAuthorization that = (KeycloakAuthorization) o;

    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

/*
 * Turns a Vert.x authentication provider's asynchronous authenticate call into Mutiny forms: a Uni
 * that checks credentials only once subscribed, a blocking AndAwait form and a fire-and-forget
 * AndForget form. In each form the raw user is converted to the Mutiny User on the way out. The
 * shortcuts all go through authenticate, so a change there reaches every form.
 */
package io.vertx.mutiny.ext.auth.authentication;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.ext.auth.authentication.Credentials;
import io.vertx.mutiny.ext.auth.User;

/**
 * Mutiny wrapper around {@link io.vertx.ext.auth.authentication.AuthenticationProvider}, which authenticates
 * users from their credentials.
 */
@MutinyGen(io.vertx.ext.auth.authentication.AuthenticationProvider.class)
public class AuthenticationProvider implements MutinyDelegate {

  /**
   * Converts a raw provider into a wrapper and back for generic wrappers.
   */
  public static final TypeArg<AuthenticationProvider> __TYPE_ARG = new TypeArg<>(
    obj -> new AuthenticationProvider((io.vertx.ext.auth.authentication.AuthenticationProvider) obj),
    AuthenticationProvider::getDelegate
  );

  private final io.vertx.ext.auth.authentication.AuthenticationProvider delegate;

  public AuthenticationProvider(io.vertx.ext.auth.authentication.AuthenticationProvider delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.ext.auth.authentication.AuthenticationProvider getDelegate() {
    return delegate;
  }

  /**
   * @param credentials the credentials
   * @return a Uni of the authenticated user; it fails when the credentials are refused
   */
  @CheckReturnValue
  public Uni<User> authenticate(Credentials credentials) {
    // The raw user is wrapped through User.newInstance, so a null user from the delegate comes out
    // as null and not as an empty wrapper.
    return AsyncResultUni.fromFuture(() -> delegate.authenticate(credentials)).map(User::newInstance);
  }

  public User authenticateAndAwait(Credentials credentials) {
    // Blocks with no time limit; refused credentials make it throw rather than return null.
    return authenticate(credentials).await().indefinitely();
  }

  public AuthenticationProvider authenticateAndForget(Credentials credentials) {
    // The result and any failure are discarded, so this only suits calls whose effect is wanted
    // without the user.
    authenticate(credentials).subscribe().with(ignored -> {});
    return this;
  }

  public static AuthenticationProvider newInstance(io.vertx.ext.auth.authentication.AuthenticationProvider delegate) {
    // A null provider gives null.
    return delegate != null ? new AuthenticationProvider(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((AuthenticationProvider) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

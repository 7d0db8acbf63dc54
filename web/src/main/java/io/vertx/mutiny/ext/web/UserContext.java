package io.vertx.mutiny.ext.web;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.mutiny.ext.auth.User;

import java.util.function.Supplier;

/**
 * Mutiny wrapper around the user of a routing context, giving access to refresh, impersonation, restore and logout
 * flows.
 */
@MutinyGen(io.vertx.ext.web.UserContext.class)
public class UserContext implements MutinyDelegate {

  /**
   * Converts between this wrapper and the core UserContext for generic Mutiny conversions.
   */
  public static final TypeArg<UserContext> __TYPE_ARG = new TypeArg<>(
    obj -> new UserContext((io.vertx.ext.web.UserContext) obj),
    UserContext::getDelegate
  );

  private final io.vertx.ext.web.UserContext delegate;
  
  public UserContext(io.vertx.ext.web.UserContext delegate) {
    this.delegate = delegate;
  }

  /**
   * The delegate stays null, so every operation on such an instance throws NullPointerException.
   */
  UserContext() {
    this.delegate = null;
  }

  /**
   * Throws ClassCastException unless given a core UserContext.
   */
  public UserContext(Object delegate) {
    this.delegate = (io.vertx.ext.web.UserContext) delegate;
  }

  @Override
  public io.vertx.ext.web.UserContext getDelegate() {
    return delegate;
  }

  /**
   * Refresh the token for the current user.
   */
  @CheckReturnValue
  public Uni<Void> refresh() {
    // The Supplier defers the refresh until the Uni is subscribed, so nothing happens if the
    // result is ignored. The other flows here follow the same pattern.
    Supplier<Future<Void>> _res = () -> getDelegate().refresh();
    return AsyncResultUni.fromFuture(_res);
  }

  public void refreshAndAwait() {
    Uni<Void> _res = refresh();
    // Blocks the calling thread with no timeout. Like every AndAwait variant here, a failure of
    // the flow is thrown from this call.
    _res.await().indefinitely();
  }

  public UserContext refreshAndForget() {
    // Only an item callback is given, so the outcome and any failure are discarded. It returns
    // this so calls can be chained.
    refresh().subscribe().with(_res -> {});
    return this;
  }

  /**
   * Refresh the token for the current user.
   * @param redirectUri target to redirect once the flow is complete.
   */
  @CheckReturnValue
  public Uni<Void> refresh(String redirectUri) {
    // The lambda captures the redirect target now but passes it to the delegate only when the Uni
    // is subscribed.
    Supplier<Future<Void>> _res = () -> getDelegate().refresh(redirectUri);
    return AsyncResultUni.fromFuture(_res);
  }

  public void refreshAndAwait(String redirectUri) {
    Uni<Void> _res = refresh(redirectUri);
    _res.await().indefinitely();
  }

  public UserContext refreshAndForget(String redirectUri) {
    refresh(redirectUri).subscribe().with(_res -> {});
    return this;
  }

  /**
   * Start the impersonation process.
   */
  @CheckReturnValue
  public Uni<Void> impersonate() {
    Supplier<Future<Void>> _res = () -> getDelegate().impersonate();
    return AsyncResultUni.fromFuture(_res);
  }

  public void impersonateAndAwait() {
    Uni<Void> _res = impersonate();
    _res.await().indefinitely();
  }

  public UserContext impersonateAndForget() {
    impersonate().subscribe().with(_res -> {});
    return this;
  }

  /**
   * Start the impersonation process.
   * @param redirectUri target to redirect once the flow is complete.
   */
  @CheckReturnValue
  public Uni<Void> impersonate(String redirectUri) {
    Supplier<Future<Void>> _res = () -> getDelegate().impersonate(redirectUri);
    return AsyncResultUni.fromFuture(_res);
  }

  public void impersonateAndAwait(String redirectUri) {
    Uni<Void> _res = impersonate(redirectUri);
    _res.await().indefinitely();
  }

  public UserContext impersonateAndForget(String redirectUri) {
    impersonate(redirectUri).subscribe().with(_res -> {});
    return this;
  }

  /**
   * Restore the user of the context.
   */
  @CheckReturnValue
  public Uni<Void> restore() {
    Supplier<Future<Void>> _res = () -> getDelegate().restore();
    return AsyncResultUni.fromFuture(_res);
  }

  public void restoreAndAwait() {
    Uni<Void> _res = restore();
    _res.await().indefinitely();
  }

  public UserContext restoreAndForget() {
    restore().subscribe().with(_res -> {});
    return this;
  }

  /**
   * Restore the user of the context.
   * @param redirectUri target to redirect once the flow is complete.
   */
  @CheckReturnValue
  public Uni<Void> restore(String redirectUri) {
    Supplier<Future<Void>> _res = () -> getDelegate().restore(redirectUri);
    return AsyncResultUni.fromFuture(_res);
  }

  public void restoreAndAwait(String redirectUri) {
    Uni<Void> _res = restore(redirectUri);
    _res.await().indefinitely();
  }

  public UserContext restoreAndForget(String redirectUri) {
    restore(redirectUri).subscribe().with(_res -> {});
    return this;
  }

  /**
   * Triggers a Logout.
   * 
   * @param redirectUri target to redirect once the flow is complete.
   */
  @CheckReturnValue
  public Uni<Void> logout(String redirectUri) {
    Supplier<Future<Void>> _res = () -> getDelegate().logout(redirectUri);
    return AsyncResultUni.fromFuture(_res);
  }

  public void logoutAndAwait(String redirectUri) {
    Uni<Void> _res = logout(redirectUri);
    _res.await().indefinitely();
  }

  public UserContext logoutAndForget(String redirectUri) {
    logout(redirectUri).subscribe().with(_res -> {});
    return this;
  }

  /**
   * Triggers a Logout.
   */
  @CheckReturnValue
  public Uni<Void> logout() {
    Supplier<Future<Void>> _res = () -> getDelegate().logout();
    return AsyncResultUni.fromFuture(_res);
  }

  public void logoutAndAwait() {
    Uni<Void> _res = logout();
    _res.await().indefinitely();
  }

  public UserContext logoutAndForget() {
    logout().subscribe().with(_res -> {});
    return this;
  }

  /**
   * Obtain the User of the context.
   * @return the user, or {@code null} when there is none
   */
  public User get() {
    // Each call builds a new User wrapper, so two calls never return the same instance. A missing
    // user stays null rather than becoming a wrapper around null.
    io.vertx.ext.auth.User ret = getDelegate().get();
    return ret == null ? null : new User(ret);
  }

  /**
   * @return {@literal true} when a user object is present and the user is authenticated. {@literal false} otherwise.
   */
  public boolean authenticated() {
    return getDelegate().authenticated();
  }

  /**
   * An optional hint about the username the user is expected to use for authentication.
   * 
   * @param loginHint the expected username
   * @return a reference to this, so the API can be used fluently
   */
  public UserContext loginHint(String loginHint) {
    // Returns this wrapper, not anything the delegate returns, so chaining stays on the Mutiny
    // type.
    getDelegate().loginHint(loginHint);
    return this;
  }

  /**
   * Clear any traces of the Authentication from the Session.
   */
  public void clear() {
    // Runs synchronously, with no Uni to wait on, unlike the logout flows.
    getDelegate().clear();
  }


  /**
   * Maps a null core context to null rather than to a wrapper around null.
   */
  public static UserContext newInstance(io.vertx.ext.web.UserContext arg) {
    return arg != null ? new UserContext(arg) : null;
  }

  public int hashCode() {
    return delegate.hashCode();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match, so subclasses never compare equal. The result then depends only on the
    // delegates.
    if (o == null || getClass() != o.getClass()) return false;

    UserContext that = (UserContext)o;
    return delegate.equals(that.getDelegate());
  }

  public String toString() {
    return delegate.toString();
  }
}

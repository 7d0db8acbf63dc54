/*
 * Wraps a Vert.x auth user so it can be passed through the Mutiny auth API, forwarding hashing,
 * equality and text form to the wrapped user.
 */
package io.vertx.mutiny.ext.auth;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.ext.auth.User}, an authenticated user.
 */
@MutinyGen(io.vertx.ext.auth.User.class)
public class User implements MutinyDelegate {

  /**
   * Converts a raw user into a wrapper and back for generic wrappers.
   */
  public static final TypeArg<User> __TYPE_ARG = new TypeArg<>(
    obj -> new User((io.vertx.ext.auth.User) obj),
    User::getDelegate
  );

  private final io.vertx.ext.auth.User delegate;

  public User(io.vertx.ext.auth.User delegate) {
    this.delegate = delegate;
  }

  /**
   * Accepts any object and casts it, so an object that is not a Vert.x User throws
   * ClassCastException here.
   */
  public User(Object delegate) {
    this.delegate = (io.vertx.ext.auth.User) delegate;
  }

  @Override
  public io.vertx.ext.auth.User getDelegate() {
    return delegate;
  }

  public static User newInstance(io.vertx.ext.auth.User delegate) {
    // A null user gives null rather than a wrapper around null.
    return delegate != null ? new User(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Wrappers are equal when the wrapped users are equal.
    return delegate.equals(((User) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

/*
 * Wraps a SQL client property key so Mutiny code can pass it around, sending identity, hashing and
 * printing to the wrapped key. Two wrappers are equal exactly when their wrapped keys are equal,
 * so a wrapper works as a map key wherever the raw key does.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.PropertyKind}, the key of a property that a database adds to
 * a result.
 */
@MutinyGen(io.vertx.sqlclient.PropertyKind.class)
public class PropertyKind<T> implements MutinyDelegate {

  private final io.vertx.sqlclient.PropertyKind<T> delegate;

  public PropertyKind(io.vertx.sqlclient.PropertyKind<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.sqlclient.PropertyKind<T> getDelegate() {
    return delegate;
  }

  public static <T> PropertyKind<T> newInstance(io.vertx.sqlclient.PropertyKind<T> delegate) {
    // A null key gives a null wrapper rather than a wrapper around null, on which hashCode, equals
    // and toString would throw.
    return delegate != null ? new PropertyKind<>(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((PropertyKind<?>) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

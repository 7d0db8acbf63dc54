/*
 * Wraps what a connection reports about its database server so Mutiny code can hold it. Equality,
 * hashing and printing all come from the wrapped object. The static TypeArg converts between raw
 * and wrapped metadata for generic wrapper code.
 */
package io.vertx.mutiny.sqlclient.spi;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.spi.DatabaseMetadata}, what a connection knows of its database server.
 */
@MutinyGen(io.vertx.sqlclient.spi.DatabaseMetadata.class)
public class DatabaseMetadata implements MutinyDelegate {

  /**
   * Wrapping casts without checking, so passing anything but raw metadata throws
   * ClassCastException. Unwrapping returns the object held, unchanged.
   */
  public static final TypeArg<DatabaseMetadata> __TYPE_ARG = new TypeArg<>(
    obj -> new DatabaseMetadata((io.vertx.sqlclient.spi.DatabaseMetadata) obj),
    DatabaseMetadata::getDelegate
  );

  private final io.vertx.sqlclient.spi.DatabaseMetadata delegate;

  public DatabaseMetadata(io.vertx.sqlclient.spi.DatabaseMetadata delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.sqlclient.spi.DatabaseMetadata getDelegate() {
    return delegate;
  }

  public static DatabaseMetadata newInstance(io.vertx.sqlclient.spi.DatabaseMetadata delegate) {
    // Null in gives null out, so absent metadata stays absent rather than becoming a wrapper that
    // throws on use.
    return delegate != null ? new DatabaseMetadata(delegate) : null;
  }

  @Override
  public int hashCode() {
    // Uses the wrapped object's hash, which keeps it consistent with equals; two wrappers around
    // equal metadata hash alike.
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((DatabaseMetadata) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

/*
 * Wraps a column description so Mutiny code can pass it around, with equality, hashing and
 * printing sent to the wrapped description. The static TypeArg lets generic wrapper code convert
 * raw descriptions to this type and back without knowing the class.
 */
package io.vertx.mutiny.sqlclient.desc;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.desc.ColumnDescriptor}, the description of one column.
 */
@MutinyGen(io.vertx.sqlclient.desc.ColumnDescriptor.class)
public class ColumnDescriptor implements MutinyDelegate {

  /**
   * The wrapping function casts without checking, so any other object throws ClassCastException.
   * The unwrapping function returns the raw object the wrapper holds, so a round trip keeps
   * identity.
   */
  public static final TypeArg<ColumnDescriptor> __TYPE_ARG = new TypeArg<>(
    obj -> new ColumnDescriptor((io.vertx.sqlclient.desc.ColumnDescriptor) obj),
    ColumnDescriptor::getDelegate
  );

  private final io.vertx.sqlclient.desc.ColumnDescriptor delegate;

  public ColumnDescriptor(io.vertx.sqlclient.desc.ColumnDescriptor delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.sqlclient.desc.ColumnDescriptor getDelegate() {
    return delegate;
  }

  public static ColumnDescriptor newInstance(io.vertx.sqlclient.desc.ColumnDescriptor delegate) {
    // Null maps to null, so a missing description is passed on as absent rather than wrapped.
    return delegate != null ? new ColumnDescriptor(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing with getClass rather than instanceof means a subclass wrapper never equals a plain
    // one, even around the same description.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((ColumnDescriptor) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

/*
 * Wraps the description of a row's columns, sending equality, hashing and printing to the wrapped
 * description. The static TypeArg is the pair of conversions generic wrapper code uses to move
 * between the raw and wrapped descriptor.
 */
package io.vertx.mutiny.sqlclient.desc;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.desc.RowDescriptor}, the description of the columns of a row.
 */
@MutinyGen(io.vertx.sqlclient.desc.RowDescriptor.class)
public class RowDescriptor implements MutinyDelegate {

  /**
   * The first function casts its argument to the raw descriptor and wraps it, so a wrong type
   * throws ClassCastException. The second gives back the held raw descriptor.
   */
  public static final TypeArg<RowDescriptor> __TYPE_ARG = new TypeArg<>(
    obj -> new RowDescriptor((io.vertx.sqlclient.desc.RowDescriptor) obj),
    RowDescriptor::getDelegate
  );

  private final io.vertx.sqlclient.desc.RowDescriptor delegate;

  public RowDescriptor(io.vertx.sqlclient.desc.RowDescriptor delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.sqlclient.desc.RowDescriptor getDelegate() {
    return delegate;
  }

  public static RowDescriptor newInstance(io.vertx.sqlclient.desc.RowDescriptor delegate) {
    // Returning null for null keeps absence visible to callers, instead of a wrapper whose methods
    // would throw.
    return delegate != null ? new RowDescriptor(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Two wrappers match only when both are exactly RowDescriptor and their wrapped descriptors
    // are equal.
    return delegate.equals(((RowDescriptor) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

/*
 * Adapts a SQL client row iterator to java.util.Iterator, converting each raw element through the
 * TypeArg as it is taken. hasNext and next go straight to the wrapped iterator, so iteration state
 * lives there alone. Advancing the raw iterator elsewhere also advances this one.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

import java.util.Iterator;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.RowIterator}, an iterator over the rows of a result that
 * wraps each row with its type argument.
 */
@MutinyGen(io.vertx.sqlclient.RowIterator.class)
public class RowIterator<R> implements Iterator<R>, MutinyDelegate {

  private final io.vertx.sqlclient.RowIterator<R> delegate;
  /**
   * Applied to every element that next returns, so this argument alone sets the wrapper type
   * callers see.
   */
  public final TypeArg<R> __typeArg_0;

  public RowIterator(io.vertx.sqlclient.RowIterator<R> delegate, TypeArg<R> typeArg_0) {
    this.delegate = delegate;
    this.__typeArg_0 = typeArg_0;
  }

  @Override
  public io.vertx.sqlclient.RowIterator<R> getDelegate() {
    return delegate;
  }

  @Override
  public boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public R next() {
    // The element is converted only after the wrapped iterator hands it out, so a failure inside
    // the wrapped iterator surfaces before wrap runs.
    return __typeArg_0.wrap(delegate.next());
  }

  public static <R> RowIterator<R> newInstance(io.vertx.sqlclient.RowIterator<R> delegate, TypeArg<R> typeArg_0) {
    // A null iterator maps to a null wrapper, since a wrapper around null would throw on its first
    // call.
    return delegate != null ? new RowIterator<>(delegate, typeArg_0) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((RowIterator<?>) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

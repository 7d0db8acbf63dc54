/*
 * Wraps one result row. The same raw row goes both to the Tuple superclass, which serves the typed
 * getters, and to this class's own field, which serves getDelegate, equality and hashing with the
 * narrower row type.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.Row}, one row of a result; its typed getters are those of
 * {@link Tuple}.
 */
@MutinyGen(io.vertx.sqlclient.Row.class)
public class Row extends Tuple implements MutinyDelegate {

  /**
   * Lets generic wrappers convert raw rows into Row and back: the first function casts without
   * checking and wraps, the second unwraps. A non-row object passed to the first throws
   * ClassCastException.
   */
  public static final TypeArg<Row> __TYPE_ARG = new TypeArg<>(
    obj -> new Row((io.vertx.sqlclient.Row) obj),
    Row::getDelegate
  );

  private final io.vertx.sqlclient.Row delegate;

  public Row(io.vertx.sqlclient.Row delegate) {
    // Tuple keeps its own reference to the same row, so both views always read the same data.
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public io.vertx.sqlclient.Row getDelegate() {
    return delegate;
  }

  public static Row newInstance(io.vertx.sqlclient.Row delegate) {
    return delegate != null ? new Row(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((Row) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

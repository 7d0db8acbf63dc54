/*
 * Wraps a Vert.x SQL row set so Mutiny code can read it: each accessor forwards to the held
 * delegate and wraps what comes back in its Mutiny type. Rows pass through the element TypeArg,
 * which converts delegate rows during iteration and streaming and is handed on to the sets
 * returned by next and value. toMulti is built on iterator, so a Multi emits the same converted
 * rows that a for-each loop would see.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.mutiny.sqlclient.desc.ColumnDescriptor;
import io.vertx.mutiny.sqlclient.desc.RowDescriptor;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A {@link io.vertx.sqlclient.SqlResult} of rows.
 */
@MutinyGen(io.vertx.sqlclient.RowSet.class)
public class RowSet<R> implements SqlResult<RowSet<R>>, Iterable<R>, MutinyDelegate  {


  /**
   * Conversion pair used where a row set travels untyped: the first function wraps a raw delegate
   * with an unknown element type, and the second unwraps it through getDelegate.
   */
  public static final TypeArg<RowSet> __TYPE_ARG = new TypeArg<>(
    obj -> new RowSet((io.vertx.sqlclient.RowSet) obj),
    RowSet::getDelegate
  );
  private final io.vertx.sqlclient.RowSet<R> delegate;
  /**
   * Converts each element from delegate form to wrapper form. iterator, stream, next and value all
   * pass it on, so a set built with the one-argument constructor yields rows as converted by
   * TypeArg.unknown().
   */
  public final TypeArg<R> __typeArg_0;


  public RowSet(io.vertx.sqlclient.RowSet<R> delegate) {
    this.delegate = delegate;
    this.__typeArg_0 = TypeArg.unknown();
  }

  RowSet() {
    this.delegate = null;
    this.__typeArg_0 = TypeArg.unknown();
  }

  public RowSet(io.vertx.sqlclient.RowSet<R> delegate, TypeArg<R> typeArg_0) {
    this.delegate = delegate;
    this.__typeArg_0 = typeArg_0;
  }

  /**
   * Accepts an untyped delegate and casts it, so an argument that is not a Vert.x RowSet fails
   * here with ClassCastException.
   */
  public RowSet(Object delegate, TypeArg<R> typeArg_0) {
    this.delegate = (io.vertx.sqlclient.RowSet) delegate;
    this.__typeArg_0 = typeArg_0;
  }

  @CheckReturnValue
  public Multi<R> toMulti() {
    // Iterates over this wrapper rather than the delegate, so each emitted item comes from
    // iterator() and has already been converted by __typeArg_0.
    return Multi.createFrom().iterable(this);
  }
  public io.vertx.sqlclient.RowSet<R> getDelegate() {
    return delegate;
  }

  @Override
  public RowIterator<R> iterator() {
    return RowIterator.newInstance(this.getDelegate().iterator(), __typeArg_0);
  }

  public RowSet<R> next() {
    // Hands the same element TypeArg to the following set. If the delegate returns null,
    // newInstance returns null instead of an empty wrapper.
    return RowSet.newInstance(this.getDelegate().next(), __typeArg_0);
  }

  public Stream<R> stream() {
    return this.getDelegate().stream().map(__typeArg_0::wrap);
  }

  public RowDescriptor rowDescriptor() {
    return new RowDescriptor(this.getDelegate().rowDescriptor());
  }

  /**
   * @return the number of rows impacted by the operation
   */
  public int rowCount() {
    return this.getDelegate().rowCount();
  }

  public <V> V property(PropertyKind<V> propertyKind) {
    io.vertx.sqlclient.PropertyKind<V> _propertyKind = propertyKind.getDelegate();
    return this.getDelegate().property(_propertyKind);
  }

  public RowSet<R> value() {
    return RowSet.newInstance(this.getDelegate().value(), __typeArg_0);
  }

  public List<ColumnDescriptor> columnDescriptors() {
    List<io.vertx.sqlclient.desc.ColumnDescriptor> _res = this.getDelegate().columnDescriptors();
    // A null list from the delegate stays null rather than becoming an empty list; otherwise each
    // descriptor is wrapped into a new list.
    return _res == null ? null : _res.stream().map(ColumnDescriptor::new).collect(Collectors.toList());
  }

  public List<String> columnsNames() {
    return this.getDelegate().columnsNames();
  }

  public int size() {
    return this.getDelegate().size();
  }

  public static <R> RowSet<R> newInstance(io.vertx.sqlclient.RowSet<R> delegate) {
    // A null delegate gives null, not a wrapper around null.
    return delegate != null ? new RowSet<>(delegate) : null;
  }

  public static <R> RowSet<R> newInstance(io.vertx.sqlclient.RowSet<R> delegate, TypeArg<R> typeArg_0) {
    return delegate != null ? new RowSet<>(delegate, typeArg_0) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RowSet that = (RowSet) o;
    return delegate.equals(that.getDelegate());
  }
  @Override
  public String toString() {
    return delegate.toString();
  }
}

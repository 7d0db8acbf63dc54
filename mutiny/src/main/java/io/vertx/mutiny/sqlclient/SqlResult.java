/*
 * Mutiny view of a Vert.x SQL result. The interface declares the accessors that RowSet and
 * SqlResultImpl share, and its static newInstance factories wrap a raw result in SqlResultImpl.
 * SqlResultImpl forwards each call to its delegate, wraps descriptors in Mutiny types, converts
 * value through the element TypeArg, and passes that TypeArg on to the result returned by next.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.mutiny.sqlclient.desc.ColumnDescriptor;
import io.vertx.mutiny.sqlclient.desc.RowDescriptor;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A result of an operation on the database.
 */
@MutinyGen(io.vertx.sqlclient.SqlResult.class)
public interface SqlResult<T> extends MutinyDelegate {


  /**
   * Returns the raw Vert.x result; RowSet narrows the return type to a Vert.x RowSet.
   */
  @SuppressWarnings("unchecked")
  io.vertx.sqlclient.SqlResult getDelegate();

  /**
   * @return the number of rows impacted by the operation
   */
  int rowCount();

  /**
   * @return the row descriptor
   */
  RowDescriptor rowDescriptor();

  List<String> columnsNames();

  List<ColumnDescriptor> columnDescriptors();

  /**
   *
   * @return the size of this row set
   */
  int size();

  <V> V property(PropertyKind<V> propertyKind);

  /**
   * In RowSet, T is the row set type itself, so value there returns another RowSet.
   */
  T value();

  /**
   * Each implementation shown turns a null delegate result into null.
   */
  SqlResult<T> next();

  public static <T> SqlResult<T> newInstance(io.vertx.sqlclient.SqlResult<T> delegate) {
    // A null delegate gives null, not a wrapper around null.
    return delegate != null ? new SqlResultImpl<>(delegate) : null;
  }

  public static <T> SqlResult<T> newInstance(io.vertx.sqlclient.SqlResult<T> delegate, TypeArg<T> typeArg_0) {
    return delegate != null ? new SqlResultImpl<>(delegate, typeArg_0) : null;
  }

  /**
   * Fallback implementation used by the newInstance factories when the caller has only a raw
   * SqlResult.
   */
  class SqlResultImpl<T> implements SqlResult<T>  {

    private final io.vertx.sqlclient.SqlResult<T> delegate;
    
    public final TypeArg<T> __typeArg_0;

    public SqlResultImpl(io.vertx.sqlclient.SqlResult<T> delegate) {
      this.delegate = delegate;
      this.__typeArg_0 = TypeArg.unknown();
    }

    public SqlResultImpl(io.vertx.sqlclient.SqlResult<T> delegate, TypeArg<T> typeArg_0) {
      this.delegate = delegate;
      this.__typeArg_0 = typeArg_0;
    }
    SqlResultImpl() {
      this.delegate = null;
      this.__typeArg_0 = TypeArg.unknown();
    }
    public io.vertx.sqlclient.SqlResult<T> getDelegate() {
      return delegate;
    }

    public int rowCount() {
      return this.getDelegate().rowCount();
    }

    public RowDescriptor rowDescriptor() {
      return new RowDescriptor(this.getDelegate().rowDescriptor());
    }

    public List<String> columnsNames() {
      return this.getDelegate().columnsNames();
    }

    public List<ColumnDescriptor> columnDescriptors() {
      List<io.vertx.sqlclient.desc.ColumnDescriptor> _res = this.getDelegate().columnDescriptors();
      // A null list from the delegate stays null; otherwise each descriptor is wrapped into a new
      // list.
      return _res == null ? null : _res.stream().map(ColumnDescriptor::new).collect(Collectors.toList());
    }

    public int size() {
      return this.getDelegate().size();
    }

    public <V> V property(PropertyKind<V> propertyKind) {
      io.vertx.sqlclient.PropertyKind<V> _propertyKind = propertyKind.getDelegate();
      return this.getDelegate().property(_propertyKind);
    }

    public T value() {
      // The raw value is converted by __typeArg_0, which is TypeArg.unknown() when the
      // one-argument constructor was used.
      return __typeArg_0.wrap(this.getDelegate().value());
    }

    public SqlResult<T> next() {
      // The next result keeps the same TypeArg, so every result in the chain converts its value
      // the same way.
      return SqlResult.newInstance(this.getDelegate().next(), __typeArg_0);
    }
  }
}

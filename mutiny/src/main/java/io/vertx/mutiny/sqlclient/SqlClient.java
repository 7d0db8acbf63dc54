/*
 * Wraps a Vert.x SQL client for Mutiny: close becomes a Uni with blocking and fire-and-forget
 * variants, and the query builders are wrapped so their results arrive as Mutiny RowSet objects of
 * Row. Each query method builds a nested TypeArg. The outer one converts a raw row set into a
 * RowSet and carries an inner TypeArg that converts each raw row into a Row, so results are
 * converted at both levels without any work by the caller.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.sqlclient.PrepareOptions;

import java.util.function.Supplier;

/**
 * A client that maintains resources with a database server.
 */
@MutinyGen(io.vertx.sqlclient.SqlClient.class)
public class SqlClient implements MutinyDelegate  {


  /**
   * Conversion pair for passing a client through untyped code: it wraps a raw client and unwraps
   * it through getDelegate.
   */
  public static final TypeArg<SqlClient> __TYPE_ARG = new TypeArg<>(
    obj -> new SqlClient((io.vertx.sqlclient.SqlClient) obj),
    SqlClient::getDelegate
  );
  private final io.vertx.sqlclient.SqlClient delegate;
  
  public SqlClient(io.vertx.sqlclient.SqlClient delegate) {
    this.delegate = delegate;
  }

  SqlClient() {
    this.delegate = null;
  }

  /**
   * Casts the untyped argument, so anything that is not a Vert.x SqlClient fails here with
   * ClassCastException.
   */
  public SqlClient(Object delegate) {
    this.delegate = (io.vertx.sqlclient.SqlClient) delegate;
  }

  public io.vertx.sqlclient.SqlClient getDelegate() {
    return delegate;
  }

  /**
   * Close the client.
   */
  @CheckReturnValue
  public Uni<Void> close() {
    // The Supplier holds back the delegate close until the returned Uni is subscribed.
    Supplier<Future<Void>> _res = () -> this.getDelegate().close();
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Close the client and wait for the result.
   */
  public void closeAndAwait() {
    Uni<Void> _val = close();
    _val.await().indefinitely();
  }

  /**
   * Close the client without waiting for the result.
   */
  public SqlClient closeAndForget() {
    close().subscribe().with(ignored -> {});
    return this;
  }

  public Query<RowSet<Row>> query(String sql) {
    // The delegate's Query is cast raw. The outer lambda wraps a raw row set, the inner obj2
    // lambda wraps each raw row, and each getDelegate reference gives the reverse conversion.
    Query<RowSet<Row>> ret = Query.newInstance((io.vertx.sqlclient.Query) this.getDelegate().query(sql), new TypeArg<RowSet<Row>>(
      obj -> RowSet.newInstance((io.vertx.sqlclient.RowSet) obj, new TypeArg<Row>(
      obj2 -> Row.newInstance((io.vertx.sqlclient.Row) obj2),
      Row::getDelegate)),
      RowSet::getDelegate)
    );
    return ret;
  }

  public PreparedQuery<RowSet<Row>> preparedQuery(String sql) {
    // Uses the same two-level row set and row conversion as query, applied to the delegate's
    // PreparedQuery.
    PreparedQuery<RowSet<Row>> ret = PreparedQuery.newInstance((io.vertx.sqlclient.PreparedQuery) this.getDelegate().preparedQuery(sql), new TypeArg<RowSet<Row>>(
      obj -> RowSet.newInstance((io.vertx.sqlclient.RowSet) obj, new TypeArg<Row>(
      obj2 -> Row.newInstance((io.vertx.sqlclient.Row) obj2),
      Row::getDelegate)),
      RowSet::getDelegate)
    );
    return ret;
  }

  public PreparedQuery<RowSet<Row>> preparedQuery(String sql, PrepareOptions options) {
    // The options go to the delegate unchanged; the result conversion matches the single-argument
    // form.
    PreparedQuery<RowSet<Row>> ret = PreparedQuery.newInstance((io.vertx.sqlclient.PreparedQuery) this.getDelegate().preparedQuery(sql, options), new TypeArg<RowSet<Row>>(
      obj -> RowSet.newInstance((io.vertx.sqlclient.RowSet) obj, new TypeArg<Row>(
      obj2 -> Row.newInstance((io.vertx.sqlclient.Row) obj2),
      Row::getDelegate)),
      RowSet::getDelegate)
    );
    return ret;
  }

  public static SqlClient newInstance(io.vertx.sqlclient.SqlClient delegate) {
    // A null delegate gives null, not a wrapper around null.
    return delegate != null ? new SqlClient(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SqlClient that = (SqlClient) o;
    return delegate.equals(that.getDelegate());
  }
  @Override
  public String toString() {
    return delegate.toString();
  }
}

/*
 * Wraps a Vert.x connection pool on top of the SqlClient wrapper, adding ways to borrow a single
 * connection as a Uni or blocking; everything else comes from SqlClient, which is given the same
 * delegate.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.Pool}, a pool of database connections.
 */
@MutinyGen(io.vertx.sqlclient.Pool.class)
public class Pool extends SqlClient {

  /**
   * Converts a raw pool into a wrapper and back for generic wrappers.
   */
  public static final TypeArg<Pool> __TYPE_ARG = new TypeArg<>(
    obj -> new Pool((io.vertx.sqlclient.Pool) obj),
    Pool::getDelegate
  );

  /**
   * Same object the superclass holds, kept here as a Pool so getDelegate and getConnection can use
   * the pool type.
   */
  private final io.vertx.sqlclient.Pool delegate;

  public Pool(io.vertx.sqlclient.Pool delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public io.vertx.sqlclient.Pool getDelegate() {
    return delegate;
  }

  /**
   * @return a Uni of a connection taken from the pool; closing it gives it back
   */
  @CheckReturnValue
  public Uni<SqlConnection> getConnection() {
    // The borrowed raw connection is wrapped through SqlConnection.newInstance.
    return AsyncResultUni.fromFuture(() -> delegate.getConnection()).map(SqlConnection::newInstance);
  }

  public SqlConnection getConnectionAndAwait() {
    // Blocks with no time limit until a connection is free or the request fails.
    return getConnection().await().indefinitely();
  }

  public static Pool newInstance(io.vertx.sqlclient.Pool delegate) {
    return delegate != null ? new Pool(delegate) : null;
  }
}

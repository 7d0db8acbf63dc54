/*
 * Turns a SQL client query into a lazy Uni. execute builds a Uni that calls the wrapped query only
 * when subscribed, then converts the raw result through the TypeArg given at construction.
 * executeAndAwait blocks the caller on that Uni. Equality, hashing and printing go to the wrapped
 * query only, and the TypeArg takes no part in them.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.Query}, a query ready to run; its result is wrapped with the
 * type argument.
 */
@MutinyGen(io.vertx.sqlclient.Query.class)
public class Query<T> implements MutinyDelegate {

  private final io.vertx.sqlclient.Query<T> delegate;
  /**
   * Converts the raw result of each run into the type callers see; execute applies it only after a
   * run succeeds.
   */
  public final TypeArg<T> __typeArg_0;

  public Query(io.vertx.sqlclient.Query<T> delegate, TypeArg<T> typeArg_0) {
    this.delegate = delegate;
    this.__typeArg_0 = typeArg_0;
  }

  @Override
  public io.vertx.sqlclient.Query<T> getDelegate() {
    return delegate;
  }

  /**
   * Runs the query; each subscription runs it again.
   */
  @CheckReturnValue
  public Uni<T> execute() {
    // Passing a supplier rather than a ready future is what moves the run to subscription time.
    // map is skipped when the run fails, so the failure reaches the subscriber without going
    // through the TypeArg.
    return AsyncResultUni.fromFuture(() -> delegate.execute()).map(__typeArg_0::wrap);
  }

  public T executeAndAwait() {
    // Blocks the calling thread with no upper bound on the wait; a failed run is thrown here
    // instead of being returned.
    return execute().await().indefinitely();
  }

  public static <T> Query<T> newInstance(io.vertx.sqlclient.Query<T> delegate, TypeArg<T> typeArg_0) {
    return delegate != null ? new Query<>(delegate, typeArg_0) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((Query<?>) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

/*
 * Adds parameterised runs to the Query wrapper: a single tuple or a batch of tuples is unwrapped
 * to raw tuples, run by the delegate, and the result converted with the query's type argument.
 * Each run has a Uni form and a blocking AndAwait form built on it.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.PreparedQuery}, a query run with parameters.
 */
@MutinyGen(io.vertx.sqlclient.PreparedQuery.class)
public class PreparedQuery<T> extends Query<T> {

  /**
   * Same object the superclass holds, kept with the PreparedQuery type to reach execute and
   * executeBatch.
   */
  private final io.vertx.sqlclient.PreparedQuery<T> delegate;

  public PreparedQuery(io.vertx.sqlclient.PreparedQuery<T> delegate, TypeArg<T> typeArg_0) {
    super(delegate, typeArg_0);
    this.delegate = delegate;
  }

  @Override
  public io.vertx.sqlclient.PreparedQuery<T> getDelegate() {
    return delegate;
  }

  /**
   * Runs the query with {@code tuple} as its parameters.
   */
  @CheckReturnValue
  public Uni<T> execute(Tuple tuple) {
    // Unwrapped at call time, so a null tuple throws at once instead of on subscription.
    io.vertx.sqlclient.Tuple parameters = tuple.getDelegate();
    // The raw result is converted by __typeArg_0.wrap, e.g. a raw row set into its wrapper.
    return AsyncResultUni.fromFuture(() -> delegate.execute(parameters)).map(__typeArg_0::wrap);
  }

  public T executeAndAwait(Tuple tuple) {
    return execute(tuple).await().indefinitely();
  }

  /**
   * Runs the query once for each tuple of {@code batch}.
   */
  @CheckReturnValue
  public Uni<T> executeBatch(List<Tuple> batch) {
    // Each tuple is unwrapped in list order, e.g. three tuples give three raw tuples in that
    // order; a null list throws here.
    List<io.vertx.sqlclient.Tuple> parameters = batch.stream().map(Tuple::getDelegate).collect(Collectors.toList());
    // The batch is run by a single delegate call, and its result is converted as in execute.
    return AsyncResultUni.fromFuture(() -> delegate.executeBatch(parameters)).map(__typeArg_0::wrap);
  }

  public T executeBatchAndAwait(List<Tuple> batch) {
    return executeBatch(batch).await().indefinitely();
  }

  public static <T> PreparedQuery<T> newInstance(io.vertx.sqlclient.PreparedQuery<T> delegate, TypeArg<T> typeArg_0) {
    return delegate != null ? new PreparedQuery<>(delegate, typeArg_0) : null;
  }
}

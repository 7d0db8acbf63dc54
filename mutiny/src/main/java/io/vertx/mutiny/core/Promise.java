/*
 * Wraps a Vert.x promise: complete and fail write the outcome, and future reads it as a Uni that
 * fetches the delegate's future on each subscription. The AndAwait and AndForget variants
 * subscribe at once, one blocking for the result and the other discarding it.
 */
package io.vertx.mutiny.core;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.core.Promise}, the writable side of an asynchronous result.
 */
@MutinyGen(io.vertx.core.Promise.class)
public class Promise<T> implements MutinyDelegate {

  /**
   * Converts a raw Vert.x promise to this wrapper and back, for generic wrappers whose type
   * parameter is Promise.
   */
  public static final TypeArg<Promise> __TYPE_ARG = new TypeArg<>(
    obj -> new Promise((io.vertx.core.Promise) obj),
    Promise::getDelegate
  );

  private final io.vertx.core.Promise<T> delegate;

  public Promise(io.vertx.core.Promise<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.core.Promise<T> getDelegate() {
    return delegate;
  }

  /**
   * @return a Uni of the promise's outcome
   */
  @CheckReturnValue
  public Uni<T> future() {
    return AsyncResultUni.fromFuture(() -> getDelegate().future());
  }

  public T futureAndAwait() {
    // Blocks the calling thread with no timeout until the promise completes; a failure is thrown
    // instead of returned.
    return future().await().indefinitely();
  }

  public Promise<T> futureAndForget() {
    future().subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Completes the promise with a result.
   */
  public void complete(T result) {
    getDelegate().complete(result);
  }

  /**
   * Fails the promise with a cause.
   */
  public void fail(Throwable cause) {
    getDelegate().fail(cause);
  }

  public static <T> Promise<T> newInstance(io.vertx.core.Promise<T> delegate) {
    // A null delegate yields null rather than a wrapper around null.
    return delegate != null ? new Promise<>(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Equality and hashing follow the delegate, so two wrappers of one promise are equal.
    return delegate.equals(((Promise<?>) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

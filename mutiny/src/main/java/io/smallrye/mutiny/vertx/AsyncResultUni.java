/*
 * Turns Vert.x operations into Unis in two forms: fromFuture adapts a future supplier into the
 * handler form, and toUni wraps that handler form. toUni runs the operation inside an emitter and
 * routes its single AsyncResult to either completion or failure.
 */
package io.smallrye.mutiny.vertx;

import io.smallrye.mutiny.Uni;
import io.vertx.core.AsyncResult;
import io.vertx.core.Future;
import io.vertx.core.Handler;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Builds a {@link Uni} from a Vert.x asynchronous operation. The operation starts on each subscription, not
 * before.
 */
public final class AsyncResultUni {

  private AsyncResultUni() {
  }

  /**
   * @param operation starts the operation with the handler that receives its result
   * @return a Uni emitting the result, or failing with its cause
   */
  public static <T> Uni<T> toUni(Consumer<Handler<AsyncResult<T>>> operation) {
    // The succeeded check alone picks the path, so a succeeded result of null completes the Uni
    // with null rather than failing it.
    return Uni.createFrom().emitter(emitter -> operation.accept(ar -> {
      if (ar.succeeded()) {
        emitter.complete(ar.result());
      } else {
        emitter.fail(ar.cause());
      }
    }));
  }

  /**
   * @param operation starts the operation and returns its future; called once per subscription
   * @return a Uni emitting the future's result, or failing with its cause
   */
  public static <T> Uni<T> fromFuture(Supplier<Future<T>> operation) {
    return toUni(handler -> operation.get().onComplete(handler));
  }
}

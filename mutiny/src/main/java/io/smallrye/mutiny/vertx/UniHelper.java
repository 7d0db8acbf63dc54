/*
 * Converts between Vert.x futures and Unis: toUni registers on the given future once per
 * subscriber, while toFuture subscribes to the Uni immediately.
 */
package io.smallrye.mutiny.vertx;

import io.smallrye.mutiny.Uni;
import io.vertx.core.Future;
import io.vertx.core.Promise;

import java.util.function.Consumer;

/**
 * Conversions between {@link Uni} and Vert.x {@link Future}.
 */
public final class UniHelper {

  /**
   * An item callback that ignores the item, for fire-and-forget subscriptions.
   */
  public static final Consumer<Object> NOOP = ignored -> {
  };

  private UniHelper() {
  }

  /**
   * @return a Uni that emits the outcome of {@code future} to each subscriber
   */
  public static <T> Uni<T> toUni(Future<T> future) {
    // Subscribing twice adds two completion handlers to one future, so the same outcome is
    // observed again and nothing reruns.
    return AsyncResultUni.toUni(future::onComplete);
  }

  /**
   * Subscribes to {@code uni} now.
   *
   * @return a future completed with the item or failed with the failure of {@code uni}
   */
  public static <T> Future<T> toFuture(Uni<T> uni) {
    Promise<T> promise = Promise.promise();
    uni.subscribe().with(promise::complete, promise::fail);
    return promise.future();
  }
}

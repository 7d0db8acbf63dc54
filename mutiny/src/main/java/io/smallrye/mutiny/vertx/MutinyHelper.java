/*
 * Static adapters for the wrappers: consumers and converting handlers become Vert.x handlers, with
 * null passed through so an unset callback stays unset, and a WriteStream becomes a Flow
 * subscriber.
 */
package io.smallrye.mutiny.vertx;

import io.vertx.core.Handler;
import io.vertx.core.streams.WriteStream;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Adapts Mutiny-side callbacks and subscribers to Vert.x handlers and streams.
 */
public final class MutinyHelper {

  private MutinyHelper() {
  }

  /**
   * @return a handler passing each event to {@code consumer}, or null for a null consumer
   */
  public static <T> Handler<T> convertConsumer(Consumer<T> consumer) {
    return consumer != null ? new DelegatingConsumerHandler<>(consumer) : null;
  }

  /**
   * @return a handler of Vert.x events that hands {@code handler} each event converted by {@code conversion},
   *         or null for a null handler
   */
  public static <T, U> Handler<T> convertHandler(Handler<U> handler, Function<T, U> conversion) {
    // The conversion runs on every event, just before the handler; with conversion
    // Object::toString, an event 42 reaches the handler as "42".
    return handler != null ? event -> handler.handle(conversion.apply(event)) : null;
  }

  /**
   * @return a subscriber writing every item it receives to {@code stream}
   */
  public static <T> WriteStreamSubscriber<T> toSubscriber(WriteStream<T> stream) {
    return new WriteStreamSubscriber<>(stream);
  }
}

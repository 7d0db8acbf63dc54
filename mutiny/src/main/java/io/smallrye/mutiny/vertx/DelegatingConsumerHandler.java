/*
 * Bridges a Consumer to the Vert.x Handler interface, forwarding each handled event unchanged to
 * the consumer given at construction.
 */
package io.smallrye.mutiny.vertx;

import io.vertx.core.Handler;

import java.util.function.Consumer;

/**
 * A Vert.x {@link Handler} that passes each event to a {@link Consumer}.
 *
 * @param <T> the event type
 */
public class DelegatingConsumerHandler<T> implements Handler<T> {

  private final Consumer<T> consumer;

  public DelegatingConsumerHandler(Consumer<T> consumer) {
    this.consumer = consumer;
  }

  @Override
  public void handle(T event) {
    consumer.accept(event);
  }
}

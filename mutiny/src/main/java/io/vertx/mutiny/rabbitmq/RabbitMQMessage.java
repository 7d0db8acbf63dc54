/*
 * Wraps a raw RabbitMQ message so it can flow through Mutiny streams; consumers create one per
 * delivery, and hashing, equality and text form come from the wrapped message.
 */
package io.vertx.mutiny.rabbitmq;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.rabbitmq.RabbitMQMessage}, a message delivered by RabbitMQ (body, envelope, properties).
 */
@MutinyGen(io.vertx.rabbitmq.RabbitMQMessage.class)
public class RabbitMQMessage implements MutinyDelegate {

  /**
   * Used by pipes over a consumer to wrap delivered messages and unwrap them again.
   */
  public static final TypeArg<RabbitMQMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new RabbitMQMessage((io.vertx.rabbitmq.RabbitMQMessage) obj),
    RabbitMQMessage::getDelegate
  );

  private final io.vertx.rabbitmq.RabbitMQMessage delegate;

  public RabbitMQMessage(io.vertx.rabbitmq.RabbitMQMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.rabbitmq.RabbitMQMessage getDelegate() {
    return delegate;
  }

  public static RabbitMQMessage newInstance(io.vertx.rabbitmq.RabbitMQMessage delegate) {
    // A null message gives null rather than a wrapper around null.
    return delegate != null ? new RabbitMQMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Wrappers are equal when the wrapped messages are equal, so two wrappers of one delivery
    // match.
    return delegate.equals(((RabbitMQMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

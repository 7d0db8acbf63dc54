package io.vertx.mutiny.amqp;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.amqp.AmqpSender}, which sends messages to an AMQP address.
 */
@MutinyGen(io.vertx.amqp.AmqpSender.class)
public class AmqpSender implements MutinyDelegate {

  public static final TypeArg<AmqpSender> __TYPE_ARG = new TypeArg<>(
    obj -> new AmqpSender((io.vertx.amqp.AmqpSender) obj),
    AmqpSender::getDelegate
  );

  private final io.vertx.amqp.AmqpSender delegate;

  public AmqpSender(io.vertx.amqp.AmqpSender delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.amqp.AmqpSender getDelegate() {
    return delegate;
  }

  /**
   * Sends {@code message} without waiting for the broker's acknowledgement.
   */
  public AmqpSender send(AmqpMessage message) {
    delegate.send(message.getDelegate());
    return this;
  }

  /**
   * @return a Uni completed when the broker has accepted {@code message}
   */
  @CheckReturnValue
  public Uni<Void> sendWithAck(AmqpMessage message) {
    io.vertx.amqp.AmqpMessage core = message.getDelegate();
    return AsyncResultUni.fromFuture(() -> delegate.sendWithAck(core));
  }

  public void sendWithAckAndAwait(AmqpMessage message) {
    sendWithAck(message).await().indefinitely();
  }

  public String address() {
    return delegate.address();
  }

  @CheckReturnValue
  public Uni<Void> close() {
    return AsyncResultUni.fromFuture(() -> delegate.close());
  }

  public void closeAndAwait() {
    close().await().indefinitely();
  }

  public static AmqpSender newInstance(io.vertx.amqp.AmqpSender delegate) {
    return delegate != null ? new AmqpSender(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((AmqpSender) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

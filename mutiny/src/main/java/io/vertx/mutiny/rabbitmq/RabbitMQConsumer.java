/*
 * Mutiny view of a RabbitMQ consumer, a stream of the messages a queue delivers, each passed to
 * callers as a RabbitMQMessage wrapper. It implements ReadStream itself instead of using
 * ReadStreamImpl, converting messages with RabbitMQMessage.newInstance. Delivery can be steered
 * with pause, resume and fetch, piped to a WriteStream, read once as a shared Multi, or stopped
 * with cancel.
 */
package io.vertx.mutiny.rabbitmq;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MultiHelper;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.mutiny.core.streams.Pipe;
import io.vertx.mutiny.core.streams.ReadStream;
import io.vertx.mutiny.core.streams.WriteStream;

import java.util.function.Consumer;

/**
 * Mutiny wrapper around {@link io.vertx.rabbitmq.RabbitMQConsumer}, the stream of the messages a queue
 * delivers to a consumer.
 */
@MutinyGen(io.vertx.rabbitmq.RabbitMQConsumer.class)
public class RabbitMQConsumer implements ReadStream<RabbitMQMessage>, MutinyDelegate {

  /**
   * Converts a raw consumer into a wrapper and back for generic wrappers.
   */
  public static final TypeArg<RabbitMQConsumer> __TYPE_ARG = new TypeArg<>(
    obj -> new RabbitMQConsumer((io.vertx.rabbitmq.RabbitMQConsumer) obj),
    RabbitMQConsumer::getDelegate
  );

  private final io.vertx.rabbitmq.RabbitMQConsumer delegate;
  /**
   * Cached Multi; toMulti creates it once and returns the same one afterwards.
   */
  private Multi<RabbitMQMessage> multi;

  public RabbitMQConsumer(io.vertx.rabbitmq.RabbitMQConsumer delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.rabbitmq.RabbitMQConsumer getDelegate() {
    return delegate;
  }

  @Override
  public RabbitMQConsumer exceptionHandler(Consumer<Throwable> handler) {
    delegate.exceptionHandler(new DelegatingConsumerHandler<>(handler));
    return this;
  }

  @Override
  public RabbitMQConsumer handler(Consumer<RabbitMQMessage> handler) {
    // Every delivered raw message is wrapped with RabbitMQMessage.newInstance before the consumer
    // sees it.
    delegate.handler(message -> handler.accept(RabbitMQMessage.newInstance(message)));
    return this;
  }

  @Override
  public RabbitMQConsumer pause() {
    delegate.pause();
    return this;
  }

  @Override
  public RabbitMQConsumer resume() {
    delegate.resume();
    return this;
  }

  @Override
  public RabbitMQConsumer fetch(long amount) {
    delegate.fetch(amount);
    return this;
  }

  @Override
  public RabbitMQConsumer endHandler(Runnable endHandler) {
    // The delegate's end event value is dropped; the Runnable just runs.
    delegate.endHandler(ignored -> endHandler.run());
    return this;
  }

  @Override
  public Pipe<RabbitMQMessage> pipe() {
    // The raw pipe is cast and given RabbitMQMessage.__TYPE_ARG, so its items convert between raw
    // and wrapped messages.
    return Pipe.newInstance((io.vertx.core.streams.Pipe) delegate.pipe(), RabbitMQMessage.__TYPE_ARG);
  }

  @Override
  @CheckReturnValue
  public Uni<Void> pipeTo(WriteStream<RabbitMQMessage> dst) {
    // Taken at call time, so a null dst throws before any Uni exists.
    io.vertx.core.streams.WriteStream dstDelegate = dst.getDelegate();
    return AsyncResultUni.fromFuture(() -> delegate.pipeTo(dstDelegate));
  }

  /**
   * Stops the consumer; the stream then ends.
   */
  @CheckReturnValue
  public Uni<Void> cancel() {
    // The cancel request reaches the delegate only when the Uni is subscribed.
    return AsyncResultUni.fromFuture(() -> delegate.cancel());
  }

  public void cancelAndAwait() {
    // Blocks with no time limit until cancelling ends, rethrowing its failure.
    cancel().await().indefinitely();
  }

  @Override
  @CheckReturnValue
  public synchronized Multi<RabbitMQMessage> toMulti() {
    // Synchronized, so concurrent first calls still build only one Multi over the consumer.
    if (multi == null) {
      multi = MultiHelper.toMulti(delegate, RabbitMQMessage::newInstance);
    }
    return multi;
  }

  public static RabbitMQConsumer newInstance(io.vertx.rabbitmq.RabbitMQConsumer delegate) {
    return delegate != null ? new RabbitMQConsumer(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((RabbitMQConsumer) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

package io.vertx.mutiny.amqp;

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
 * Mutiny wrapper around {@link io.vertx.amqp.AmqpReceiver}, the stream of the messages sent to an AMQP
 * address.
 */
@MutinyGen(io.vertx.amqp.AmqpReceiver.class)
public class AmqpReceiver implements ReadStream<AmqpMessage>, MutinyDelegate {

  public static final TypeArg<AmqpReceiver> __TYPE_ARG = new TypeArg<>(
    obj -> new AmqpReceiver((io.vertx.amqp.AmqpReceiver) obj),
    AmqpReceiver::getDelegate
  );

  private final io.vertx.amqp.AmqpReceiver delegate;
  private Multi<AmqpMessage> multi;

  public AmqpReceiver(io.vertx.amqp.AmqpReceiver delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.amqp.AmqpReceiver getDelegate() {
    return delegate;
  }

  @Override
  public AmqpReceiver exceptionHandler(Consumer<Throwable> handler) {
    delegate.exceptionHandler(new DelegatingConsumerHandler<>(handler));
    return this;
  }

  @Override
  public AmqpReceiver handler(Consumer<AmqpMessage> handler) {
    delegate.handler(message -> handler.accept(AmqpMessage.newInstance(message)));
    return this;
  }

  @Override
  public AmqpReceiver pause() {
    delegate.pause();
    return this;
  }

  @Override
  public AmqpReceiver resume() {
    delegate.resume();
    return this;
  }

  @Override
  public AmqpReceiver fetch(long amount) {
    delegate.fetch(amount);
    return this;
  }

  @Override
  public AmqpReceiver endHandler(Runnable endHandler) {
    delegate.endHandler(ignored -> endHandler.run());
    return this;
  }

  @Override
  public Pipe<AmqpMessage> pipe() {
    return Pipe.newInstance((io.vertx.core.streams.Pipe) delegate.pipe(), AmqpMessage.__TYPE_ARG);
  }

  @Override
  @CheckReturnValue
  public Uni<Void> pipeTo(WriteStream<AmqpMessage> dst) {
    io.vertx.core.streams.WriteStream dstDelegate = dst.getDelegate();
    return AsyncResultUni.fromFuture(() -> delegate.pipeTo(dstDelegate));
  }

  /**
   * @return the address the receiver reads
   */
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

  @Override
  @CheckReturnValue
  public synchronized Multi<AmqpMessage> toMulti() {
    if (multi == null) {
      multi = MultiHelper.toMulti(delegate, AmqpMessage::newInstance);
    }
    return multi;
  }

  public static AmqpReceiver newInstance(io.vertx.amqp.AmqpReceiver delegate) {
    return delegate != null ? new AmqpReceiver(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((AmqpReceiver) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

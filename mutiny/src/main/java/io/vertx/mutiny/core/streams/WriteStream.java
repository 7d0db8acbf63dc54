/*
 * Mutiny view of a Vert.x write stream. Writes and ends return a Uni that completes when the
 * delegate's future does, and each item is unwrapped to its raw form before it is written. Flow
 * control goes through setWriteQueueMaxSize, writeQueueFull and drainHandler, forwarded unchanged.
 * WriteStreamImpl is the single implementation, made through newInstance.
 */
package io.vertx.mutiny.core.streams;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

import java.util.function.Consumer;

/**
 * Mutiny wrapper around {@link io.vertx.core.streams.WriteStream}, a stream items are written to.
 */
@MutinyGen(io.vertx.core.streams.WriteStream.class)
public interface WriteStream<T> extends MutinyDelegate {

  @Override
  io.vertx.core.streams.WriteStream getDelegate();

  WriteStream<T> exceptionHandler(Consumer<Throwable> handler);

  @CheckReturnValue
  Uni<Void> write(T data);

  @CheckReturnValue
  Uni<Void> end();

  @CheckReturnValue
  Uni<Void> end(T data);

  WriteStream<T> setWriteQueueMaxSize(int maxSize);

  boolean writeQueueFull();

  WriteStream<T> drainHandler(Runnable handler);

  static <T> WriteStream<T> newInstance(io.vertx.core.streams.WriteStream arg) {
    // Without a type argument the converter is TypeArg.unknown(), so items are passed to the
    // delegate as given.
    return arg != null ? new WriteStreamImpl<>(arg, TypeArg.unknown()) : null;
  }

  static <T> WriteStream<T> newInstance(io.vertx.core.streams.WriteStream arg, TypeArg<T> typeArg_0) {
    return arg != null ? new WriteStreamImpl<>(arg, typeArg_0) : null;
  }

  /**
   * Holds the raw stream and the item converter used to unwrap outgoing items.
   */
  class WriteStreamImpl<T> implements WriteStream<T> {

    private final io.vertx.core.streams.WriteStream delegate;
    public final TypeArg<T> __typeArg_0;

    public WriteStreamImpl(io.vertx.core.streams.WriteStream delegate, TypeArg<T> typeArg_0) {
      this.delegate = delegate;
      this.__typeArg_0 = typeArg_0;
    }

    @Override
    public io.vertx.core.streams.WriteStream getDelegate() {
      return delegate;
    }

    @Override
    public WriteStream<T> exceptionHandler(Consumer<Throwable> handler) {
      // A null handler is passed on as null, which clears the delegate's exception handler.
      delegate.exceptionHandler(handler != null ? new DelegatingConsumerHandler<>(handler) : null);
      return this;
    }

    @Override
    public Uni<Void> write(T data) {
      // The item is unwrapped inside the supplier, so both the unwrap and the write happen only
      // when the Uni is subscribed.
      return AsyncResultUni.fromFuture(() -> delegate.write(__typeArg_0.unwrap(data)));
    }

    @Override
    public Uni<Void> end() {
      // Ends the stream without a final item.
      return AsyncResultUni.fromFuture(() -> delegate.end());
    }

    @Override
    public Uni<Void> end(T data) {
      // The last item is unwrapped, written, and the stream ended in one delegate call.
      return AsyncResultUni.fromFuture(() -> delegate.end(__typeArg_0.unwrap(data)));
    }

    @Override
    public WriteStream<T> setWriteQueueMaxSize(int maxSize) {
      // Sets the queue size that writeQueueFull compares against.
      delegate.setWriteQueueMaxSize(maxSize);
      return this;
    }

    @Override
    public boolean writeQueueFull() {
      // When this is true, a writer should wait for the drain handler before writing more.
      return delegate.writeQueueFull();
    }

    @Override
    public WriteStream<T> drainHandler(Runnable handler) {
      // The drain event's value is dropped, since the Runnable takes none; null clears the
      // handler.
      delegate.drainHandler(handler != null ? ignored -> handler.run() : null);
      return this;
    }

    @Override
    public int hashCode() {
      return delegate.hashCode();
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      return delegate.equals(((WriteStreamImpl<?>) o).delegate);
    }

    @Override
    public String toString() {
      return delegate.toString();
    }
  }
}

/*
 * Mutiny view of a Vert.x read stream. Handlers given as Consumer and Runnable are adapted to
 * Vert.x handlers, and each item is wrapped with the stream's type converter before the caller
 * sees it. Flow is steered with pause, resume and fetch, and the stream can be piped to a
 * WriteStream or read as a Multi. ReadStreamImpl is the single implementation, made through
 * newInstance.
 */
package io.vertx.mutiny.core.streams;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MultiHelper;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

import java.util.function.Consumer;

/**
 * Mutiny wrapper around {@link io.vertx.core.streams.ReadStream}, a stream of items read with back-pressure.
 */
@MutinyGen(io.vertx.core.streams.ReadStream.class)
public interface ReadStream<T> extends MutinyDelegate {

  @Override
  io.vertx.core.streams.ReadStream getDelegate();

  ReadStream<T> exceptionHandler(Consumer<Throwable> handler);

  ReadStream<T> handler(Consumer<T> handler);

  ReadStream<T> pause();

  ReadStream<T> resume();

  ReadStream<T> fetch(long amount);

  ReadStream<T> endHandler(Runnable endHandler);

  Pipe<T> pipe();

  @CheckReturnValue
  Uni<Void> pipeTo(WriteStream<T> dst);

  /**
   * @return a Multi of the stream's items, honouring back-pressure
   */
  @CheckReturnValue
  Multi<T> toMulti();

  /**
   * Without a type argument the converter is TypeArg.unknown(), so items reach handlers in their
   * raw form.
   */
  static <T> ReadStream<T> newInstance(io.vertx.core.streams.ReadStream arg) {
    return arg != null ? new ReadStreamImpl<>(arg, TypeArg.unknown()) : null;
  }

  static <T> ReadStream<T> newInstance(io.vertx.core.streams.ReadStream arg, TypeArg<T> typeArg_0) {
    return arg != null ? new ReadStreamImpl<>(arg, typeArg_0) : null;
  }

  /**
   * Holds the raw stream and the item converter; every setter forwards to the delegate and returns
   * this for chaining.
   */
  class ReadStreamImpl<T> implements ReadStream<T> {

    private final io.vertx.core.streams.ReadStream delegate;
    public final TypeArg<T> __typeArg_0;
    /**
     * Cached Multi; toMulti creates it once and hands the same one to every caller.
     */
    private Multi<T> multi;

    public ReadStreamImpl(io.vertx.core.streams.ReadStream delegate, TypeArg<T> typeArg_0) {
      this.delegate = delegate;
      this.__typeArg_0 = typeArg_0;
    }

    @Override
    public io.vertx.core.streams.ReadStream getDelegate() {
      return delegate;
    }

    @Override
    public ReadStream<T> exceptionHandler(Consumer<Throwable> handler) {
      // A null handler is passed on as null, which clears the delegate's exception handler.
      delegate.exceptionHandler(handler != null ? new DelegatingConsumerHandler<>(handler) : null);
      return this;
    }

    @Override
    public ReadStream<T> handler(Consumer<T> handler) {
      // Each raw event is converted by __typeArg_0.wrap before the consumer gets it, e.g. a raw
      // message becomes its Mutiny wrapper.
      delegate.handler(handler != null ? event -> handler.accept(__typeArg_0.wrap(event)) : null);
      return this;
    }

    @Override
    public ReadStream<T> pause() {
      delegate.pause();
      return this;
    }

    @Override
    public ReadStream<T> resume() {
      delegate.resume();
      return this;
    }

    @Override
    public ReadStream<T> fetch(long amount) {
      // Asks the delegate for amount more items, which matters after pause.
      delegate.fetch(amount);
      return this;
    }

    @Override
    public ReadStream<T> endHandler(Runnable endHandler) {
      // The delegate's end event carries a value that is dropped, since the Runnable takes none.
      delegate.endHandler(endHandler != null ? ignored -> endHandler.run() : null);
      return this;
    }

    @Override
    public Pipe<T> pipe() {
      // The pipe gets this stream's converter, so its items convert the same way.
      return Pipe.newInstance(delegate.pipe(), __typeArg_0);
    }

    @Override
    public Uni<Void> pipeTo(WriteStream<T> dst) {
      // The raw destination is taken at call time, so a null dst throws at once and not on
      // subscription.
      io.vertx.core.streams.WriteStream dstDelegate = dst.getDelegate();
      return AsyncResultUni.fromFuture(() -> delegate.pipeTo(dstDelegate));
    }

    @Override
    public synchronized Multi<T> toMulti() {
      // Synchronized, so callers on different threads can't both see null and build two Multis
      // over the same stream.
      if (multi == null) {
        // Raw stream cast to Object items so the converter's wrap function can map each one to T.
        multi = MultiHelper.toMulti((io.vertx.core.streams.ReadStream<Object>) delegate, __typeArg_0.wrap);
      }
      return multi;
    }

    @Override
    public int hashCode() {
      return delegate.hashCode();
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      return delegate.equals(((ReadStreamImpl<?>) o).delegate);
    }

    @Override
    public String toString() {
      return delegate.toString();
    }
  }
}

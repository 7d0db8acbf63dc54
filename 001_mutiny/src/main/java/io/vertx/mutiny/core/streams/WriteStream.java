package io.vertx.mutiny.core.streams;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;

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
}

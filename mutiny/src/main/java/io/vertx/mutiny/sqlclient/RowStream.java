/*
 * Adapts a Vert.x SQL row stream to Mutiny: Vert.x futures become Uni values, and callbacks that
 * take Vert.x handlers are bridged from plain Java consumers and runnables. Rows that reach
 * handler, pipe and toMulti are converted by the element TypeArg before user code sees them. Each
 * async operation comes in three forms: a lazy Uni, an AndAwait variant that blocks the calling
 * thread until completion, and an AndForget variant that subscribes, ignores the outcome and
 * returns this for chaining. The blocking iterable and the blocking stream both subscribe to the
 * one Multi kept in the multi field.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MultiHelper;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.core.Handler;
import io.vertx.mutiny.core.streams.Pipe;
import io.vertx.mutiny.core.streams.ReadStream;
import io.vertx.mutiny.core.streams.WriteStream;
import io.vertx.mutiny.sqlclient.desc.RowDescriptor;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * A stream of rows.
 */
@MutinyGen(io.vertx.sqlclient.RowStream.class)
public class RowStream<T> implements ReadStream<T>, MutinyDelegate  {


  public static final TypeArg<RowStream> __TYPE_ARG = new TypeArg<>(
    obj -> new RowStream((io.vertx.sqlclient.RowStream) obj),
    RowStream::getDelegate
  );
  private final io.vertx.sqlclient.RowStream<T> delegate;
  public final TypeArg<T> __typeArg_0;


  public RowStream(io.vertx.sqlclient.RowStream<T> delegate) {
    this.delegate = delegate;
    this.__typeArg_0 = TypeArg.unknown();
  }

  RowStream() {
    this.delegate = null;
    this.__typeArg_0 = TypeArg.unknown();
  }

  public RowStream(io.vertx.sqlclient.RowStream<T> delegate, TypeArg<T> typeArg_0) {
    this.delegate = delegate;
    this.__typeArg_0 = typeArg_0;
  }

  public RowStream(Object delegate, TypeArg<T> typeArg_0) {
    this.delegate = (io.vertx.sqlclient.RowStream) delegate;
    this.__typeArg_0 = typeArg_0;
  }

  public io.vertx.sqlclient.RowStream<T> getDelegate() {
    return delegate;
  }

  /**
   * Set by the first toMulti call and returned by every later call. Only the synchronized toMulti
   * reads or writes it.
   */
  private Multi<T> multi;

  @CheckReturnValue
  public Uni<Void> close() {
    // The Supplier holds back the delegate call until the returned Uni is subscribed, so calling
    // close alone does not close the stream.
    Supplier<Future<Void>> _res = () -> this.getDelegate().close();
    return AsyncResultUni.fromFuture(_res);
  }

  public void closeAndAwait() {
    Uni<Void> _val = close();
    // Waits with no timeout, so the calling thread is held until the delegate future completes. A
    // failure surfaces as an exception.
    _val.await().indefinitely();
  }

  public RowStream<T> closeAndForget() {
    // Subscribing starts the close. The result is dropped, and this is returned so calls can be
    // chained.
    close().subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Pipe the data to the {@code WriteStream}.
   * @param dst the write stream
   */
  @CheckReturnValue
  public Uni<Void> pipeTo(WriteStream<T> dst) {
    // The Mutiny write stream is unwrapped when pipeTo is called, not when the Uni is subscribed.
    io.vertx.core.streams.WriteStream<T> _dst = dst.getDelegate();
    Supplier<Future<Void>> _res = () -> this.getDelegate().pipeTo(_dst);
    return AsyncResultUni.fromFuture(_res);
  }

  public void pipeToAndAwait(WriteStream<T> dst) {
    Uni<Void> _val = pipeTo(dst);
    _val.await().indefinitely();
  }

  public RowStream<T> pipeToAndForget(WriteStream<T> dst) {
    pipeTo(dst).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * @return the row descriptor
   */
  public RowDescriptor rowDescriptor() {
    return new RowDescriptor(this.getDelegate().rowDescriptor());
  }

  public RowStream<T> exceptionHandler(Consumer<Throwable> handler) {
    // DelegatingConsumerHandler adapts the plain Consumer to the Vert.x handler type that the
    // delegate expects.
    this.getDelegate().exceptionHandler(new DelegatingConsumerHandler<>(handler));
    return this;
  }

  public RowStream<T> handler(Consumer<T> handler) {
    // Each raw row is converted by __typeArg_0 before the consumer receives it.
    this.getDelegate().handler(row -> handler.accept(__typeArg_0.wrap(row)));
    return this;
  }

  public RowStream<T> pause() {
    this.getDelegate().pause();
    return this;
  }

  public RowStream<T> resume() {
    this.getDelegate().resume();
    return this;
  }

  public RowStream<T> endHandler(Runnable endHandler) {
    // The anonymous handler ignores the Void end event and runs the Runnable.
    this.getDelegate().endHandler((new Handler<Void>() { public void handle(Void ignore) { endHandler.run();}}));
    return this;
  }

  public RowStream<T> fetch(long amount) {
    // The demand amount is passed to the delegate unchanged.
    this.getDelegate().fetch(amount);
    return this;
  }

  public Pipe<T> pipe() {
    // The element TypeArg is passed on so that rows flowing through the pipe are converted the
    // same way as in handler.
    return Pipe.newInstance(this.getDelegate().pipe(), __typeArg_0);
  }

  public static <T> RowStream<T> newInstance(io.vertx.sqlclient.RowStream<T> delegate) {
    return delegate != null ? new RowStream<>(delegate) : null;
  }

  public static <T> RowStream<T> newInstance(io.vertx.sqlclient.RowStream<T> delegate, TypeArg<T> typeArg_0) {
    return delegate != null ? new RowStream<>(delegate, typeArg_0) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RowStream that = (RowStream) o;
    return delegate.equals(that.getDelegate());
  }
  @Override
  public String toString() {
    return delegate.toString();
  }

  /**
   * Return a {@link Multi} emitting items from this {@link io.vertx.sqlclient.RowStream}.
   * The {@link Multi} is created once and reused on later calls.
   */
  @CheckReturnValue
  public synchronized  Multi<T> toMulti() {if (multi == null) {
      // Unchecked cast of the wrap function so that MultiHelper can map each delegate item to T.
      Function<T, T> __conv = (Function<T, T>) __typeArg_0.wrap;
      // Built from the raw delegate, not from this wrapper, with __conv applying the element
      // conversion to every emitted item.
      multi = MultiHelper.toMulti(delegate, __conv);
    }
    return multi;
  }

  /**
   * Return a blocking {@link Iterable}.
   *
   * @return the blocking iterable.
   */
  public Iterable<T> toBlockingIterable() {
    // Each call subscribes again to the shared Multi and returns an iterable whose iteration
    // blocks while it waits for rows.
    return toMulti().subscribe().asIterable();
  }

  /**
   * Return a blocking {@link Stream}.
   * The returned {@code Stream} allows transforming the stream using the {@code java.util.stream} API.
   * @return the blocking stream.
   */
  public Stream<T> toBlockingStream() {
    return toMulti().subscribe().asStream();
  }

}

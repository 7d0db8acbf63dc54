/*
 * Wraps a core QUIC stream for Mutiny callers. Each asynchronous core operation comes in three
 * forms: a Uni, an AndAwait call that blocks, and an AndForget call that returns this wrapper.
 * Each Uni form puts the delegate call inside a supplier handed to AsyncResultUni.fromFuture, and
 * both other forms subscribe to that same Uni. Handler setters adapt Consumer and Runnable
 * callbacks to core handlers and wrap whatever the delegate returns in a new QuicStream. The Multi
 * and Flow.Subscriber adapters are built on first use and cached per instance under the object's
 * lock.
 */
package io.vertx.mutiny.core.net;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.buffer.Buffer;
import io.vertx.mutiny.core.streams.Pipe;

import java.time.Duration;
import java.util.concurrent.Flow;
import java.util.function.Consumer;

/**
 * A QUIC stream.
 */
@MutinyGen(io.vertx.core.net.QuicStream.class)
public class QuicStream implements io.vertx.mutiny.core.net.StreamChannel, MutinyDelegate {

  /**
   * Stores the delegate with no null check; hashCode, equals and toString dereference it, so
   * newInstance is the entry point when the core stream may be null.
   */
  public QuicStream(io.vertx.core.net.QuicStream delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null; an instance built this way throws on any method that reaches the
   * delegate.
   */
  QuicStream() {
    delegate = null;
  }

  /**
   * Casts the argument, so anything other than a core QuicStream fails here with
   * ClassCastException.
   */
  public QuicStream(Object delegate) {
    this.delegate = (io.vertx.core.net.QuicStream)delegate;
  }

  @Override
  public io.vertx.core.net.QuicStream getDelegate() {
    return delegate;
  }

  private final io.vertx.core.net.QuicStream delegate;
  /**
   * Converts in both directions between core and Mutiny streams, so generic code can wrap and
   * unwrap QuicStream values.
   */
  public static final TypeArg<QuicStream> __TYPE_ARG = new TypeArg<>(    obj -> new QuicStream((io.vertx.core.net.QuicStream)obj),
    QuicStream::getDelegate
  );

  @CheckReturnValue
  public Uni<Void> reset(int error) {
    // The delegate reset runs only when the supplier is invoked by the Uni, so building this Uni
    // alone sends nothing.
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().reset(error);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void resetAndAwait(int error) {
    // Blocks the calling thread with no timeout until the core future completes; a failed future
    // surfaces as an exception from await.
    Uni<Void> uni = reset(error);
    uni.await().indefinitely();
  }

  public QuicStream resetAndForget(int error) {
    // The subscriber only discards the completion item; this call does not wait and does not
    // handle failures.
    reset(error).subscribe().with(_ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Void> abort(int error) {
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().abort(error);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void abortAndAwait(int error) {
    Uni<Void> uni = abort(error);
    uni.await().indefinitely();
  }

  public QuicStream abortAndForget(int error) {
    abort(error).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> write(Buffer data) {
    // Same deferred pattern as reset: the buffer is captured now and written when the Uni is
    // subscribed.
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().write(data);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void writeAndAwait(Buffer data) {
    Uni<Void> uni = write(data);
    uni.await().indefinitely();
  }

  public QuicStream writeAndForget(Buffer data) {
    write(data).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> write(String str) {
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().write(str);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void writeAndAwait(String str) {
    Uni<Void> uni = write(str);
    uni.await().indefinitely();
  }

  public QuicStream writeAndForget(String str) {
    write(str).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> end(Buffer data) {
    // Writes the buffer and then ends the stream as one core operation, giving a single completion
    // signal for both.
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().end(data);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void endAndAwait(Buffer data) {
    Uni<Void> uni = end(data);
    uni.await().indefinitely();
  }

  public QuicStream endAndForget(Buffer data) {
    end(data).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> write(String str, String enc) {
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().write(str, enc);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void writeAndAwait(String str, String enc) {
    Uni<Void> uni = write(str, enc);
    uni.await().indefinitely();
  }

  public QuicStream writeAndForget(String str, String enc) {
    write(str, enc).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> close() {
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().close();
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void closeAndAwait() {
    Uni<Void> uni = close();
    uni.await().indefinitely();
  }

  public QuicStream closeAndForget() {
    close().subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> end() {
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().end();
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void endAndAwait() {
    Uni<Void> uni = end();
    uni.await().indefinitely();
  }

  public QuicStream endAndForget() {
    end().subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> sendFile(String filename, long offset) {
    // Sends the file from the given offset; the two- and three-argument overloads differ only in
    // how much of the file is passed to the delegate.
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().sendFile(filename, offset);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void sendFileAndAwait(String filename, long offset) {
    Uni<Void> uni = sendFile(filename, offset);
    uni.await().indefinitely();
  }

  public QuicStream sendFileAndForget(String filename, long offset) {
    sendFile(filename, offset).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> pipeTo(io.vertx.mutiny.core.streams.WriteStream<Buffer> dst) {
    // Unlike the other operations, the destination is unwrapped immediately, so a null dst throws
    // when pipeTo is called rather than on subscription.
    io.vertx.core.streams.WriteStream<Buffer> _dst = dst.getDelegate();
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().pipeTo(_dst);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void pipeToAndAwait(io.vertx.mutiny.core.streams.WriteStream<Buffer> dst) {
    Uni<Void> uni = pipeTo(dst);
    uni.await().indefinitely();
  }

  public QuicStream pipeToAndForget(io.vertx.mutiny.core.streams.WriteStream<Buffer> dst) {
    pipeTo(dst).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> sendFile(String filename, long offset, long length) {
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().sendFile(filename, offset, length);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void sendFileAndAwait(String filename, long offset, long length) {
    Uni<Void> uni = sendFile(filename, offset, length);
    uni.await().indefinitely();
  }

  public QuicStream sendFileAndForget(String filename, long offset, long length) {
    sendFile(filename, offset, length).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> sendFile(String filename) {
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().sendFile(filename);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void sendFileAndAwait(String filename) {
    Uni<Void> uni = sendFile(filename);
    uni.await().indefinitely();
  }

  public QuicStream sendFileAndForget(String filename) {
    sendFile(filename).subscribe().with(_ignored -> {});
    return this;
  }

  public long id() {
    return getDelegate().id();
  }

  public boolean isBidirectional() {
    return getDelegate().isBidirectional();
  }

  public boolean isLocalCreated() {
    return getDelegate().isLocalCreated();
  }

  public QuicConnection connection() {
    io.vertx.core.net.QuicConnection ret = getDelegate().connection();
    // Uses the constructor, not newInstance, so a null core connection still yields a wrapper,
    // whose methods then fail.
    return new QuicConnection(ret);
  }

  /**
   * Set a reset handler on this stream.
   */
  public QuicStream resetHandler(Consumer<Long> handler) {
    // A null consumer is passed through as null, which hands the delegate no handler; a non-null
    // one is adapted so each Long event is forwarded.
    io.vertx.core.net.QuicStream ret = getDelegate().resetHandler(handler != null ? new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler) : null);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream closeHandler(Runnable handler) {
    // The core event value is dropped, since a Runnable takes no argument.
    io.vertx.core.net.QuicStream ret = getDelegate().closeHandler(handler != null ? event -> handler.run() : null);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream shutdownHandler(Consumer<Duration> handler) {
    io.vertx.core.net.QuicStream ret = getDelegate().shutdownHandler(handler != null ? new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler) : null);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream exceptionHandler(Consumer<Throwable> handler) {
    io.vertx.core.net.QuicStream ret = getDelegate().exceptionHandler(handler != null ? new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler) : null);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream handler(Consumer<Buffer> handler) {
    // Returns a fresh wrapper around the delegate's return value; it equals this one whenever the
    // delegate returns the same core stream, because equality is defined by the delegate.
    io.vertx.core.net.QuicStream ret = getDelegate().handler(handler != null ? new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler) : null);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream pause() {
    io.vertx.core.net.QuicStream ret = getDelegate().pause();
    return new QuicStream(ret);
  }

  @Override
  public QuicStream resume() {
    io.vertx.core.net.QuicStream ret = getDelegate().resume();
    return new QuicStream(ret);
  }

  @Override
  public QuicStream fetch(long amount) {
    // Passes the amount straight to the core stream, which governs how much more data the handler
    // is given.
    io.vertx.core.net.QuicStream ret = getDelegate().fetch(amount);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream endHandler(Runnable endHandler) {
    io.vertx.core.net.QuicStream ret = getDelegate().endHandler(endHandler != null ? event -> endHandler.run() : null);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream setWriteQueueMaxSize(int maxSize) {
    // Pairs with writeQueueFull and drainHandler: write until the queue reports full, then wait
    // for the drain callback before writing again.
    io.vertx.core.net.QuicStream ret = getDelegate().setWriteQueueMaxSize(maxSize);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream drainHandler(Runnable handler) {
    io.vertx.core.net.QuicStream ret = getDelegate().drainHandler(handler != null ? event -> handler.run() : null);
    return new QuicStream(ret);
  }

  @Override
  public boolean writeQueueFull() {
    return getDelegate().writeQueueFull();
  }

  @Override
  public Pipe<Buffer> pipe() {
    io.vertx.core.streams.Pipe<Buffer> pipe = getDelegate().pipe();
    // An unknown TypeArg is supplied because Buffer needs no wrapper conversion in this binding.
    io.smallrye.mutiny.vertx.TypeArg<Buffer> typeArg = io.smallrye.mutiny.vertx.TypeArg.unknown();
    return io.vertx.mutiny.core.streams.Pipe.newInstance(pipe, typeArg);
  }

  public static  QuicStream newInstance(io.vertx.core.net.QuicStream delegate) {
    // Maps a null core stream to null instead of to a wrapper whose delegate is null.
    return delegate != null ? new QuicStream(delegate) : null;
  }

  @Override
  public int hashCode() {
    // Hashes by delegate so it stays consistent with equals across the many wrappers made for one
    // core stream.
    return delegate.hashCode();
  }

  @Override
  public  boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison means a subclass instance never equals a plain QuicStream, even with
    // the same delegate.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    QuicStream that = (QuicStream) o;
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

  /**
   * Cached so each call to toMulti returns the same Multi over this core stream.
   */
  private Multi<Buffer> multi;
  private io.smallrye.mutiny.vertx.WriteStreamSubscriber<Buffer> subscriber;

  @Override
  @CheckReturnValue
  public synchronized Multi<Buffer> toMulti() {
    // Built once; the synchronized modifier keeps concurrent first calls from creating two Multi
    // adapters over one stream.
    if (multi == null)  {
      multi = io.smallrye.mutiny.vertx.MultiHelper.toMulti(getDelegate());
    }
    return multi;
  }

  @SuppressWarnings(value = {"unchecked"})
  public Iterable<Buffer> toBlockingIterable() {
    // Iterating blocks the consuming thread until buffers arrive; it shares the cached Multi with
    // every other reader.
    return toMulti().subscribe().asIterable();
  }

  @SuppressWarnings(value = {"unchecked"})
  public java.util.stream.Stream<Buffer> toBlockingStream() {
    // Same blocking behaviour as the iterable; the stream ends when the Multi completes.
    return toMulti().subscribe().asStream();
  }

  @CheckReturnValue
  public synchronized Flow.Subscriber<Buffer> toSubscriber() {
    if (subscriber == null)  {
      // Created once and reused, so every caller of toSubscriber writes through one subscriber
      // into the core stream.
      subscriber = io.smallrye.mutiny.vertx.MutinyHelper.toSubscriber(getDelegate());
    }
    return subscriber;
  }
}

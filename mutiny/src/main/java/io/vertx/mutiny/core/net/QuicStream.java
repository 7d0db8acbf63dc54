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
   * Wraps the given core stream directly. Use newInstance when the core value may be null.
   */
  public QuicStream(io.vertx.core.net.QuicStream delegate) {
    this.delegate = delegate;
  }

  QuicStream() {
    delegate = null;
  }

  public QuicStream(Object delegate) {
    this.delegate = (io.vertx.core.net.QuicStream)delegate;
  }

  @Override
  public io.vertx.core.net.QuicStream getDelegate() {
    return delegate;
  }

  private final io.vertx.core.net.QuicStream delegate;
  public static final TypeArg<QuicStream> __TYPE_ARG = new TypeArg<>(    obj -> new QuicStream((io.vertx.core.net.QuicStream)obj),
    QuicStream::getDelegate
  );

  /**
   * The reset is sent only when the returned Uni is subscribed, and again on every further
   * subscription.
   */
  @CheckReturnValue
  public Uni<Void> reset(int error) {
    int __error = error;
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().reset(__error);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void resetAndAwait(int error) {
    Uni<Void> uni = reset(error);
    uni.await().indefinitely();
  }

  public QuicStream resetAndForget(int error) {
    reset(error).subscribe().with(_ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Void> abort(int error) {
    int __error = error;
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().abort(__error);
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
  public Uni<Void> write(Buffer arg0) {
    Buffer __arg0 = arg0;
    // The buffer is captured now and written at subscription, so changing it in between changes
    // what gets written.
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().write(__arg0);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void writeAndAwait(Buffer arg0) {
    Uni<Void> uni = write(arg0);
    uni.await().indefinitely();
  }

  public QuicStream writeAndForget(Buffer arg0) {
    write(arg0).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> write(String arg0) {
    String __arg0 = arg0;
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().write(__arg0);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void writeAndAwait(String arg0) {
    Uni<Void> uni = write(arg0);
    uni.await().indefinitely();
  }

  public QuicStream writeAndForget(String arg0) {
    write(arg0).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> end(Buffer arg0) {
    Buffer __arg0 = arg0;
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().end(__arg0);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void endAndAwait(Buffer arg0) {
    Uni<Void> uni = end(arg0);
    uni.await().indefinitely();
  }

  public QuicStream endAndForget(Buffer arg0) {
    end(arg0).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> write(String arg0, String arg1) {
    String __arg0 = arg0;
    String __arg1 = arg1;
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().write(__arg0, __arg1);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void writeAndAwait(String arg0, String arg1) {
    Uni<Void> uni = write(arg0, arg1);
    uni.await().indefinitely();
  }

  public QuicStream writeAndForget(String arg0, String arg1) {
    write(arg0, arg1).subscribe().with(_ignored -> {});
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
  public Uni<Void> sendFile(String arg0, long arg1) {
    String __arg0 = arg0;
    long __arg1 = arg1;
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().sendFile(__arg0, __arg1);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void sendFileAndAwait(String arg0, long arg1) {
    Uni<Void> uni = sendFile(arg0, arg1);
    uni.await().indefinitely();
  }

  public QuicStream sendFileAndForget(String arg0, long arg1) {
    sendFile(arg0, arg1).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> pipeTo(io.vertx.mutiny.core.streams.WriteStream<Buffer> arg0) {
    // The target's delegate is read at call time rather than at subscription, so a null target
    // throws here instead of failing the Uni.
    io.vertx.core.streams.WriteStream<Buffer> __arg0 = arg0.getDelegate();
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().pipeTo(__arg0);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void pipeToAndAwait(io.vertx.mutiny.core.streams.WriteStream<Buffer> arg0) {
    Uni<Void> uni = pipeTo(arg0);
    uni.await().indefinitely();
  }

  public QuicStream pipeToAndForget(io.vertx.mutiny.core.streams.WriteStream<Buffer> arg0) {
    pipeTo(arg0).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> sendFile(String arg0, long arg1, long arg2) {
    String __arg0 = arg0;
    long __arg1 = arg1;
    long __arg2 = arg2;
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().sendFile(__arg0, __arg1, __arg2);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void sendFileAndAwait(String arg0, long arg1, long arg2) {
    Uni<Void> uni = sendFile(arg0, arg1, arg2);
    uni.await().indefinitely();
  }

  public QuicStream sendFileAndForget(String arg0, long arg1, long arg2) {
    sendFile(arg0, arg1, arg2).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> sendFile(String arg0) {
    String __arg0 = arg0;
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().sendFile(__arg0);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  public void sendFileAndAwait(String arg0) {
    Uni<Void> uni = sendFile(arg0);
    uni.await().indefinitely();
  }

  public QuicStream sendFileAndForget(String arg0) {
    sendFile(arg0).subscribe().with(_ignored -> {});
    return this;
  }

  public long id() {
    long ret = getDelegate().id();
    return ret;
  }

  public boolean isBidirectional() {
    boolean ret = getDelegate().isBidirectional();
    return ret;
  }

  public boolean isLocalCreated() {
    boolean ret = getDelegate().isLocalCreated();
    return ret;
  }

  public QuicConnection connection() {
    io.vertx.core.net.QuicConnection ret = getDelegate().connection();
    return new QuicConnection(ret);
  }

  /**
   * Set a reset handler on this stream.
   */
  public QuicStream resetHandler(Consumer<Long> handler) {
    // The core call returns a QuicStream that is wrapped anew. The result is a different wrapper
    // from this one, though equal to it whenever the core returns the same stream.
    io.vertx.core.net.QuicStream ret = getDelegate().resetHandler(handler != null ? new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler) : null);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream closeHandler(Runnable handler) {
    // A null Runnable is passed on as null. Otherwise the event value is discarded and only run is
    // called.
    io.vertx.core.net.QuicStream ret = getDelegate().closeHandler(handler != null ? event -> handler.run() : null);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream shutdownHandler(Consumer<Duration> handler) {
    // A null consumer reaches the delegate as null rather than being wrapped.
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
    long __amount = amount;
    // Like the other flow-control and handler setters, this returns a fresh wrapper, not this
    // instance.
    io.vertx.core.net.QuicStream ret = getDelegate().fetch(__amount);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream endHandler(Runnable endHandler) {
    io.vertx.core.net.QuicStream ret = getDelegate().endHandler(endHandler != null ? event -> endHandler.run() : null);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream setWriteQueueMaxSize(int maxSize) {
    int __maxSize = maxSize;
    io.vertx.core.net.QuicStream ret = getDelegate().setWriteQueueMaxSize(__maxSize);
    return new QuicStream(ret);
  }

  @Override
  public QuicStream drainHandler(Runnable handler) {
    io.vertx.core.net.QuicStream ret = getDelegate().drainHandler(handler != null ? event -> handler.run() : null);
    return new QuicStream(ret);
  }

  @Override
  public boolean writeQueueFull() {
    boolean ret = getDelegate().writeQueueFull();
    return ret;
  }

  @Override
  public Pipe<Buffer> pipe() {
    // Buffer here is the core buffer type, so there is no Mutiny element type to convert to, and
    // the Pipe gets an unknown TypeArg.
    io.vertx.core.streams.Pipe<Buffer> ret_arg_type = getDelegate().pipe();
    io.smallrye.mutiny.vertx.TypeArg<Buffer> ret_arg = io.smallrye.mutiny.vertx.TypeArg.unknown();
    return io.vertx.mutiny.core.streams.Pipe.newInstance(ret_arg_type, ret_arg);
  }

  public static  QuicStream newInstance(io.vertx.core.net.QuicStream delegate) {
    // Maps a null core stream to null rather than to a wrapper with a null delegate.
    return delegate != null ? new QuicStream(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public  boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    QuicStream that = (QuicStream) o;
    // Equality follows the delegate, as does hashCode, so wrappers returned by the handler setters
    // compare equal to this one when they share its core stream.
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

  /**
   * Cached per wrapper, so repeated toMulti or toSubscriber calls share one adapter. A new
   * wrapper, such as one returned by a handler setter, starts with neither.
   */
  private Multi<Buffer> multi;
  private io.smallrye.mutiny.vertx.WriteStreamSubscriber<Buffer> subscriber;

  @Override
  @CheckReturnValue
  public synchronized Multi<Buffer> toMulti() {
    // The method is synchronized around this check, so concurrent callers get the same Multi
    // instead of each adapting the delegate.
    if (multi == null)  {
      multi = io.smallrye.mutiny.vertx.MultiHelper.toMulti((io.vertx.core.streams.ReadStream<Buffer>)getDelegate());
    }
    return multi;
  }

  @SuppressWarnings(value = {"unchecked"})
  public Iterable<Buffer> toBlockingIterable() {
    // Iterating blocks the calling thread while it waits for each buffer. It subscribes to the
    // same cached Multi that toMulti returns.
    return toMulti().subscribe().asIterable();
  }

  @SuppressWarnings(value = {"unchecked"})
  public java.util.stream.Stream<Buffer> toBlockingStream() {
    return toMulti().subscribe().asStream();
  }

  @CheckReturnValue
  public synchronized Flow.Subscriber<Buffer> toSubscriber() {
    // Same lazy, synchronized caching as toMulti, so every caller gets one subscriber writing to
    // this stream.
    if (subscriber == null)  {
      subscriber = io.smallrye.mutiny.vertx.MutinyHelper.toSubscriber((io.vertx.core.streams.WriteStream<Buffer>)getDelegate());
    }
    return subscriber;
  }
}

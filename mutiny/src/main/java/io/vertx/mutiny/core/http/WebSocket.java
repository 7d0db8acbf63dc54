package io.vertx.mutiny.core.http;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MultiHelper;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.MutinyHelper;
import io.smallrye.mutiny.vertx.TypeArg;
import io.smallrye.mutiny.vertx.WriteStreamSubscriber;
import io.vertx.core.Handler;
import io.vertx.core.MultiMap;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.WebSocketFrame;
import io.vertx.core.net.SocketAddress;
import io.vertx.mutiny.core.streams.Pipe;
import io.vertx.mutiny.core.streams.WriteStream;

import java.time.Duration;
import java.util.concurrent.Flow;
import java.util.function.Consumer;

import javax.net.ssl.SSLSession;

/**
 * Mutiny wrapper of {@link io.vertx.core.http.WebSocket}.
 */

@MutinyGen(io.vertx.core.http.WebSocket.class)
public class WebSocket implements WebSocketBase, MutinyDelegate {

  /**
   * This converts between the core Vert.x WebSocket and this wrapper in both directions. Generic
   * helpers use it to wrap and unwrap elements of this type.
   */
  public static final TypeArg<WebSocket> __TYPE_ARG = new TypeArg<>(
    obj -> new WebSocket((io.vertx.core.http.WebSocket) obj),
    WebSocket::getDelegate
  );

    private final io.vertx.core.http.WebSocket delegate;
  /**
   * This field is created lazily by toMulti() and read and written only inside that synchronized
   * method. It stays null until the first call.
   */
  private Multi<Buffer> multi;
  /**
   * This field is created lazily by toSubscriber() under that method's lock. It stays null until
   * the first call.
   */
  private WriteStreamSubscriber<Buffer> subscriber;
  
  
  /**
   * The wrapper holds the given delegate without copying it. Every operation forwards to that
   * delegate.
   */
  public WebSocket(io.vertx.core.http.WebSocket delegate) {
    this.delegate = delegate;
  }

  /**
   * This constructor leaves the delegate null, so getDelegate() returns null for instances built
   * this way.
   */
  WebSocket() {
    this.delegate = null;
  }

  /**
   * The argument is cast unchecked. Anything other than a core WebSocket causes a
   * ClassCastException here, at construction.
   */
  public WebSocket(Object delegate) {
    this.delegate = (io.vertx.core.http.WebSocket)delegate;
  }


    @Override
    public io.vertx.core.http.WebSocket getDelegate() {
        return delegate;
    }

  @Override
  @CheckReturnValue
  public Uni<Void> close(short statusCode, String reason) { 
    // The delegate call is wrapped in a supplier so that close runs when the returned Uni is
    // subscribed, not when this method returns. An unsubscribed Uni sends nothing, which is why
    // the method carries @CheckReturnValue. Every other Uni-returning method here follows the same
    // pattern.
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().close(statusCode, reason);
    return AsyncResultUni.fromFuture(_res);
  }

  public void closeAndAwait(short statusCode, String reason) { 
    Uni<Void> _res = this.close(statusCode, reason);
    // This blocks the calling thread with no time limit until the close completes. If the close
    // fails, the failure is rethrown here. All the other *AndAwait methods behave the same way.
    _res.await().indefinitely();
  }

  public WebSocket closeAndForget(short statusCode, String reason) { 
    // This subscribes right away with a no-op item consumer, so the operation starts, but its
    // outcome is not reported to the caller. It returns this for chaining. All the other
    // *AndForget methods follow the same pattern.
    this.close(statusCode, reason)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * Like {@link #writeFinalTextFrame} but with a binary {@code data}.
   * @return a future notified when the write operation completes or fails
   */
  @Override
  @CheckReturnValue
  public Uni<Void> writeFinalBinaryFrame(Buffer data) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().writeFinalBinaryFrame(data);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Like {@link #writeFinalTextFrame} but with a binary {@code data}.
   */
  public void writeFinalBinaryFrameAndAwait(Buffer data) { 
    Uni<Void> _res = this.writeFinalBinaryFrame(data);
    _res.await().indefinitely();
  }

  /**
   * Like {@link #writeFinalTextFrame} but with a binary {@code data}.
   * @return this
   */
  public WebSocket writeFinalBinaryFrameAndForget(Buffer data) { 
    this.writeFinalBinaryFrame(data)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * Shuts down the WebSocket.
   */
  @Override
  @CheckReturnValue
  public Uni<Void> shutdown() { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().shutdown();
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Shuts down the WebSocket.
   */
  public void shutdownAndAwait() { 
    Uni<Void> _res = this.shutdown();
    _res.await().indefinitely();
  }

  /**
   * Shuts down the WebSocket.
   * @return this
   */
  public WebSocket shutdownAndForget() { 
    this.shutdown()
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * Shuts down the WebSocket with the given timeout, close status code and reason.
   *
   * @param statusCode  the status code
   * @param reason  the reason
   * @param timeout  the amount of time to wait
   * @param unit  the unit of the timeout
   */
  @Override
  @CheckReturnValue
  public Uni<Void> shutdown(long timeout, java.util.concurrent.TimeUnit unit, short statusCode, String reason) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().shutdown(timeout, unit, statusCode, reason);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Shuts down the WebSocket with the given timeout, close status code and reason.
   *
   * @param statusCode  the status code
   * @param reason  the reason
   * @param timeout  the amount of time to wait
   * @param unit  the unit of the timeout
   */
  public void shutdownAndAwait(long timeout, java.util.concurrent.TimeUnit unit, short statusCode, String reason) { 
    Uni<Void> _res = this.shutdown(timeout, unit, statusCode, reason);
    _res.await().indefinitely();
  }

  /**
   * Shuts down the WebSocket with the given timeout, close status code and reason.
   *
   * @param statusCode  the status code
   * @param reason  the reason
   * @param timeout  the amount of time to wait
   * @param unit  the unit of the timeout
   * @return this
   */
  public WebSocket shutdownAndForget(long timeout, java.util.concurrent.TimeUnit unit, short statusCode, String reason) { 
    this.shutdown(timeout, unit, statusCode, reason)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * <p>An overload of {@link #shutdown(long timeout, java.util.concurrent.TimeUnit unit, short statusCode, java.lang.String reason)} that uses {@link Duration}</p>
   */
  @Override
  @CheckReturnValue
  public Uni<Void> shutdown(java.time.Duration timeout, short statusCode, String reason) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().shutdown(timeout, statusCode, reason);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * <p>An overload of {@link #shutdown(long timeout, java.util.concurrent.TimeUnit unit, short statusCode, java.lang.String reason)} that uses {@link Duration}</p>
   */
  public void shutdownAndAwait(java.time.Duration timeout, short statusCode, String reason) { 
    Uni<Void> _res = this.shutdown(timeout, statusCode, reason);
    _res.await().indefinitely();
  }

  /**
   * <p>An overload of {@link #shutdown(long timeout, java.util.concurrent.TimeUnit unit, short statusCode, java.lang.String reason)} that uses {@link Duration}</p>
   */
  public WebSocket shutdownAndForget(java.time.Duration timeout, short statusCode, String reason) { 
    this.shutdown(timeout, statusCode, reason)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * Writes {@code text} as a final text frame.
   * @return a future notified when the write operation completes or fails
   */
  @Override
  @CheckReturnValue
  public Uni<Void> writeFinalTextFrame(String text) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().writeFinalTextFrame(text);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Writes {@code text} as a final text frame.
   */
  public void writeFinalTextFrameAndAwait(String text) { 
    Uni<Void> _res = this.writeFinalTextFrame(text);
    _res.await().indefinitely();
  }

  /**
   * Writes {@code text} as a final text frame.
   * @return this
   */
  public WebSocket writeFinalTextFrameAndForget(String text) { 
    this.writeFinalTextFrame(text)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> end(Buffer data) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().end(data);
    return AsyncResultUni.fromFuture(_res);
  }

  public void endAndAwait(Buffer data) { 
    Uni<Void> _res = this.end(data);
    _res.await().indefinitely();
  }

  public WebSocket endAndForget(Buffer data) { 
    this.end(data)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> shutdown(short statusCode, String reason) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().shutdown(statusCode, reason);
    return AsyncResultUni.fromFuture(_res);
  }

  public void shutdownAndAwait(short statusCode, String reason) { 
    Uni<Void> _res = this.shutdown(statusCode, reason);
    _res.await().indefinitely();
  }

  public WebSocket shutdownAndForget(short statusCode, String reason) { 
    this.shutdown(statusCode, reason)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * Writes a binary message.
   */
  @Override
  @CheckReturnValue
  public Uni<Void> writeBinaryMessage(Buffer data) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().writeBinaryMessage(data);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Writes a binary message.
   */
  public void writeBinaryMessageAndAwait(Buffer data) { 
    Uni<Void> _res = this.writeBinaryMessage(data);
    _res.await().indefinitely();
  }

  /**
   * Writes a binary message.
   * @return this
   */
  public WebSocket writeBinaryMessageAndForget(Buffer data) { 
    this.writeBinaryMessage(data)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * Shuts down the WebSocket with the given timeout.
   */
  @Override
  @CheckReturnValue
  public Uni<Void> shutdown(long timeout, java.util.concurrent.TimeUnit unit) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().shutdown(timeout, unit);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Shuts down the WebSocket with the given timeout.
   */
  public void shutdownAndAwait(long timeout, java.util.concurrent.TimeUnit unit) { 
    Uni<Void> _res = this.shutdown(timeout, unit);
    _res.await().indefinitely();
  }

  /**
   * Shuts down the WebSocket with the given timeout.
   * @return this
   */
  public WebSocket shutdownAndForget(long timeout, java.util.concurrent.TimeUnit unit) { 
    this.shutdown(timeout, unit)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * <p>Pipe this <code>ReadStream</code> to the <code>WriteStream</code>.</p>
   * @param dst the destination write stream
   * @return <code>Uni&lt;Void&gt;</code> something that when done means everything was piped.
   */
  @Override
  @CheckReturnValue
  public Uni<Void> pipeTo(WriteStream<Buffer> dst) { 
    // The destination is unwrapped eagerly, outside the supplier. A null dst therefore fails when
    // pipeTo is called, not when the Uni is subscribed.
    io.vertx.core.streams.WriteStream<io.vertx.core.buffer.Buffer> _dst = dst.getDelegate();
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().pipeTo(_dst);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * <p>Pipe this <code>ReadStream</code> to the <code>WriteStream</code>.</p>
   * @param dst the destination write stream
   */
  public void pipeToAndAwait(WriteStream<Buffer> dst) { 
    Uni<Void> _res = this.pipeTo(dst);
    _res.await().indefinitely();
  }

  /**
   * <p>Pipe this <code>ReadStream</code> to the <code>WriteStream</code>.</p>
   * @param dst the destination write stream
   * @return this
   */
  public WebSocket pipeToAndForget(WriteStream<Buffer> dst) { 
    this.pipeTo(dst)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * Shuts down the WebSocket with the given timeout.
   */
  @Override
  @CheckReturnValue
  public Uni<Void> shutdown(java.time.Duration timeout) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().shutdown(timeout);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Shuts down the WebSocket with the given timeout.
   */
  public void shutdownAndAwait(java.time.Duration timeout) { 
    Uni<Void> _res = this.shutdown(timeout);
    _res.await().indefinitely();
  }

  /**
   * Shuts down the WebSocket with the given timeout.
   * @return this
   */
  public WebSocket shutdownAndForget(java.time.Duration timeout) { 
    this.shutdown(timeout)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * Writes a text message.
   */
  @Override
  @CheckReturnValue
  public Uni<Void> writeTextMessage(String text) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().writeTextMessage(text);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Writes a text message.
   */
  public void writeTextMessageAndAwait(String text) { 
    Uni<Void> _res = this.writeTextMessage(text);
    _res.await().indefinitely();
  }

  /**
   * Writes a text message.
   * @return this
   */
  public WebSocket writeTextMessageAndForget(String text) { 
    this.writeTextMessage(text)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * An overload of {@link #shutdown(java.time.Duration timeout, short statusCode, java.lang.String reason)} with a default {@code reason}.
   */
  @Override
  @CheckReturnValue
  public Uni<Void> shutdown(java.time.Duration timeout, short statusCode) { 
    // This forwards to the delegate's two-argument overload, so the delegate supplies the reason.
    // The wrapper adds no default of its own.
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().shutdown(timeout, statusCode);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * An overload of {@link #shutdown(java.time.Duration timeout, short statusCode, java.lang.String reason)} with a default {@code reason}.
   */
  public void shutdownAndAwait(java.time.Duration timeout, short statusCode) { 
    Uni<Void> _res = this.shutdown(timeout, statusCode);
    _res.await().indefinitely();
  }

  /**
   * An overload of {@link #shutdown(java.time.Duration timeout, short statusCode, java.lang.String reason)} with a default {@code reason}.
   */
  public WebSocket shutdownAndForget(java.time.Duration timeout, short statusCode) { 
    this.shutdown(timeout, statusCode)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * <p>An overload of {@link #close(short statusCode, java.lang.String reason)} with a default {@code reason}.</p>
   */
  @Override
  @CheckReturnValue
  public Uni<Void> close(short statusCode) { 
    // The delegate supplies the reason for this overload. Only the status code given here is
    // passed on.
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().close(statusCode);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * <p>An overload of {@link #close(short statusCode, java.lang.String reason)} with a default {@code reason}.</p>
   */
  public void closeAndAwait(short statusCode) { 
    Uni<Void> _res = this.close(statusCode);
    _res.await().indefinitely();
  }

  /**
   * <p>An overload of {@link #close(short statusCode, java.lang.String reason)} with a default {@code reason}.</p>
   */
  public WebSocket closeAndForget(short statusCode) { 
    this.close(statusCode)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> end() { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().end();
    return AsyncResultUni.fromFuture(_res);
  }

  public void endAndAwait() { 
    Uni<Void> _res = this.end();
    _res.await().indefinitely();
  }

  public WebSocket endAndForget() { 
    this.end()
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> write(Buffer data) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().write(data);
    return AsyncResultUni.fromFuture(_res);
  }

  public void writeAndAwait(Buffer data) { 
    Uni<Void> _res = this.write(data);
    _res.await().indefinitely();
  }

  public WebSocket writeAndForget(Buffer data) { 
    this.write(data)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> writePong(Buffer data) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().writePong(data);
    return AsyncResultUni.fromFuture(_res);
  }

  public void writePongAndAwait(Buffer data) { 
    Uni<Void> _res = this.writePong(data);
    _res.await().indefinitely();
  }

  public WebSocket writePongAndForget(Buffer data) { 
    this.writePong(data)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * An overload of {@link #shutdown(long timeout, java.util.concurrent.TimeUnit unit, short statusCode, java.lang.String reason)} with a default {@code reason}.
   */
  @Override
  @CheckReturnValue
  public Uni<Void> shutdown(long timeout, java.util.concurrent.TimeUnit unit, short statusCode) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().shutdown(timeout, unit, statusCode);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * An overload of {@link #shutdown(long timeout, java.util.concurrent.TimeUnit unit, short statusCode, java.lang.String reason)} with a default {@code reason}.
   */
  public void shutdownAndAwait(long timeout, java.util.concurrent.TimeUnit unit, short statusCode) { 
    Uni<Void> _res = this.shutdown(timeout, unit, statusCode);
    _res.await().indefinitely();
  }

  /**
   * An overload of {@link #shutdown(long timeout, java.util.concurrent.TimeUnit unit, short statusCode, java.lang.String reason)} with a default {@code reason}.
   */
  public WebSocket shutdownAndForget(long timeout, java.util.concurrent.TimeUnit unit, short statusCode) { 
    this.shutdown(timeout, unit, statusCode)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> writePing(Buffer data) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().writePing(data);
    return AsyncResultUni.fromFuture(_res);
  }

  public void writePingAndAwait(Buffer data) { 
    Uni<Void> _res = this.writePing(data);
    _res.await().indefinitely();
  }

  public WebSocket writePingAndForget(Buffer data) { 
    this.writePing(data)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * Write a WebSocket frame to the connection
   * @return a future notified when the write operation completes
   */
  @Override
  @CheckReturnValue
  public Uni<Void> writeFrame(WebSocketFrame frame) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().writeFrame(frame);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Write a WebSocket frame to the connection
   */
  public void writeFrameAndAwait(WebSocketFrame frame) { 
    Uni<Void> _res = this.writeFrame(frame);
    _res.await().indefinitely();
  }

  /**
   * Write a WebSocket frame to the connection
   * @return this
   */
  public WebSocket writeFrameAndForget(WebSocketFrame frame) { 
    this.writeFrame(frame)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * Close the WebSocket with the default status code and reason.
   */
  @Override
  @CheckReturnValue
  public Uni<Void> close() { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().close();
    // This forwards to the delegate's no-argument close, so the delegate chooses the status code
    // and reason. Like every Uni method here, nothing happens until the Uni is subscribed.
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Close the WebSocket with the default status code and reason.
   */
  public void closeAndAwait() { 
    Uni<Void> _res = this.close();
    _res.await().indefinitely();
  }

  /**
   * Close the WebSocket with the default status code and reason.
   * @return this
   */
  public WebSocket closeAndForget() { 
    this.close()
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  /**
   * An overload of {@link #shutdown(short statusCode, java.lang.String reason)} with a default {@code reason}.
   */
  @Override
  @CheckReturnValue
  public Uni<Void> shutdown(short statusCode) { 
    java.util.function.Supplier<io.vertx.core.Future<java.lang.Void>> _res = () -> getDelegate().shutdown(statusCode);
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * An overload of {@link #shutdown(short statusCode, java.lang.String reason)} with a default {@code reason}.
   */
  public void shutdownAndAwait(short statusCode) { 
    Uni<Void> _res = this.shutdown(statusCode);
    _res.await().indefinitely();
  }

  /**
   * An overload of {@link #shutdown(short statusCode, java.lang.String reason)} with a default {@code reason}.
   */
  public WebSocket shutdownAndForget(short statusCode) { 
    this.shutdown(statusCode)
          .subscribe()
          .with(ignored -> {});
    return this;
  }

  @Override
  public WebSocket exceptionHandler(Consumer<Throwable> handler) { 
    Handler<java.lang.Throwable> _handler = new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
    // The consumer is adapted to a Vert.x Handler before being registered on the delegate. The
    // result is then rewrapped, as in the other fluent setters.
    io.vertx.core.http.WebSocket _res = this.getDelegate().exceptionHandler(_handler);
    // This builds a new wrapper around whatever the delegate returns, rather than returning this.
    // The new wrapper equals this one when the delegate returns itself, but it starts with its own
    // empty Multi and subscriber caches. The other fluent setters below do the same.
    return new WebSocket(_res);
  }

  @Override
  public WebSocket handler(Consumer<Buffer> handler) { 
    Handler<io.vertx.core.buffer.Buffer> _handler = new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
    io.vertx.core.http.WebSocket _res = this.getDelegate().handler(_handler);
    return new WebSocket(_res);
  }

  @Override
  public WebSocket pause() { 
    io.vertx.core.http.WebSocket _res = this.getDelegate().pause();
    return new WebSocket(_res);
  }

  @Override
  public WebSocket resume() { 
    io.vertx.core.http.WebSocket _res = this.getDelegate().resume();
    return new WebSocket(_res);
  }

  @Override
  public WebSocket fetch(long amount) { 
    io.vertx.core.http.WebSocket _res = this.getDelegate().fetch(amount);
    return new WebSocket(_res);
  }

  @Override
  public WebSocket endHandler(Runnable endHandler) { 
    // The Runnable is adapted to a Vert.x Handler<Void>, and the Void argument is ignored. The
    // drain, close and shutdown handlers below are adapted the same way.
    Handler<Void> _endHandler = ignored -> endHandler.run();
    io.vertx.core.http.WebSocket _res = this.getDelegate().endHandler(_endHandler);
    return new WebSocket(_res);
  }

  @Override
  public WebSocket setWriteQueueMaxSize(int maxSize) { 
    io.vertx.core.http.WebSocket _res = this.getDelegate().setWriteQueueMaxSize(maxSize);
    return new WebSocket(_res);
  }

  @Override
  public WebSocket drainHandler(Runnable handler) { 
    Handler<Void> _handler = ignored -> handler.run();
    io.vertx.core.http.WebSocket _res = this.getDelegate().drainHandler(_handler);
    return new WebSocket(_res);
  }

  /**
   * <p>Set a close handler.</p>
   * @param handler the handler
   * @return a wrapper of the WebSocket returned by the delegate
   */
  @Override
  public WebSocket closeHandler(Runnable handler) { 
    Handler<Void> _handler = ignored -> handler.run();
    io.vertx.core.http.WebSocket _res = this.getDelegate().closeHandler(_handler);
    return new WebSocket(_res);
  }

  /**
   * <p>Set a shutdown handler.</p>
   * @param handler the handler
   * @return a wrapper of the WebSocket returned by the delegate
   */
  @Override
  public WebSocket shutdownHandler(Runnable handler) { 
    Handler<Void> _handler = ignored -> handler.run();
    io.vertx.core.http.WebSocket _res = this.getDelegate().shutdownHandler(_handler);
    return new WebSocket(_res);
  }

  @Override
  public WebSocket frameHandler(Consumer<WebSocketFrame> handler) { 
    Handler<io.vertx.core.http.WebSocketFrame> _handler = new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
    io.vertx.core.http.WebSocket _res = this.getDelegate().frameHandler(_handler);
    return new WebSocket(_res);
  }

  @Override
  public WebSocket textMessageHandler(Consumer<String> handler) { 
    // A null consumer is passed through as null rather than wrapped, so the delegate receives null
    // for this handler. The binary and pong handlers below do the same.
    Handler<java.lang.String> _handler = handler == null ? null : new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
    io.vertx.core.http.WebSocket _res = this.getDelegate().textMessageHandler(_handler);
    return new WebSocket(_res);
  }

  @Override
  public WebSocket binaryMessageHandler(Consumer<Buffer> handler) { 
    Handler<io.vertx.core.buffer.Buffer> _handler = handler == null ? null : new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
    io.vertx.core.http.WebSocket _res = this.getDelegate().binaryMessageHandler(_handler);
    return new WebSocket(_res);
  }

  @Override
  public WebSocket pongHandler(Consumer<Buffer> handler) { 
    Handler<io.vertx.core.buffer.Buffer> _handler = handler == null ? null : new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
    io.vertx.core.http.WebSocket _res = this.getDelegate().pongHandler(_handler);
    return new WebSocket(_res);
  }

  /**
   * @return the close reason of this WebSocket
   */
  @Override
  public String closeReason() { 
    // This returns the delegate's close reason unchanged. The value depends on the delegate's
    // state, for example whether the socket has been closed yet.
    return this.getDelegate().closeReason();
  }

  /**
   * @return the local address for this connection
   */
  @Override
  public SocketAddress localAddress() { 
    return this.getDelegate().localAddress();
  }

  /**
   * @return true if this websocket is ssl/tls
   */
  @Override
  public boolean isSsl() { 
    return this.getDelegate().isSsl();
  }

  /**
   * @return the remote address for this connection
   */
  @Override
  public SocketAddress remoteAddress() { 
    return this.getDelegate().remoteAddress();
  }

  @Override
  public boolean writeQueueFull() { 
    return this.getDelegate().writeQueueFull();
  }

  /**
   * Return a {@link io.vertx.mutiny.core.streams.Pipe} to transfer the elements of this stream to a destination write stream.
   *
   * @return a pipe
   */
  @Override
  public Pipe<Buffer> pipe() { 
    // The pipe comes from the delegate and is then wrapped. Pipe operations act on the core
    // stream, not on this wrapper's cached Multi.
    io.vertx.core.streams.Pipe<io.vertx.core.buffer.Buffer> ret = this.getDelegate().pipe();
    // Buffer here is the core Vert.x type, so an unknown type argument is enough: the pipe's
    // elements need no wrapping.
    TypeArg<Buffer> __typeArg_0 = TypeArg.unknown();
    return Pipe.newInstance(ret, __typeArg_0);
  }

  /**
   * @return the binary handler id
   */
  @Override
  public String binaryHandlerID() { 
    return this.getDelegate().binaryHandlerID();
  }

  /**
   * @return the WebSocket sub protocol selected by the WebSocket handshake
   */
  @Override
  public String subProtocol() { 
    return this.getDelegate().subProtocol();
  }

  /**
   * @return the SSLSession of this WebSocket
   */
  @Override
  public SSLSession sslSession() { 
    return this.getDelegate().sslSession();
  }

  /**
   * @return true if this {@link io.vertx.core.http.WebSocket} is closed
   */
  @Override
  public boolean isClosed() { 
    return this.getDelegate().isClosed();
  }

  /**
   * @return the WebSocket text handler id
   */
  @Override
  public String textHandlerID() { 
    return this.getDelegate().textHandlerID();
  }

  /**
   * @return the HTTP headers
   */
  @Override
  public MultiMap headers() { 
    return this.getDelegate().headers();
  }

  /**
   * @return the close status code of this WebSocket
   */
  @Override
  public Short closeStatusCode() { 
    // The status code is a boxed Short taken directly from the delegate, and it is returned
    // without unboxing.
    return this.getDelegate().closeStatusCode();
  }

  public static WebSocket newInstance(io.vertx.core.http.WebSocket arg) {
    // A null input yields null rather than a wrapper around null.
    return arg != null ? new WebSocket(arg) : null;
  }


  @Override
  public int hashCode() {
    // The hash is taken from the delegate, so it matches equals: two wrappers of the same core
    // WebSocket hash alike.
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) { return true;}
    // The getClass comparison means a subclass wrapper never equals a plain WebSocket wrapper,
    // even when both share a delegate.
    if (o == null || getClass() != o.getClass()) { return false;}
    WebSocket that = (WebSocket) o;
    // Equality is decided by the delegates. This is why the fresh wrappers returned by the fluent
    // setters still compare equal to the wrapper they came from.
    return this.delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    // The string form is the delegate's, so logs show the same text for the wrapper and the core
    // object.
    return delegate.toString();
  }

  /**
   * <p>Returns a {@link Multi} of {@link Buffer} backed by the delegate read stream.</p>
   *
   *
   * @return a {@code Multi} of {@link Buffer}
   */
  @Override
  @CheckReturnValue
  public synchronized Multi<Buffer> toMulti() {
    // The Multi is built once and cached, so every caller of this wrapper shares one Multi over
    // the single underlying read stream. The method is synchronized so that two threads calling it
    // together cannot each build their own Multi and attach competing handlers to the same
    // delegate.
    if (multi == null) {
      // The delegate already yields core Buffer values, so no element conversion is applied.
      multi = MultiHelper.toMulti(getDelegate());
    }
    return multi;
  }

  /**
   * Each call subscribes afresh to the shared Multi and returns an iterable that blocks the
   * iterating thread while waiting for items.
   */
  public Iterable<Buffer> toBlockingIterable() {
    return toMulti().subscribe().asIterable();
  }

  /**
   * This works like toBlockingIterable, but the blocking subscription is exposed as a
   * java.util.stream.Stream. Items are pulled as the stream is consumed.
   */
  public java.util.stream.Stream<Buffer> toBlockingStream() {
    return toMulti().subscribe().asStream();
  }

  /**
   * <p>Returns a {@link Flow.Subscriber} backed by the delegate write stream.</p>
   *
   *
   * @return a {@code Flow.Subscriber} backed by the delegate write stream.
   */
  @CheckReturnValue
  public synchronized Flow.Subscriber<Buffer> toSubscriber() {
    // The subscriber is cached in the same way as the Multi, and the method is synchronized for
    // the same reason. Repeated calls return the same Flow.Subscriber, so one write stream never
    // ends up with two adapters feeding it.
    if (subscriber == null) {
      subscriber = MutinyHelper.toSubscriber(getDelegate());
    }
    return subscriber;
  }
}

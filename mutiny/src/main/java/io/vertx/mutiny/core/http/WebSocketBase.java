/*
 * Adapts a Vert.x core WebSocket to Mutiny by forwarding every call to a wrapped core instance.
 * Each asynchronous operation that yields a core Future becomes a Uni<Void>. The implementation
 * adds two variants for each of these: an AndAwait form that blocks the caller, and an AndForget
 * form that subscribes and discards the result. Handler registration turns Consumer and Runnable
 * callbacks into core Handler objects. Socket state lives in the delegate; the implementation
 * itself keeps only that reference and a lazily built Multi view of the incoming buffers.
 */
package io.vertx.mutiny.core.http;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.vertx.core.Handler;
import io.vertx.core.MultiMap;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.WebSocketFrame;
import io.vertx.core.net.SocketAddress;
import io.vertx.mutiny.core.streams.Pipe;
import io.vertx.mutiny.core.streams.ReadStream;
import io.vertx.mutiny.core.streams.WriteStream;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.net.ssl.SSLSession;

/**
 * Represents a websocket.
 * <p>
 * NOTE: This class wraps the {@link io.vertx.core.http.WebSocketBase original} non Mutiny-ified interface.
 */

@MutinyGen(io.vertx.core.http.WebSocketBase.class)
public interface WebSocketBase extends ReadStream<Buffer>, WriteStream<Buffer>, MutinyDelegate {


  /**
   * Returns the wrapped core socket; every method of the implementation reaches the network only
   * through this accessor.
   */
  io.vertx.core.http.WebSocketBase getDelegate();

  /**
   * The Uni-returning operations are marked CheckReturnValue because a Mutiny Uni is lazy: if the
   * returned Uni is dropped without being subscribed, the delegate operation is never started.
   */
  @CheckReturnValue
  Uni<Void> writeFrame(WebSocketFrame frame);

  @CheckReturnValue
  Uni<Void> writeFinalTextFrame(String text);

  @CheckReturnValue
  Uni<Void> writeFinalBinaryFrame(Buffer data);

  @CheckReturnValue
  Uni<Void> writeBinaryMessage(Buffer data);

  @CheckReturnValue
  Uni<Void> writeTextMessage(String text);

  @CheckReturnValue
  Uni<Void> writePing(Buffer data);

  @CheckReturnValue
  Uni<Void> writePong(Buffer data);

  @CheckReturnValue
  Uni<Void> end();

  @CheckReturnValue
  Uni<Void> close();

  @CheckReturnValue
  Uni<Void> close(short statusCode);

  @CheckReturnValue
  Uni<Void> close(short statusCode, String reason);

  /**
   * The shutdown overloads differ only in which arguments are given; the timeout arrives either as
   * a long plus TimeUnit or as a Duration, and the implementation hands each form unchanged to the
   * matching core overload.
   */
  @CheckReturnValue
  Uni<Void> shutdown();

  @CheckReturnValue
  Uni<Void> shutdown(short statusCode);

  @CheckReturnValue
  Uni<Void> shutdown(short statusCode, String reason);

  @CheckReturnValue
  Uni<Void> shutdown(long timeout, TimeUnit unit);

  @CheckReturnValue
  Uni<Void> shutdown(Duration timeout);

  @CheckReturnValue
  Uni<Void> shutdown(long timeout, TimeUnit unit, short statusCode);

  @CheckReturnValue
  Uni<Void> shutdown(Duration timeout, short statusCode);

  @CheckReturnValue
  Uni<Void> shutdown(long timeout, TimeUnit unit, short statusCode, String reason);

  @CheckReturnValue
  Uni<Void> shutdown(Duration timeout, short statusCode, String reason);


  /**
   * end(Buffer), write and pipeTo come from the stream interfaces and are redeclared here to
   * return Uni<Void> instead of a core Future.
   */
  @CheckReturnValue
  Uni<Void> end(Buffer t);
  @CheckReturnValue
  Uni<Void> write(Buffer data);
  @CheckReturnValue
  Uni<Void> pipeTo(WriteStream<Buffer> dst);

   /**
    * These stream-control methods are declared to return WebSocketBase; the implementation answers
    * each with a new wrapper around the delegate's return value rather than with itself.
    */
   WebSocketBase exceptionHandler(Consumer<Throwable> handler);

   WebSocketBase handler(Consumer<Buffer> handler);
   WebSocketBase pause();
   WebSocketBase resume();
   WebSocketBase fetch(long amount);
   WebSocketBase endHandler(Runnable endHandler);
   WebSocketBase setWriteQueueMaxSize(int maxSize);
   WebSocketBase drainHandler(Runnable handler);




  /**
   * The plain getters below return whatever the delegate returns, with no conversion or caching.
   */
  String binaryHandlerID();

  String textHandlerID();

  String subProtocol();

  /**
   * As a boxed Short this can hold null; the value is passed through from the delegate as is.
   */
  Short closeStatusCode();

  String closeReason();

  MultiMap headers();

   /**
    * Unlike the stream-control methods above, these handler setters return the same implementation
    * object, so chained calls keep one wrapper.
    */
   WebSocketBase closeHandler(Runnable handler);

   WebSocketBase shutdownHandler(Runnable handler);

   WebSocketBase frameHandler(Consumer<WebSocketFrame> handler);

   WebSocketBase textMessageHandler(Consumer<String> handler);

   WebSocketBase binaryMessageHandler(Consumer<Buffer> handler);

   WebSocketBase pongHandler(Consumer<Buffer> handler);

  SocketAddress remoteAddress();

  SocketAddress localAddress();

  boolean isSsl();

  boolean isClosed();

  SSLSession sslSession();

  /**
   * Returns a Mutiny Pipe built over the core pipe of the delegate.
   */
  Pipe<Buffer> pipe();


  boolean writeQueueFull();

  /**
   * Null maps to null, so callers can wrap a possibly absent core socket without a separate check;
   * any other value gets a fresh wrapper on each call.
   */
  static  WebSocketBase newInstance(io.vertx.core.http.WebSocketBase arg) {
    return arg != null ? new WebSocketBaseImpl(arg) : null;
  }


  /**
   * Exposes the incoming buffers as a Multi; the implementation builds it once per wrapper and
   * then reuses it.
   */
  Multi<Buffer> toMulti();

  /**
   * Forwarding implementation; it holds no socket state of its own beyond the delegate and the
   * cached Multi.
   */
  class WebSocketBaseImpl implements WebSocketBase{
    /**
     * Final and set once, so every call on this wrapper reaches the same core socket.
     */
    private final io.vertx.core.http.WebSocketBase delegate;
    
    public WebSocketBaseImpl(io.vertx.core.http.WebSocketBase delegate) {
      this.delegate = delegate;
    }

    /**
     * Leaves the delegate null, so any method that forwards through getDelegate() on such an
     * instance dereferences null.
     */
    @SuppressWarnings("unused")
    WebSocketBaseImpl() {
      this.delegate = null;
    }
        

    public io.vertx.core.http.WebSocketBase getDelegate() {
      return delegate;
    }

    @CheckReturnValue
    public Uni<Void> writeFrame(WebSocketFrame frame) {
      // The delegate call is wrapped in a Supplier instead of being made here, so building the Uni
      // sends nothing; the core writeFrame runs only when the Uni is subscribed, once per
      // subscription. The same pattern is used by every Uni method below.
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().writeFrame(frame);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    /**
     * Blocks the calling thread with no timeout until the write completes; a failed write surfaces
     * as an exception thrown from await.
     */
    public void writeFrameAndAwait(WebSocketFrame frame) {
      io.smallrye.mutiny.Uni<Void> _res = writeFrame(frame);
      _res.await().indefinitely();
    }

    /**
     * Subscribes at once so the write starts now. Only an item callback is given, and it ignores
     * the completion; no failure callback is passed. Returns this for chaining.
     */
    public WebSocketBase.WebSocketBaseImpl writeFrameAndForget(WebSocketFrame frame) {
      writeFrame(frame).subscribe().with(x -> {

      });
      return this;
    }

    /**
     * Same lazy pattern as writeFrame; the text reaches the delegate only on subscription.
     */
    @CheckReturnValue
    public Uni<Void> writeFinalTextFrame(String text) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().writeFinalTextFrame(text);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void writeFinalTextFrameAndAwait(String text) {
      io.smallrye.mutiny.Uni<Void> _res = writeFinalTextFrame(text);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl writeFinalTextFrameAndForget(String text) {
      writeFinalTextFrame(text).subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> writeFinalBinaryFrame(Buffer data) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().writeFinalBinaryFrame(data);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void writeFinalBinaryFrameAndAwait(Buffer data) {
      io.smallrye.mutiny.Uni<Void> _res = writeFinalBinaryFrame(data);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl writeFinalBinaryFrameAndForget(Buffer data) {
      writeFinalBinaryFrame(data).subscribe().with(x -> {

      });
      return this;
    }

    /**
     * Like the frame writers, this only forwards; how a message is split into frames is left to
     * the delegate.
     */
    @CheckReturnValue
    public Uni<Void> writeBinaryMessage(Buffer data) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().writeBinaryMessage(data);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void writeBinaryMessageAndAwait(Buffer data) {
      io.smallrye.mutiny.Uni<Void> _res = writeBinaryMessage(data);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl writeBinaryMessageAndForget(Buffer data) {
      writeBinaryMessage(data).subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> writeTextMessage(String text) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().writeTextMessage(text);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void writeTextMessageAndAwait(String text) {
      io.smallrye.mutiny.Uni<Void> _res = writeTextMessage(text);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl writeTextMessageAndForget(String text) {
      writeTextMessage(text).subscribe().with(x -> {

      });
      return this;
    }

    /**
     * The data Buffer is captured by the lambda and passed as the same object to the delegate's
     * writePing when the Uni is subscribed.
     */
    @CheckReturnValue
    public Uni<Void> writePing(Buffer data) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().writePing(data);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void writePingAndAwait(Buffer data) {
      io.smallrye.mutiny.Uni<Void> _res = writePing(data);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl writePingAndForget(Buffer data) {
      writePing(data).subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> writePong(Buffer data) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().writePong(data);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void writePongAndAwait(Buffer data) {
      io.smallrye.mutiny.Uni<Void> _res = writePong(data);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl writePongAndForget(Buffer data) {
      writePong(data).subscribe().with(x -> {

      });
      return this;
    }

    /**
     * Subscribing twice to this Uni calls the delegate's end() twice, because the Supplier runs
     * per subscription.
     */
    @CheckReturnValue
    public Uni<Void> end() {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().end();
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void endAndAwait() {
      io.smallrye.mutiny.Uni<Void> _res = end();
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl endAndForget() {
      end().subscribe().with(x -> {

      });
      return this;
    }

    /**
     * The three close overloads forward their arguments untouched; the wrapper adds no default
     * status code or reason of its own.
     */
    @CheckReturnValue
    public Uni<Void> close() {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().close();
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void closeAndAwait() {
      io.smallrye.mutiny.Uni<Void> _res = close();
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl closeAndForget() {
      close().subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> close(short statusCode) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().close(statusCode);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void closeAndAwait(short statusCode) {
      io.smallrye.mutiny.Uni<Void> _res = close(statusCode);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl closeAndForget(short statusCode) {
      close(statusCode).subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> close(short statusCode, String reason) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().close(statusCode, reason);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void closeAndAwait(short statusCode, String reason) {
      io.smallrye.mutiny.Uni<Void> _res = close(statusCode, reason);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl closeAndForget(short statusCode, String reason) {
      close(statusCode, reason).subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> shutdown() {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().shutdown();
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void shutdownAndAwait() {
      io.smallrye.mutiny.Uni<Void> _res = shutdown();
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl shutdownAndForget() {
      shutdown().subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> shutdown(short statusCode) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().shutdown(statusCode);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void shutdownAndAwait(short statusCode) {
      io.smallrye.mutiny.Uni<Void> _res = shutdown(statusCode);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl shutdownAndForget(short statusCode) {
      shutdown(statusCode).subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> shutdown(short statusCode, String reason) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().shutdown(statusCode, reason);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void shutdownAndAwait(short statusCode, String reason) {
      io.smallrye.mutiny.Uni<Void> _res = shutdown(statusCode, reason);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl shutdownAndForget(short statusCode, String reason) {
      shutdown(statusCode, reason).subscribe().with(x -> {

      });
      return this;
    }

    /**
     * The timeout and unit are forwarded as given, for example 5 and TimeUnit.SECONDS; the wrapper
     * does not convert them to a Duration.
     */
    @CheckReturnValue
    public Uni<Void> shutdown(long timeout, TimeUnit unit) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().shutdown(timeout, unit);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    /**
     * Blocks for as long as the shutdown takes; the timeout bounds the delegate's shutdown, not
     * this await, which has no limit.
     */
    public void shutdownAndAwait(long timeout, TimeUnit unit) {
      io.smallrye.mutiny.Uni<Void> _res = shutdown(timeout, unit);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl shutdownAndForget(long timeout, TimeUnit unit) {
      shutdown(timeout, unit).subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> shutdown(Duration timeout) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().shutdown(timeout);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void shutdownAndAwait(Duration timeout) {
      io.smallrye.mutiny.Uni<Void> _res = shutdown(timeout);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl shutdownAndForget(Duration timeout) {
      shutdown(timeout).subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> shutdown(long timeout, TimeUnit unit, short statusCode) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().shutdown(timeout, unit, statusCode);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void shutdownAndAwait(long timeout, TimeUnit unit, short statusCode) {
      io.smallrye.mutiny.Uni<Void> _res = shutdown(timeout, unit, statusCode);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl shutdownAndForget(long timeout, TimeUnit unit, short statusCode) {
      shutdown(timeout, unit, statusCode).subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> shutdown(Duration timeout, short statusCode) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().shutdown(timeout, statusCode);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void shutdownAndAwait(Duration timeout, short statusCode) {
      io.smallrye.mutiny.Uni<Void> _res = shutdown(timeout, statusCode);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl shutdownAndForget(Duration timeout, short statusCode) {
      shutdown(timeout, statusCode).subscribe().with(x -> {

      });
      return this;
    }

    /**
     * The fullest shutdown overload; all four arguments reach the delegate unchanged when the Uni
     * is subscribed.
     */
    @CheckReturnValue
    public Uni<Void> shutdown(long timeout, TimeUnit unit, short statusCode, String reason) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().shutdown(timeout, unit, statusCode, reason);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void shutdownAndAwait(long timeout, TimeUnit unit, short statusCode, String reason) {
      io.smallrye.mutiny.Uni<Void> _res = shutdown(timeout, unit, statusCode, reason);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl shutdownAndForget(long timeout, TimeUnit unit, short statusCode, String reason) {
      shutdown(timeout, unit, statusCode, reason).subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> shutdown(Duration timeout, short statusCode, String reason) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().shutdown(timeout, statusCode, reason);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void shutdownAndAwait(Duration timeout, short statusCode, String reason) {
      io.smallrye.mutiny.Uni<Void> _res = shutdown(timeout, statusCode, reason);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl shutdownAndForget(Duration timeout, short statusCode, String reason) {
      shutdown(timeout, statusCode, reason).subscribe().with(x -> {

      });
      return this;
    }

    /**
     * Wraps the delegate's end(Buffer), which takes a final buffer together with ending the
     * stream.
     */
    @CheckReturnValue
    public Uni<Void> end(Buffer t) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().end(t);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void endAndAwait(Buffer t) {
      io.smallrye.mutiny.Uni<Void> _res = end(t);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl endAndForget(Buffer t) {
      end(t).subscribe().with(x -> {

      });
      return this;
    }

    /**
     * The write is deferred to subscription like the other operations.
     */
    @CheckReturnValue
    public Uni<Void> write(Buffer data) {
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().write(data);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    public void writeAndAwait(Buffer data) {
      io.smallrye.mutiny.Uni<Void> _res = write(data);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl writeAndForget(Buffer data) {
      write(data).subscribe().with(x -> {

      });
      return this;
    }

    @CheckReturnValue
    public Uni<Void> pipeTo(WriteStream<Buffer> dst) {
      // dst is unwrapped now, at call time and before any subscription, so a null dst fails
      // immediately rather than when the Uni runs; dst must be a Mutiny wrapper exposing a core
      // WriteStream.
      io.vertx.core.streams.WriteStream<Buffer> _dst = dst.getDelegate();
      java.util.function.Supplier<io.vertx.core.Future<Void>> _res = () -> getDelegate().pipeTo(_dst);
      return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_res);
    }

    /**
     * Blocks until the whole pipe completes.
     */
    public void pipeToAndAwait(WriteStream<Buffer> dst) {
      io.smallrye.mutiny.Uni<Void> _res = pipeTo(dst);
      _res.await().indefinitely();
    }

    public WebSocketBase.WebSocketBaseImpl pipeToAndForget(WriteStream<Buffer> dst) {
      pipeTo(dst).subscribe().with(x -> {

      });
      return this;
    }

    /**
     * The Consumer is adapted to a core Handler. The result wraps whatever the delegate returns in
     * a new WebSocketBaseImpl, so the returned object is not this and starts with its own empty
     * Multi cache.
     */
    public WebSocketBase exceptionHandler(Consumer<Throwable> handler) {
      Handler<Throwable> _handler = new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
      io.vertx.core.http.WebSocketBase _res = getDelegate().exceptionHandler(_handler);
      return new WebSocketBase.WebSocketBaseImpl(_res);
    }

    /**
     * Sets the delegate's data handler for incoming buffers; the returned wrapper is new, as with
     * exceptionHandler.
     */
    public WebSocketBase handler(Consumer<Buffer> handler) {
      Handler<Buffer> _handler = new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
      io.vertx.core.http.WebSocketBase _res = getDelegate().handler(_handler);
      return new WebSocketBase.WebSocketBaseImpl(_res);
    }

    /**
     * pause, resume and fetch only forward flow control to the delegate; each returns a fresh
     * wrapper, not this.
     */
    public WebSocketBase pause() {
      io.vertx.core.http.WebSocketBase _res = getDelegate().pause();
      return new WebSocketBase.WebSocketBaseImpl(_res);
    }

    public WebSocketBase resume() {
      io.vertx.core.http.WebSocketBase _res = getDelegate().resume();
      return new WebSocketBase.WebSocketBaseImpl(_res);
    }

    /**
     * amount is passed through unchanged; the wrapper does not track how much has been requested.
     */
    public WebSocketBase fetch(long amount) {
      io.vertx.core.http.WebSocketBase _res = getDelegate().fetch(amount);
      return new WebSocketBase.WebSocketBaseImpl(_res);
    }

    /**
     * The core handler receives a Void event, which is discarded before the Runnable runs. Unlike
     * closeHandler, a null Runnable is not mapped to null here; the lambda is always registered.
     */
    public WebSocketBase endHandler(Runnable endHandler) {
      Handler<Void> _endHandler = event -> endHandler.run();
      io.vertx.core.http.WebSocketBase _res = getDelegate().endHandler(_endHandler);
      return new WebSocketBase.WebSocketBaseImpl(_res);
    }

    /**
     * maxSize is forwarded as given; writeQueueFull later reports against the limit kept by the
     * delegate.
     */
    public WebSocketBase setWriteQueueMaxSize(int maxSize) {
      io.vertx.core.http.WebSocketBase _res = getDelegate().setWriteQueueMaxSize(maxSize);
      return new WebSocketBase.WebSocketBaseImpl(_res);
    }

    /**
     * Same Runnable-to-Handler adaptation as endHandler, again with no null mapping.
     */
    public WebSocketBase drainHandler(Runnable handler) {
      Handler<Void> _handler = event -> handler.run();
      io.vertx.core.http.WebSocketBase _res = getDelegate().drainHandler(_handler);
      return new WebSocketBase.WebSocketBaseImpl(_res);
    }

    /**
     * The handler ID strings come straight from the delegate; the wrapper neither creates nor
     * registers them.
     */
    public String binaryHandlerID() {
      return getDelegate().binaryHandlerID();
    }

    public String textHandlerID() {
      return getDelegate().textHandlerID();
    }

    public String subProtocol() {
      return getDelegate().subProtocol();
    }

    public Short closeStatusCode() {
      return getDelegate().closeStatusCode();
    }

    public String closeReason() {
      return getDelegate().closeReason();
    }

    public MultiMap headers() {
      return getDelegate().headers();
    }

    /**
     * A null Runnable becomes a null handler, which is passed to the delegate's closeHandler.
     * Returning this keeps the same wrapper and its cached Multi.
     */
    public WebSocketBase.WebSocketBaseImpl closeHandler(Runnable handler) {
      Handler<Void> _handler = handler == null ? null : event -> handler.run();
      getDelegate().closeHandler(_handler);
      return this;
    }

    /**
     * Same null-to-null mapping and return of this as closeHandler.
     */
    public WebSocketBase.WebSocketBaseImpl shutdownHandler(Runnable handler) {
      Handler<Void> _handler = handler == null ? null : event -> handler.run();
      getDelegate().shutdownHandler(_handler);
      return this;
    }

    /**
     * A null Consumer is passed on as a null handler; otherwise it is adapted with
     * DelegatingConsumerHandler.
     */
    public WebSocketBase.WebSocketBaseImpl frameHandler(Consumer<WebSocketFrame> handler) {
      Handler<WebSocketFrame> _handler = handler == null ? null : new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
      getDelegate().frameHandler(_handler);
      return this;
    }

    public WebSocketBase.WebSocketBaseImpl textMessageHandler(Consumer<String> handler) {
      Handler<String> _handler = handler == null ? null : new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
      getDelegate().textMessageHandler(_handler);
      return this;
    }

    public WebSocketBase.WebSocketBaseImpl binaryMessageHandler(Consumer<Buffer> handler) {
      Handler<Buffer> _handler = handler == null ? null : new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
      getDelegate().binaryMessageHandler(_handler);
      return this;
    }

    /**
     * Same adaptation as frameHandler, applied to the delegate's pongHandler.
     */
    public WebSocketBase.WebSocketBaseImpl pongHandler(Consumer<Buffer> handler) {
      Handler<Buffer> _handler = handler == null ? null : new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
      getDelegate().pongHandler(_handler);
      return this;
    }

    /**
     * Addresses are core SocketAddress objects, returned without wrapping.
     */
    public SocketAddress remoteAddress() {
      return getDelegate().remoteAddress();
    }

    public SocketAddress localAddress() {
      return getDelegate().localAddress();
    }

    public boolean isSsl() {
      return getDelegate().isSsl();
    }

    public boolean isClosed() {
      return getDelegate().isClosed();
    }

    /**
     * Returns the delegate's SSLSession as is; the wrapper does not consult isSsl first.
     */
    public SSLSession sslSession() {
      return getDelegate().sslSession();
    }

    /**
     * TypeArg.unknown() is passed because Buffer needs no conversion between the core and Mutiny
     * pipes.
     */
    public io.vertx.mutiny.core.streams.Pipe<Buffer> pipe() {
      io.vertx.core.streams.Pipe<Buffer> _res = getDelegate().pipe();
      io.smallrye.mutiny.vertx.TypeArg<Buffer> typeArg = io.smallrye.mutiny.vertx.TypeArg.unknown();
      return io.vertx.mutiny.core.streams.Pipe.newInstance(_res, typeArg);
    }

    public boolean writeQueueFull() {
      return getDelegate().writeQueueFull();
    }
    /**
     * synchronized so that two threads calling this first at the same time do not each build a
     * Multi over the delegate; the first call creates it and later calls return that same
     * instance.
     */
    @CheckReturnValue
    public synchronized io.smallrye.mutiny.Multi<Buffer> toMulti() {
        if (multi == null) {
          multi = io.smallrye.mutiny.vertx.MultiHelper.toMulti(getDelegate());
        }
        return multi;
      }

      /**
       * Each call makes a new subscription to the cached Multi and returns an Iterable that blocks
       * while waiting for the next buffer.
       */
      public Iterable<Buffer> toBlockingIterable() {
        return toMulti().subscribe().asIterable();
      }

      /**
       * Like toBlockingIterable, but yields a java.util.stream.Stream; each call starts a new
       * subscription.
       */
      public java.util.stream.Stream<Buffer> toBlockingStream() {
        return toMulti().subscribe().asStream();
      }
    /**
     * Lazily set by toMulti under the instance lock; each wrapper has its own, so the new wrappers
     * returned by pause or handler start with null.
     */
    private io.smallrye.mutiny.Multi<Buffer> multi;
  }
}

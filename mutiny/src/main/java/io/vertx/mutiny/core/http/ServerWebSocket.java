package io.vertx.mutiny.core.http;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MultiHelper;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.MutinyHelper;
import io.smallrye.mutiny.vertx.TypeArg;
import io.smallrye.mutiny.vertx.WriteStreamSubscriber;
import io.vertx.core.Future;
import io.vertx.core.Handler;
import io.vertx.core.MultiMap;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.WebSocketFrame;
import io.vertx.core.net.HostAndPort;
import io.vertx.core.net.SocketAddress;
import io.vertx.mutiny.core.streams.Pipe;
import io.vertx.mutiny.core.streams.WriteStream;

import java.time.Duration;
import java.util.concurrent.Flow;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.net.ssl.SSLSession;

/**
 * Mutiny wrapper around a server side WebSocket.
 */

@MutinyGen(io.vertx.core.http.ServerWebSocket.class)
public class ServerWebSocket extends WebSocket implements MutinyDelegate {



  /**
   * Converts between the raw Vert.x socket and this wrapper in both directions, so generic code
   * can wrap results and unwrap arguments. The wrapping side casts, so an object of any other type
   * fails with ClassCastException.
   */
  public   final static TypeArg<ServerWebSocket> __TYPE_ARG = new TypeArg<>(
    obj -> new ServerWebSocket((io.vertx.core.http.ServerWebSocket) obj),
    ServerWebSocket::getDelegate
  );

  /**
   * The same object is also handed to the superclass, and every method here calls this field, so
   * both must stay the same object.
   */
  private final io.vertx.core.http.ServerWebSocket delegate;
  

  public ServerWebSocket(io.vertx.core.http.ServerWebSocket delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null, so every method that reaches the delegate, including hashCode,
   * equals and toString, needs a wrapper built by another constructor.
   */
  ServerWebSocket() {
    super(null);
    this.delegate = null;
  }


  /**
   * The cast runs before any field is set, so an argument of the wrong type throws
   * ClassCastException and no wrapper is created.
   */
  public ServerWebSocket(Object delegate) {
        super((io.vertx.core.http.ServerWebSocket) delegate);
        this.delegate = (io.vertx.core.http.ServerWebSocket)delegate;
    }
  @Override
  public io.vertx.core.http.ServerWebSocket getDelegate() {
      return delegate;
    }

  /**
   * Both caches are filled lazily under the instance lock in toMulti and toSubscriber, and they
   * belong to this wrapper only. Wrappers returned by the fluent setters below start with their
   * own empty caches.
   */
  private Multi<Buffer> multi;
  private WriteStreamSubscriber<Buffer> subscriber;

  /**
   * A close handler will be invoked when the WebSocket has been closed.
   *
   * @param handler the handler
   * @return a new wrapper around the returned delegate
   */
  @Override
  public ServerWebSocket closeHandler(Runnable handler) {
    // The Void argument from the delegate is dropped and the Runnable is called with nothing. A
    // fresh wrapper is returned, so state cached on this one is not carried over.
    Handler<Void> delegateHandler = ignored -> handler.run();
    io.vertx.core.http.ServerWebSocket res = getDelegate().closeHandler(delegateHandler);
    return new ServerWebSocket(res);
  }

  /**
   * Register an handler that will be called when a PONG frame is received.
   *
   * @param handler the handler to handle the pong
   */
  @Override
  public ServerWebSocket pongHandler(Consumer<Buffer> handler) {
    // Unlike closeHandler, this returns this wrapper itself, so its cached Multi and subscriber
    // stay reachable.
    Handler<Buffer> delegateHandler = new DelegatingConsumerHandler<>(handler);
    getDelegate().pongHandler(delegateHandler);
    return this;
  }

  /**
   * Returns the scheme of the WebSocket handshake request.
   */
  public String scheme() {
    return getDelegate().scheme();
  }


  /**
   * Returns the host and optional port of the WebSocket handshake request.
   */
  public HostAndPort authority() {
    return getDelegate().authority();
  }


  /**
   * Returns the uri of the WebSocket handshake request.
   */
  public String uri() {
    return getDelegate().uri();
  }


  /**
   * Returns the path part of the WebSocket handshake uri.
   */
  public String path() {
    return getDelegate().path();
  }

  /**
   * Returns the query part of the WebSocket handshake uri.
   */
  public String query() {
    return getDelegate().query();
  }


  /**
   * Write a text frame to the WebSocket connection
   *
   * @param data the data to write
   * @return a future notified on completion
   */
   
  @Override
  @CheckReturnValue

  public Uni<Void> writeTextMessage(String data) {
    // The delegate call sits inside a Supplier, so nothing is written until the returned Uni is
    // subscribed. Each subscription calls the Supplier again. Every Uni-returning method below
    // follows the same lazy pattern.
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().writeTextMessage(data);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void writeTextMessageAndAwait(String data) {
      // Blocks the calling thread with no time limit until the write completes. A failed write
      // comes back as an exception from this call.
      Uni<Void> res = this.writeTextMessage(data);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket writeTextMessageAndForget(String data) {
      // Subscribes at once so the write actually happens. Only an item callback is given, so the
      // caller gets no signal of completion or failure. Returns this for chaining.
      this.writeTextMessage(data).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Write a binary frame to the WebSocket connection
   *
   * @param data the data to write
   * @return a future notified on completion
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> writeBinaryMessage(Buffer data) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().writeBinaryMessage(data);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void writeBinaryMessageAndAwait(Buffer data) {
      Uni<Void> res = this.writeBinaryMessage(data);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket writeBinaryMessageAndForget(Buffer data) {
      this.writeBinaryMessage(data).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Write a WebSocket frame to the connection
   *
   * @param frame the frame to write
   * @return a future notified on completion
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> writeFrame(WebSocketFrame frame) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().writeFrame(frame);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void writeFrameAndAwait(WebSocketFrame frame) {
      Uni<Void> res = this.writeFrame(frame);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket writeFrameAndForget(WebSocketFrame frame) {
      this.writeFrame(frame).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Write a final WebSocket text frame to the connection
   *
   * @param data the data to write
   * @return a future notified on completion
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> writeFinalTextFrame(String data) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().writeFinalTextFrame(data);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void writeFinalTextFrameAndAwait(String data) {
      Uni<Void> res = this.writeFinalTextFrame(data);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket writeFinalTextFrameAndForget(String data) {
      this.writeFinalTextFrame(data).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Write a final WebSocket binary frame to the connection
   *
   * @param data the data to write
   * @return a future notified on completion
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> writeFinalBinaryFrame(Buffer data) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().writeFinalBinaryFrame(data);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void writeFinalBinaryFrameAndAwait(Buffer data) {
      Uni<Void> res = this.writeFinalBinaryFrame(data);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket writeFinalBinaryFrameAndForget(Buffer data) {
      this.writeFinalBinaryFrame(data).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Returns a {@code Pipe} to transfer data from this stream.
   */
  @Override
  public Pipe<Buffer> pipe() {
    io.vertx.core.streams.Pipe<Buffer> res = getDelegate().pipe();
    TypeArg<Buffer> typeArg = TypeArg.unknown();
    return Pipe.newInstance(res, typeArg);
  }


  /**
   * Close the WebSocket.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> close() {
    // Nothing is captured but the wrapper itself, so the delegate is read only when the Uni is
    // subscribed.
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().close();
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void closeAndAwait() {
      Uni<Void> res = this.close();
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket closeAndForget() {
      this.close().subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Close the WebSocket, a close frame will be sent with the specified status code and reason.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> close(short statusCode, String reason) {
    // The status code and reason are fixed by this call and captured by the Supplier. They reach
    // the delegate only on subscription.
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().close(statusCode, reason);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void closeAndAwait(short statusCode, String reason) {
      Uni<Void> res = this.close(statusCode, reason);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket closeAndForget(short statusCode, String reason) {
      this.close(statusCode, reason).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Close the WebSocket, a close frame will be sent with the specified status code.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> close(short statusCode) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().close(statusCode);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void closeAndAwait(short statusCode) {
      Uni<Void> res = this.close(statusCode);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket closeAndForget(short statusCode) {
      this.close(statusCode).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Shutdown the WebSocket gracefully with the given timeout.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> shutdown(Duration timeout) {
    // A null timeout is not checked here. It reaches the delegate only when the Uni is subscribed,
    // so any error from it shows up as a Uni failure, not from this call.
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().shutdown(timeout);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void shutdownAndAwait(Duration timeout) {
      Uni<Void> res = this.shutdown(timeout);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket shutdownAndForget(Duration timeout) {
      this.shutdown(timeout).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Shutdown the WebSocket gracefully.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> shutdown() {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().shutdown();
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void shutdownAndAwait() {
      Uni<Void> res = this.shutdown();
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket shutdownAndForget() {
      this.shutdown().subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Shutdown the WebSocket gracefully with the specified status code and reason.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> shutdown(short statusCode, String reason) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().shutdown(statusCode, reason);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void shutdownAndAwait(short statusCode, String reason) {
      Uni<Void> res = this.shutdown(statusCode, reason);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket shutdownAndForget(short statusCode, String reason) {
      this.shutdown(statusCode, reason).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Shutdown the WebSocket gracefully with the specified status code.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> shutdown(short statusCode) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().shutdown(statusCode);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void shutdownAndAwait(short statusCode) {
      Uni<Void> res = this.shutdown(statusCode);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket shutdownAndForget(short statusCode) {
      this.shutdown(statusCode).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Shutdown the WebSocket gracefully with the given timeout and the specified status code.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> shutdown(Duration timeout, short statusCode) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().shutdown(timeout, statusCode);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void shutdownAndAwait(Duration timeout, short statusCode) {
      Uni<Void> res = this.shutdown(timeout, statusCode);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket shutdownAndForget(Duration timeout, short statusCode) {
      this.shutdown(timeout, statusCode).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Shutdown the WebSocket gracefully with the given timeout, the specified status code and reason.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> shutdown(Duration timeout, short statusCode, String reason) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().shutdown(timeout, statusCode, reason);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void shutdownAndAwait(Duration timeout, short statusCode, String reason) {
      Uni<Void> res = this.shutdown(timeout, statusCode, reason);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket shutdownAndForget(Duration timeout, short statusCode, String reason) {
      this.shutdown(timeout, statusCode, reason).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Shutdown the WebSocket gracefully with the given timeout.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> shutdown(long timeout, TimeUnit timeUnit) {
    // The timeout and unit are passed unchanged, and any conversion is left to the delegate. For
    // example, 5 with TimeUnit.SECONDS is handed over as 5 and SECONDS, not as a Duration.
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().shutdown(timeout, timeUnit);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void shutdownAndAwait(long timeout, TimeUnit timeUnit) {
      Uni<Void> res = this.shutdown(timeout, timeUnit);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket shutdownAndForget(long timeout, TimeUnit timeUnit) {
      this.shutdown(timeout, timeUnit).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Shutdown the WebSocket gracefully with the given timeout and the specified status code.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> shutdown(long timeout, TimeUnit timeUnit, short statusCode) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().shutdown(timeout, timeUnit, statusCode);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void shutdownAndAwait(long timeout, TimeUnit timeUnit, short statusCode) {
      Uni<Void> res = this.shutdown(timeout, timeUnit, statusCode);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket shutdownAndForget(long timeout, TimeUnit timeUnit, short statusCode) {
      this.shutdown(timeout, timeUnit, statusCode).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Shutdown the WebSocket gracefully with the given timeout, the specified status code and reason.
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> shutdown(long timeout, TimeUnit timeUnit, short statusCode, String reason) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().shutdown(timeout, timeUnit, statusCode, reason);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void shutdownAndAwait(long timeout, TimeUnit timeUnit, short statusCode, String reason) {
      Uni<Void> res = this.shutdown(timeout, timeUnit, statusCode, reason);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket shutdownAndForget(long timeout, TimeUnit timeUnit, short statusCode, String reason) {
      this.shutdown(timeout, timeUnit, statusCode, reason).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Write a PING frame.
   *
   * @param data PING data
   * @return a future notified when the frame is sent
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> writePing(Buffer data) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().writePing(data);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void writePingAndAwait(Buffer data) {
      Uni<Void> res = this.writePing(data);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket writePingAndForget(Buffer data) {
      this.writePing(data).subscribe().with(ignored -> {});
      return this;
    }
  /**
   * Write a PONG frame.
   *
   * @param data PONG data
   * @return a future notified when the frame is sent
   */
  
  @Override
  @CheckReturnValue

  public Uni<Void> writePong(Buffer data) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().writePong(data);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void writePongAndAwait(Buffer data) {
      Uni<Void> res = this.writePong(data);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket writePongAndForget(Buffer data) {
      this.writePong(data).subscribe().with(ignored -> {});
      return this;
    }

  
  @Override
  @CheckReturnValue

  public Uni<Void> end() {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().end();
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void endAndAwait() {
      Uni<Void> res = this.end();
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket endAndForget() {
      this.end().subscribe().with(ignored -> {});
      return this;
    }


  @Override
  @CheckReturnValue

  public Uni<Void> end(Buffer data) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().end(data);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void endAndAwait(Buffer data) {
      Uni<Void> res = this.end(data);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket endAndForget(Buffer data) {
      this.end(data).subscribe().with(ignored -> {});
      return this;
    }


  @Override
  @CheckReturnValue

  public Uni<Void> write(Buffer data) {
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().write(data);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void writeAndAwait(Buffer data) {
      Uni<Void> res = this.write(data);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket writeAndForget(Buffer data) {
      this.write(data).subscribe().with(ignored -> {});
      return this;
    }


  
  @Override
  @CheckReturnValue

  public Uni<Void> pipeTo(WriteStream<Buffer> dst) {
    // Unlike the other arguments, dst is unwrapped immediately. A null dst therefore throws
    // NullPointerException from this call instead of failing the returned Uni.
    io.vertx.core.streams.WriteStream<io.vertx.core.buffer.Buffer>    dstDelegate = dst.getDelegate();
    java.util.function.Supplier<Future<Void>>    res = () -> getDelegate().pipeTo(dstDelegate);
    return AsyncResultUni.fromFuture(res);
  }

  @Override
  public void pipeToAndAwait(WriteStream<Buffer> dst) {
      Uni<Void> res = this.pipeTo(dst);
      res.await().indefinitely();
  }

  @Override
  public ServerWebSocket pipeToAndForget(WriteStream<Buffer> dst) {
      this.pipeTo(dst).subscribe().with(ignored -> {});
      return this;
    }

  /**
   * Set an exception handler on the read stream.
   *
   * @param handler the exception handler
   * @return a new wrapper around the returned delegate
   */
  @Override
  public ServerWebSocket exceptionHandler(Consumer<Throwable> handler) {
    Handler<Throwable> delegateHandler = new DelegatingConsumerHandler<>(handler);
    // Returns a new wrapper around whatever the delegate returns. Streams cached on this wrapper
    // are not shared with it.
    io.vertx.core.http.ServerWebSocket res = getDelegate().exceptionHandler(delegateHandler);
    return new ServerWebSocket(res);
  }

  /**
   * Set a data handler on the read stream.
   *
   * @param handler the data handler
   * @return a new wrapper around the returned delegate
   */
  @Override
  public ServerWebSocket handler(Consumer<Buffer> handler) {
    Handler<Buffer> delegateHandler = new DelegatingConsumerHandler<>(handler);
    io.vertx.core.http.ServerWebSocket res = getDelegate().handler(delegateHandler);
    return new ServerWebSocket(res);
  }

  /**
   * Pause the {@code handler}.
   *
   * @return a new wrapper around the returned delegate
   */
  @Override
  public ServerWebSocket pause() {
    io.vertx.core.http.ServerWebSocket res = getDelegate().pause();
    return new ServerWebSocket(res);
  }

  /**
   * Resume the {@code handler}.
   *
   * @return a new wrapper around the returned delegate
   */
  @Override
  public ServerWebSocket resume() {
    io.vertx.core.http.ServerWebSocket res = getDelegate().resume();
    return new ServerWebSocket(res);
  }

  /**
   * Fetch the specified {@code amount} of elements.
   *
   * @param amount the number of elements to fetch
   * @return a new wrapper around the returned delegate
   */
  @Override
  public ServerWebSocket fetch(long amount) {
    io.vertx.core.http.ServerWebSocket res = getDelegate().fetch(amount);
    return new ServerWebSocket(res);
  }

  /**
   * Set an end handler on the read stream.
   *
   * @param endHandler the end handler
   * @return a new wrapper around the returned delegate
   */
  @Override
  public ServerWebSocket endHandler(Runnable endHandler) {
    // The end signal carries no value, so the Void argument is dropped before the Runnable runs.
    Handler<Void> delegateHandler = ignored -> endHandler.run();
    io.vertx.core.http.ServerWebSocket res = getDelegate().endHandler(delegateHandler);
    return new ServerWebSocket(res);
  }

  @Override
  public ServerWebSocket setWriteQueueMaxSize(int maxSize) {
    io.vertx.core.http.ServerWebSocket res = getDelegate().setWriteQueueMaxSize(maxSize);
    return new ServerWebSocket(res);
  }

  /**
   * Set a drain handler on the write stream.
   *
   * @param handler the drain handler
   * @return a new wrapper around the returned delegate
   */
  @Override
  public ServerWebSocket drainHandler(Runnable handler) {
    Handler<Void> delegateHandler = ignored -> handler.run();
    io.vertx.core.http.ServerWebSocket res = getDelegate().drainHandler(delegateHandler);
    return new ServerWebSocket(res);
  }

  /**
   * Set a shutdown handler for the connection.
   *
   * @param handler the shutdown handler
   * @return a reference to this, so the API can be used fluently
   */
  @Override
  public ServerWebSocket shutdownHandler(Runnable handler) {
    Handler<Void> delegateHandler = ignored -> handler.run();
    // Returns this rather than a new wrapper, as the text and binary message handler setters below
    // also do.
    getDelegate().shutdownHandler(delegateHandler);
    return this;
  }

  /**
   * Set a text message handler on the connection.
   *
   * @param handler the handler
   * @return a reference to this, so the API can be used fluently
   */
  @Override
  public ServerWebSocket textMessageHandler(Consumer<String> handler) {
    Handler<String> delegateHandler = new DelegatingConsumerHandler<>(handler);
    getDelegate().textMessageHandler(delegateHandler);
    return this;
  }


  /**
   * Set a binary message handler on the connection.
   *
   * @param handler the handler
   * @return a reference to this, so the API can be used fluently
   */
  @Override
  public ServerWebSocket binaryMessageHandler(Consumer<Buffer> handler) {
    Handler<Buffer> delegateHandler = new DelegatingConsumerHandler<>(handler);
    getDelegate().binaryMessageHandler(delegateHandler);
    return this;
  }

  /**
   * Set a frame handler on the connection. This handler is called when a frame of any type is received.
   *
   * @param handler the handler
   * @return a new wrapper around the returned delegate
   */
  @Override
  public ServerWebSocket frameHandler(Consumer<WebSocketFrame> handler) {
    Handler<WebSocketFrame> delegateHandler = new DelegatingConsumerHandler<>(handler);
    io.vertx.core.http.ServerWebSocket res = getDelegate().frameHandler(delegateHandler);
    return new ServerWebSocket(res);
  }

  @Override
  public SSLSession sslSession() {
    return getDelegate().sslSession();
  }

  /**
   * Return the remote address for this connection.
   *
   * @return the remote address
   */
  @Override
  public SocketAddress remoteAddress() {
    return getDelegate().remoteAddress();
  }

  /**
   * Return whether the WebSocket is closed.
   *
   * @return {@code true} when the WebSocket is closed.
   */
  @Override
  public boolean isClosed() {
    return getDelegate().isClosed();
  }

  @Override
  public String binaryHandlerID() {
    return getDelegate().binaryHandlerID();
  }

  @Override
  public Short closeStatusCode() {
    return getDelegate().closeStatusCode();
  }

  @Override
  public String closeReason() {
    return getDelegate().closeReason();
  }

  @Override
  public String textHandlerID() {
    return getDelegate().textHandlerID();
  }

  @Override
  public String subProtocol() {
    return getDelegate().subProtocol();
  }

  /**
   * Return the local address for this connection.
   *
   * @return the local address
   */
  @Override
  public SocketAddress localAddress() {
    return getDelegate().localAddress();
  }

  @Override
  public boolean writeQueueFull() {
    return getDelegate().writeQueueFull();
  }

  @Override
  public MultiMap headers() {
    return getDelegate().headers();
  }

  @Override
  public boolean isSsl() {
    return getDelegate().isSsl();
  }


  /**
   * Maps null to null, so optional results can be wrapped without a check at each call site.
   */
  public static ServerWebSocket newInstance(io.vertx.core.http.ServerWebSocket arg) {
    return arg != null ? new ServerWebSocket(arg) : null;
  }

  
  @Override
  public int hashCode() {
      // Hashes the delegate so that wrappers over the same socket agree with equals.
      return delegate.hashCode();
  }

  
  @Override
  public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      // Uses exact class comparison, so a subclass instance never equals a plain ServerWebSocket,
      // even over the same delegate.
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      ServerWebSocket that = (ServerWebSocket) obj;
      // Two distinct wrappers, such as those returned by the fluent setters, are equal whenever
      // their delegates are equal.
      return  delegate.equals(that.getDelegate());
  }

  
  @Override
  public String toString() {
    return delegate.toString();
  }

  @Override
  @CheckReturnValue
  public synchronized Multi<Buffer> toMulti() {
    // Built once per wrapper. Because the method is synchronized, later calls from any thread get
    // the same Multi.
    if (multi == null) {
      multi = MultiHelper.toMulti(getDelegate());
    }
    return multi;
  }

  @Override
  public Iterable<Buffer> toBlockingIterable() {
    // Each call opens a new subscription on the cached Multi. Iterating blocks the caller until
    // items arrive or the stream ends.
    return toMulti().subscribe().asIterable();
  }

  @Override
  public Stream<Buffer> toBlockingStream() {
    return toMulti().subscribe().asStream();
  }

  @Override
  @CheckReturnValue
  public synchronized Flow.Subscriber<Buffer> toSubscriber() {
    if (subscriber == null) {
      // Every call returns the same subscriber object, so under Reactive Streams rules it should
      // be subscribed to at most one publisher.
      subscriber = MutinyHelper.toSubscriber(getDelegate());
    }
    return subscriber;
  }
}

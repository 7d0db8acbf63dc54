package io.vertx.mutiny.core.net;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Handler;
import io.vertx.core.net.ServerSSLOptions;
import io.vertx.core.net.SocketAddress;

import java.time.Duration;
import java.util.function.Consumer;

/**
 * Mutiny wrapper around the core QuicServer. Each asynchronous core method comes in three forms: a
 * lazy Uni, a blocking AndAwait variant and a fire-and-forget AndForget variant.
 */
@MutinyGen(io.vertx.core.net.QuicServer.class)
public class QuicServer extends QuicEndpoint implements MutinyDelegate {

  /**
   * Passes the delegate to QuicEndpoint and also keeps it here under its narrower type, so
   * getDelegate can return the core QuicServer without a cast.
   */
  public QuicServer(io.vertx.core.net.QuicServer delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null, and every forwarding method dereferences it, so such an instance can
   * serve no call that reaches the delegate.
   */
  QuicServer() {
    super(null);
    delegate = null;
  }

  /**
   * The cast throws ClassCastException when the argument is not a core QuicServer.
   */
  public QuicServer(Object delegate) {
    super((io.vertx.core.net.QuicServer)delegate);
    this.delegate = (io.vertx.core.net.QuicServer)delegate;
  }

  @Override
  public io.vertx.core.net.QuicServer getDelegate() {
    return delegate;
  }

  private final io.vertx.core.net.QuicServer delegate;
  /**
   * Converts in both directions between the core and Mutiny types, for generic code that carries a
   * QuicServer as a type argument.
   */
  public static final TypeArg<QuicServer> __TYPE_ARG = new TypeArg<>(    obj -> new QuicServer((io.vertx.core.net.QuicServer)obj),
    QuicServer::getDelegate
  );


  /**
   * Start listening
   * @return a future notified on server listen
   */
  @CheckReturnValue
  public Uni<SocketAddress> listen() {
    // The supplier defers the core call. Nothing listens until the Uni is subscribed, and each new
    // subscription calls listen on the delegate again.
    java.util.function.Supplier<io.vertx.core.Future<SocketAddress>> _action = () -> getDelegate().listen();
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  /**
   * Start listening and wait for the result
   * @return the result of the listen operation
   */
  public SocketAddress listenAndAwait() {
    // Blocks the calling thread with no timeout until the listen completes, and rethrows a failure
    // here. Called on an event-loop thread, it would stall that loop.
    Uni<SocketAddress> uni = listen();
    return uni.await().indefinitely();
  }

  /**
   * Start listening without waiting for the result
   * @return this instance
   */
  public QuicServer listenAndForget() {
    // Subscribing here is what triggers the listen. The bound address is dropped, and the caller
    // gets no sign of success or failure.
    listen().subscribe().with(_ignored -> {});
    return this;
  }

  /**
   * Start listening
   * @param port the port to listen to
   * @param host the host to listen to
   * @return a future notified on server listen
   */
  @CheckReturnValue
  public Uni<SocketAddress> listen(int port, String host) {
    // The supplier captures the arguments, so the port and host given now are the ones used
    // whenever the Uni is later subscribed.
    java.util.function.Supplier<io.vertx.core.Future<SocketAddress>> _action = () -> getDelegate().listen(port, host);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  /**
   * Start listening and wait for the result
   * @param port the port to listen to
   * @param host the host to listen to
   * @return the result of the listen operation
   */
  public SocketAddress listenAndAwait(int port, String host) {
    Uni<SocketAddress> uni = listen(port, host);
    return uni.await().indefinitely();
  }

  /**
   * Start listening without waiting for the result
   * @param port the port to listen to
   * @param host the host to listen to
   * @return this instance
   */
  public QuicServer listenAndForget(int port, String host) {
    listen(port, host).subscribe().with(_ignored -> {});
    return this;
  }

  /**
   * Start listening on the given {@code port}.
   * @param port the port to listen to
   * @return a future notified on server listen
   */
  @CheckReturnValue
  public Uni<SocketAddress> listen(int port) {
    java.util.function.Supplier<io.vertx.core.Future<SocketAddress>> _action = () -> getDelegate().listen(port);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  /**
   * Start listening on the given {@code port} and wait for the result.
   * @param port the port to listen to
   * @return the result of the listen operation
   */
  public SocketAddress listenAndAwait(int port) {
    Uni<SocketAddress> uni = listen(port);
    return uni.await().indefinitely();
  }

  /**
   * Start listening on the given {@code port} without waiting for the result.
   * @param port the port to listen to
   * @return this instance
   */
  public QuicServer listenAndForget(int port) {
    listen(port).subscribe().with(_ignored -> {});
    return this;
  }

  /**
   * Start listening
   * @param localAddress the local address to bind
   * @return a future notified on server listen
   */
  @CheckReturnValue
  public Uni<SocketAddress> listen(SocketAddress localAddress) {
    java.util.function.Supplier<io.vertx.core.Future<SocketAddress>> _action = () -> getDelegate().listen(localAddress);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  /**
   * Start listening and wait for the result
   * @param localAddress the local address to bind
   * @return the result of the listen operation
   */
  public SocketAddress listenAndAwait(SocketAddress localAddress) {
    Uni<SocketAddress> uni = listen(localAddress);
    return uni.await().indefinitely();
  }

  /**
   * Start listening without waiting for the result
   * @param localAddress the local address to bind
   * @return this instance
   */
  public QuicServer listenAndForget(SocketAddress localAddress) {
    listen(localAddress).subscribe().with(_ignored -> {});
    return this;
  }

  /**
   * Update the SSL options.
   * @param options the options
   * @return a future notified  on completion
   */
  @CheckReturnValue
  public Uni<Boolean> updateSSLOptions(ServerSSLOptions options) {
    // Nothing changes on the server until the returned Uni is subscribed; a Uni that is dropped
    // without a subscription never applies the options.
    java.util.function.Supplier<io.vertx.core.Future<Boolean>> _action = () -> getDelegate().updateSSLOptions(options);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  /**
   * Update the SSL options and wait for the result.
   * @param options the options
   * @return the result of the update
   */
  public Boolean updateSSLOptionsAndAwait(ServerSSLOptions options) {
    Uni<Boolean> uni = updateSSLOptions(options);
    return uni.await().indefinitely();
  }

  /**
   * Update the SSL options without waiting for the result.
   * @param options the options
   * @return this instance
   */
  public QuicServer updateSSLOptionsAndForget(ServerSSLOptions options) {
    updateSSLOptions(options).subscribe().with(_ignored -> {});
    return this;
  }

  /**
   * Update the SSL options.
   * @param options the options
   * @param force the force flag passed to the underlying server
   * @return a future notified  on completion
   */
  @CheckReturnValue
  public Uni<Boolean> updateSSLOptions(ServerSSLOptions options, boolean force) {
    java.util.function.Supplier<io.vertx.core.Future<Boolean>> _action = () -> getDelegate().updateSSLOptions(options, force);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  /**
   * Update the SSL options and wait for the result.
   * @param options the options
   * @param force the force flag passed to the underlying server
   * @return the result of the update
   */
  public Boolean updateSSLOptionsAndAwait(ServerSSLOptions options, boolean force) {
    Uni<Boolean> uni = updateSSLOptions(options, force);
    return uni.await().indefinitely();
  }

  /**
   * Update the SSL options without waiting for the result.
   * @param options the options
   * @param force the force flag passed to the underlying server
   * @return this instance
   */
  public QuicServer updateSSLOptionsAndForget(ServerSSLOptions options, boolean force) {
    updateSSLOptions(options, force).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> shutdown() {
    // As with listen, a second subscription to the same Uni calls shutdown on the delegate a
    // second time.
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().shutdown();
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  @Override
  public void shutdownAndAwait() {
    Uni<Void> uni = shutdown();
    uni.await().indefinitely();
  }

  @Override
  public QuicServer shutdownAndForget() {
    shutdown().subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> shutdown(Duration timeout) {
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().shutdown(timeout);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  @Override
  public void shutdownAndAwait(Duration timeout) {
    Uni<Void> uni = shutdown(timeout);
    uni.await().indefinitely();
  }

  @Override
  public QuicServer shutdownAndForget(Duration timeout) {
    shutdown(timeout).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<SocketAddress> bind(SocketAddress address) {
    java.util.function.Supplier<io.vertx.core.Future<SocketAddress>> _action = () -> getDelegate().bind(address);
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  @Override
  public SocketAddress bindAndAwait(SocketAddress address) {
    Uni<SocketAddress> uni = bind(address);
    return uni.await().indefinitely();
  }

  @Override
  public QuicServer bindAndForget(SocketAddress address) {
    bind(address).subscribe().with(_ignored -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> close() {
    // The close is deferred to subscription like every other Uni here; closeAndForget is the
    // variant that starts it immediately.
    java.util.function.Supplier<io.vertx.core.Future<Void>> _action = () -> getDelegate().close();
    return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(_action);
  }

  @Override
  public void closeAndAwait() {
    Uni<Void> uni = close();
    uni.await().indefinitely();
  }

  @Override
  public QuicServer closeAndForget() {
    close().subscribe().with(_ignored -> {});
    return this;
  }

  public QuicServer connectHandler(Consumer<QuicConnection> handler) {
    // Each core connection is wrapped in a new Mutiny QuicConnection per event, so the consumer
    // never sees the core type.
    Handler<io.vertx.core.net.QuicConnection> _handler = io.smallrye.mutiny.vertx.MutinyHelper.convertHandler(io.smallrye.mutiny.vertx.MutinyHelper.convertConsumer(handler), event -> QuicConnection.newInstance(event));
    getDelegate().connectHandler(_handler);
    return this;
  }

  public QuicServer streamHandler(Consumer<QuicStream> handler) {
    Handler<io.vertx.core.net.QuicStream> _handler = io.smallrye.mutiny.vertx.MutinyHelper.convertHandler(io.smallrye.mutiny.vertx.MutinyHelper.convertConsumer(handler), event -> QuicStream.newInstance(event));
    getDelegate().streamHandler(_handler);
    return this;
  }

  public QuicServer exceptionHandler(Consumer<Throwable> handler) {
    // Throwable is shared by both APIs, so unlike connectHandler and streamHandler no per-event
    // conversion is needed.
    Handler<Throwable> _handler = new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
    getDelegate().exceptionHandler(_handler);
    return this;
  }

  @Override
  public boolean isMetricsEnabled() {
    return getDelegate().isMetricsEnabled();
  }

  public static  QuicServer newInstance(io.vertx.core.net.QuicServer delegate) {
    // Maps a null core server to null rather than to a wrapper with a null delegate.
    return delegate != null ? new QuicServer(delegate) : null;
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
    QuicServer that = (QuicServer) o;
    // Equality follows the delegate, as does hashCode, so two wrappers around the same core server
    // are equal.
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

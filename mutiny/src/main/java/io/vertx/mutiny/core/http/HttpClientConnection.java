package io.vertx.mutiny.core.http;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.HttpSettings;
import io.vertx.core.http.RequestOptions;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * A client-side connection that performs requests over a single channel.
 * <p>
 * {@link HttpClientRequest} can be created on this connection and performed, reusing the connection for multiple requests.
 * <p>
 * The {@link #activeStreams()} and {@link #maxActiveStreams()} return the current number of performed requests and the recommended maximum
 * number.
 */
@MutinyGen(io.vertx.core.http.HttpClientConnection.class)
public class HttpClientConnection extends HttpConnection implements io.vertx.mutiny.core.http.HttpClient, MutinyDelegate {


  /**
   * Converts in both directions between the core connection and this wrapper. The wrapping
   * direction casts, so it needs a core HttpClientConnection.
   */
  public static final TypeArg<HttpClientConnection> __TYPE_ARG = new TypeArg<>(    obj -> new HttpClientConnection((io.vertx.core.http.HttpClientConnection)obj),
    HttpClientConnection::getDelegate
  );

  private final io.vertx.core.http.HttpClientConnection delegate;
  
  public HttpClientConnection(io.vertx.core.http.HttpClientConnection delegate) {
    // The superclass and this field hold the same object. This class keeps its own typed reference
    // so it can reach methods that exist only on the client connection.
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Both this class and the superclass hold null here. Only instances built by the other
   * constructors can delegate any call.
   */
  HttpClientConnection() {
    super(null);
    this.delegate = null;
  }

  /**
   * Cast constructor.
   *
   * @param arg instance parameter to be cast to the delegate type
   */
  public HttpClientConnection(Object arg) {
    // Throws ClassCastException unless arg is a core HttpClientConnection. The same cast object
    // goes to the superclass and to the field.
    super((io.vertx.core.http.HttpClientConnection)arg);
    this.delegate = (io.vertx.core.http.HttpClientConnection)arg;
  }

  @Override
  public  io.vertx.core.http.HttpClientConnection getDelegate() {
    return delegate;
  }

  /**
   * Initiate a graceful shutdown of the connection.
   * @return a uni notified with the result
   */
  @Override
  @CheckReturnValue
  public Uni<Void> shutdown() { 
      // The delegate call sits in a supplier, so nothing reaches the connection until the returned
      // Uni is subscribed. A Uni that is never subscribed never starts the shutdown.
      Supplier<Future<Void>> _supplier = () -> {
       return getDelegate().shutdown();
      };
      return AsyncResultUni.fromFuture(_supplier);  }

  @Override
  public void shutdownAndAwait() {
    // Blocks the calling thread with no time limit until the shutdown completes. A failure of the
    // Uni is thrown from here.
    shutdown().await().indefinitely();
  }

  @Override
  public HttpClientConnection shutdownAndForget() {
    // Subscribes with only an item callback, so the result is dropped and no failure handler is
    // given. It returns this so calls can be chained.
    shutdown().subscribe().with((ignore) -> {});
    return this;
  }

  /**
   * Like {@link #shutdown()} but specifies a timeout.
   * @return a uni notified with the result
   */
  @Override
  @CheckReturnValue
  public Uni<Void> shutdown(long timeout, TimeUnit unit) { 
    // The deferred supplier captures the arguments. The delegate
    // therefore receives the values passed to this call.
      Supplier<Future<Void>> _supplier = () -> {
       return getDelegate().shutdown(timeout, unit);
      };
      return AsyncResultUni.fromFuture(_supplier);  }

  @Override
  public void shutdownAndAwait(long timeout, TimeUnit unit) {
    shutdown(timeout, unit).await().indefinitely();
  }

  @Override
  public HttpClientConnection shutdownAndForget(long timeout, TimeUnit unit) {
    shutdown(timeout, unit).subscribe().with((ignore) -> {});
    return this;
  }

  /**
   * Close the connection.
   * @return a uni notified with the result
   */
  @Override
  @CheckReturnValue
  public Uni<Void> close() { 
      Supplier<Future<Void>> _supplier = () -> {
       return getDelegate().close();
      };
      return AsyncResultUni.fromFuture(_supplier);  }

  @Override
  public void closeAndAwait() {
    close().await().indefinitely();
  }

  @Override
  public HttpClientConnection closeAndForget() {
    close().subscribe().with((ignore) -> {});
    return this;
  }

  /**
   * Returns a uni notified with the connection request, or a failure.
   * @param method the request HTTP method
   * @param requestURI  the relative URI
   * @return a uni notified with the connection request, or a failure
   */
  @Override
  @CheckReturnValue
  public Uni<HttpClientRequest> request(HttpMethod method, String requestURI) { 
      Supplier<Future<io.vertx.core.http.HttpClientRequest>> _supplier = () -> {
       return getDelegate().request(method, requestURI);
      };
      // Each core request the delegate yields is wrapped in the Mutiny HttpClientRequest type. The
      // delegate call itself waits until the Uni is subscribed.
      return AsyncResultUni.fromFuture(_supplier).map(elt -> HttpClientRequest.newInstance(elt));  }

  /**
   * Blocks until the delegate yields a request, and returns the wrapped request. A failure of the
   * Uni is thrown from here.
   */
  public HttpClientRequest requestAndAwait(HttpMethod method, String requestURI) {
    return request(method, requestURI).await().indefinitely();
  }

  /**
   * Starts the request and discards the created request object. This is useful only for its side
   * effects on the connection.
   */
  public HttpClientConnection requestAndForget(HttpMethod method, String requestURI) {
    request(method, requestURI).subscribe().with((ignore) -> {});
    return this;
  }

  /**
   * Returns a uni notified with the connection request, or a failure.
   * @param method the request HTTP method
   * @param requestURI  the relative URI
   * @param host the host request header
   * @return a uni notified with the connection request, or a failure
   */
  @Override
  @CheckReturnValue
  public Uni<HttpClientRequest> request(HttpMethod method, String requestURI, String host) { 
      Supplier<Future<io.vertx.core.http.HttpClientRequest>> _supplier = () -> {
       return getDelegate().request(method, host, requestURI);
      };
      return AsyncResultUni.fromFuture(_supplier).map(elt -> HttpClientRequest.newInstance(elt));  }

  public HttpClientRequest requestAndAwait(HttpMethod method, String requestURI, String host) {
    return request(method, requestURI, host).await().indefinitely();
  }

  public HttpClientConnection requestAndForget(HttpMethod method, String requestURI, String host) {
    request(method, requestURI, host).subscribe().with((ignore) -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> shutdown(Duration timeout) { 
      Supplier<Future<Void>> _supplier = () -> {
       return getDelegate().shutdown(timeout);
      };
      return AsyncResultUni.fromFuture(_supplier);  }

  @Override
  public void shutdownAndAwait(Duration timeout) {
    shutdown(timeout).await().indefinitely();
  }

  @Override
  public HttpClientConnection shutdownAndForget(Duration timeout) {
    shutdown(timeout).subscribe().with((ignore) -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Buffer> ping(Buffer data) { 
    // The buffer is passed to the delegate unchanged. The Uni emits the buffer that the delegate's
    // future completes with.
      Supplier<Future<Buffer>> _supplier = () -> {
       return getDelegate().ping(data);
      };
      return AsyncResultUni.fromFuture(_supplier);  }

  @Override
  public Buffer pingAndAwait(Buffer data) {
    return ping(data).await().indefinitely();
  }

  @Override
  public HttpClientConnection pingAndForget(Buffer data) {
    ping(data).subscribe().with((ignore) -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<Void> updateSettings(HttpSettings settings) { 
      Supplier<Future<Void>> _supplier = () -> {
       return getDelegate().updateSettings(settings);
      };
      return AsyncResultUni.fromFuture(_supplier);  }

  @Override
  public void updateSettingsAndAwait(HttpSettings settings) {
    updateSettings(settings).await().indefinitely();
  }

  @Override
  public HttpClientConnection updateSettingsAndForget(HttpSettings settings) {
    updateSettings(settings).subscribe().with((ignore) -> {});
    return this;
  }

  /**
   * Create an HTTP request to send to the server at {@code host} and {@code port}.
   * @param method the HTTP method
   * @param port  the port
   * @param host  the host
   * @param requestURI the URI
   * @return a uni notified with the HTTP client request
   */
  @Override
  @CheckReturnValue
  public Uni<HttpClientRequest> request(HttpMethod method, int port, String host, String requestURI) { 
      Supplier<Future<io.vertx.core.http.HttpClientRequest>> _supplier = () -> {
       return getDelegate().request(method, port, host, requestURI);
      };
      return AsyncResultUni.fromFuture(_supplier).map(elt -> HttpClientRequest.newInstance(elt));  }

  public HttpClientRequest requestAndAwait(HttpMethod method, int port, String host, String requestURI) {
    return request(method, port, host, requestURI).await().indefinitely();
  }

  public HttpClientConnection requestAndForget(HttpMethod method, int port, String host, String requestURI) {
    request(method, port, host, requestURI).subscribe().with((ignore) -> {});
    return this;
  }

  @Override
  @CheckReturnValue
  public Uni<HttpClientRequest> request() { 
      Supplier<Future<io.vertx.core.http.HttpClientRequest>> _supplier = () -> {
       return getDelegate().request();
      };
      return AsyncResultUni.fromFuture(_supplier).map(elt -> HttpClientRequest.newInstance(elt));  }

  public HttpClientRequest requestAndAwait() {
    return request().await().indefinitely();
  }

  public HttpClientConnection requestAndForget() {
    request().subscribe().with((ignore) -> {});
    return this;
  }

  /**
   * Create an HTTP request to send to the server with the specified options.
   * @param options the request options
   * @return a uni notified with the HTTP client request
   */
  @Override
  @CheckReturnValue
  public Uni<HttpClientRequest> request(RequestOptions options) { 
      Supplier<Future<io.vertx.core.http.HttpClientRequest>> _supplier = () -> {
       return getDelegate().request(options);
      };
      return AsyncResultUni.fromFuture(_supplier).map(elt -> HttpClientRequest.newInstance(elt));  }

  public HttpClientRequest requestAndAwait(RequestOptions options) {
    return request(options).await().indefinitely();
  }

  public HttpClientConnection requestAndForget(RequestOptions options) {
    request(options).subscribe().with((ignore) -> {});
    return this;
  }

  /**
   * @return the number of active streams of this connection, i.e the number of in-flight requests
   */
  public long activeStreams() { 
    // Read synchronously from the delegate each time, so the value can change between calls as
    // requests start and finish.
    return this.getDelegate().activeStreams();
  }

  /**
   * @return the recommend maximum number of active streams to be used, including the sent requests, for this connection
   */
  public long maxActiveStreams() { 
    // This is a recommended bound that the delegate reports. Nothing in this class enforces it
    // when requests are created.
    return this.getDelegate().maxActiveStreams();
  }

  public static HttpClientConnection newInstance(io.vertx.core.http.HttpClientConnection arg) {
    // A null core connection maps to null instead of a wrapper.
    return arg != null ? new HttpClientConnection(arg) : null;
  }


  @Override
  public int hashCode() {
    // The hash comes from the delegate, which matches equals comparing delegates.
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || getClass() != obj.getClass()) {
      return false;
    } else {
      HttpClientConnection that = (HttpClientConnection) obj;
      // Two wrappers are equal when their delegates are equal, so separate wrappers around one
      // connection compare equal.
      return delegate.equals(that.getDelegate());
    }
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

}

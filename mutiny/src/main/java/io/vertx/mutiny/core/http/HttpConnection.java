/*
 * Exposes a core Vert.x HTTP connection's lifecycle operations as Unis, each in three forms. The
 * plain method builds a Uni with fromFuture, so the delegate call happens on every subscription,
 * not when the method runs. The AndAwait form subscribes and blocks with no timeout, and the
 * AndForget form subscribes at once, discards the result and returns this for chaining.
 */
package io.vertx.mutiny.core.http;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpSettings;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Mutiny wrapper around {@link io.vertx.core.http.HttpConnection}, a connection between an HTTP client and server.
 */
@MutinyGen(io.vertx.core.http.HttpConnection.class)
public class HttpConnection implements MutinyDelegate {

  public static final TypeArg<HttpConnection> __TYPE_ARG = new TypeArg<>(
    obj -> new HttpConnection((io.vertx.core.http.HttpConnection) obj),
    HttpConnection::getDelegate
  );

  private final io.vertx.core.http.HttpConnection delegate;

  public HttpConnection(io.vertx.core.http.HttpConnection delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.core.http.HttpConnection getDelegate() {
    return delegate;
  }

  @CheckReturnValue
  public Uni<Void> shutdown() {
    // Nothing reaches the connection until the Uni is subscribed; subscribing twice calls shutdown
    // twice.
    return AsyncResultUni.fromFuture(() -> delegate.shutdown());
  }

  public void shutdownAndAwait() {
    // Blocks the caller until shutdown finishes; a failure is thrown instead of returned.
    shutdown().await().indefinitely();
  }

  public HttpConnection shutdownAndForget() {
    // The callback ignores the Void item, and the call returns before shutdown completes.
    shutdown().subscribe().with(ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Void> shutdown(long timeout, TimeUnit unit) {
    // The timeout and unit pass unchanged to the delegate's matching shutdown overload.
    return AsyncResultUni.fromFuture(() -> delegate.shutdown(timeout, unit));
  }

  public void shutdownAndAwait(long timeout, TimeUnit unit) {
    shutdown(timeout, unit).await().indefinitely();
  }

  public HttpConnection shutdownAndForget(long timeout, TimeUnit unit) {
    shutdown(timeout, unit).subscribe().with(ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Void> shutdown(Duration timeout) {
    // Same as the other overloads, with the timeout given as a Duration.
    return AsyncResultUni.fromFuture(() -> delegate.shutdown(timeout));
  }

  public void shutdownAndAwait(Duration timeout) {
    shutdown(timeout).await().indefinitely();
  }

  public HttpConnection shutdownAndForget(Duration timeout) {
    shutdown(timeout).subscribe().with(ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Void> close() {
    // Close is deferred to subscription like the others; close and shutdown share no state in this
    // wrapper.
    return AsyncResultUni.fromFuture(() -> delegate.close());
  }

  public void closeAndAwait() {
    close().await().indefinitely();
  }

  public HttpConnection closeAndForget() {
    close().subscribe().with(ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Buffer> ping(Buffer data) {
    // Emits the buffer that the delegate's ping future completes with.
    return AsyncResultUni.fromFuture(() -> delegate.ping(data));
  }

  public Buffer pingAndAwait(Buffer data) {
    // Blocks the calling thread until the ping's reply buffer arrives, then returns it.
    return ping(data).await().indefinitely();
  }

  public HttpConnection pingAndForget(Buffer data) {
    ping(data).subscribe().with(ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Void> updateSettings(HttpSettings settings) {
    // Settings pass through as given; the Uni completes once the delegate's future does.
    return AsyncResultUni.fromFuture(() -> delegate.updateSettings(settings));
  }

  public void updateSettingsAndAwait(HttpSettings settings) {
    updateSettings(settings).await().indefinitely();
  }

  public HttpConnection updateSettingsAndForget(HttpSettings settings) {
    updateSettings(settings).subscribe().with(ignored -> {});
    return this;
  }

  public static HttpConnection newInstance(io.vertx.core.http.HttpConnection delegate) {
    // A null delegate maps to null.
    return delegate != null ? new HttpConnection(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((HttpConnection) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

/*
 * Turns each asynchronous call of a Vert.x QUIC endpoint (binding, shutting down, closing) into a
 * Uni, plus two shortcuts per call. The plain form returns a Uni that does nothing until
 * subscribed, the AndAwait form blocks for the result, and the AndForget form starts the call and
 * discards the outcome. Every shortcut goes through the plain Uni method, so a change there
 * reaches all three forms.
 */
package io.vertx.mutiny.core.net;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.net.SocketAddress;

import java.time.Duration;

/**
 * Mutiny wrapper around {@link io.vertx.core.net.QuicEndpoint}, a QUIC endpoint, the common part of QUIC servers and clients.
 */
@MutinyGen(io.vertx.core.net.QuicEndpoint.class)
public class QuicEndpoint implements MutinyDelegate {

  public static final TypeArg<QuicEndpoint> __TYPE_ARG = new TypeArg<>(
    obj -> new QuicEndpoint((io.vertx.core.net.QuicEndpoint) obj),
    QuicEndpoint::getDelegate
  );

  private final io.vertx.core.net.QuicEndpoint delegate;

  public QuicEndpoint(io.vertx.core.net.QuicEndpoint delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.core.net.QuicEndpoint getDelegate() {
    return delegate;
  }

  @CheckReturnValue
  public Uni<SocketAddress> bind(SocketAddress address) {
    // The delegate call sits inside the supplier, so it runs when the Uni is subscribed, not when
    // bind is called.
    return AsyncResultUni.fromFuture(() -> delegate.bind(address));
  }

  public SocketAddress bindAndAwait(SocketAddress address) {
    // Blocks the calling thread with no time limit until the bind ends, returning the bound
    // address or rethrowing its failure.
    return bind(address).await().indefinitely();
  }

  public QuicEndpoint bindAndForget(SocketAddress address) {
    // No failure callback is given, so the caller never learns that the bind failed; the returned
    // this only allows chaining.
    bind(address).subscribe().with(ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Void> shutdown() {
    // Shuts down without a caller-given time limit; shutdown(Duration) passes a timeout to the
    // delegate instead.
    return AsyncResultUni.fromFuture(() -> delegate.shutdown());
  }

  public void shutdownAndAwait() {
    shutdown().await().indefinitely();
  }

  public QuicEndpoint shutdownAndForget() {
    shutdown().subscribe().with(ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Void> shutdown(Duration timeout) {
    return AsyncResultUni.fromFuture(() -> delegate.shutdown(timeout));
  }

  public void shutdownAndAwait(Duration timeout) {
    shutdown(timeout).await().indefinitely();
  }

  public QuicEndpoint shutdownAndForget(Duration timeout) {
    shutdown(timeout).subscribe().with(ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Void> close() {
    // Like shutdown, the close request only reaches the delegate once the Uni is subscribed.
    return AsyncResultUni.fromFuture(() -> delegate.close());
  }

  public void closeAndAwait() {
    close().await().indefinitely();
  }

  public QuicEndpoint closeAndForget() {
    close().subscribe().with(ignored -> {});
    return this;
  }

  public boolean isMetricsEnabled() {
    // Read straight from the delegate on every call.
    return delegate.isMetricsEnabled();
  }

  public static QuicEndpoint newInstance(io.vertx.core.net.QuicEndpoint delegate) {
    return delegate != null ? new QuicEndpoint(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((QuicEndpoint) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

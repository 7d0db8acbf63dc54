/*
 * Wraps a Vert.x QUIC connection so Mutiny-side code can hold it as a value, forwarding hashing,
 * equality and text form to the wrapped connection; __TYPE_ARG lets generic wrappers convert
 * between the raw and wrapped forms.
 */
package io.vertx.mutiny.core.net;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.core.net.QuicConnection}, a QUIC connection carrying streams.
 */
@MutinyGen(io.vertx.core.net.QuicConnection.class)
public class QuicConnection implements MutinyDelegate {

  /**
   * Converts a raw connection into a wrapper and back, so generic wrappers can convert items of
   * this type when they cross between the two forms.
   */
  public static final TypeArg<QuicConnection> __TYPE_ARG = new TypeArg<>(
    obj -> new QuicConnection((io.vertx.core.net.QuicConnection) obj),
    QuicConnection::getDelegate
  );

  private final io.vertx.core.net.QuicConnection delegate;

  public QuicConnection(io.vertx.core.net.QuicConnection delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.core.net.QuicConnection getDelegate() {
    return delegate;
  }

  public static QuicConnection newInstance(io.vertx.core.net.QuicConnection delegate) {
    // A null delegate gives null rather than a wrapper around null, whose hashCode and toString
    // would throw.
    return delegate != null ? new QuicConnection(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Wrappers are equal when their delegates are equal, so two separate wrappers of one
    // connection match.
    return delegate.equals(((QuicConnection) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

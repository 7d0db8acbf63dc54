/*
 * Wraps a core SockJS socket so Mutiny-generated APIs can pass it around. Equality, hashing and
 * text all come from the wrapped socket, so two wrappers around the same core socket compare
 * equal.
 */
package io.vertx.mutiny.ext.web.handler.sockjs;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.ext.web.handler.sockjs.SockJSSocket}, the socket of one SockJS connection.
 */
@MutinyGen(io.vertx.ext.web.handler.sockjs.SockJSSocket.class)
public class SockJSSocket implements MutinyDelegate {

  /**
   * Lets generic Mutiny code convert both ways: the first function wraps a core object, the second
   * unwraps it again through getDelegate.
   */
  public static final TypeArg<SockJSSocket> __TYPE_ARG = new TypeArg<>(
    obj -> new SockJSSocket((io.vertx.ext.web.handler.sockjs.SockJSSocket) obj),
    SockJSSocket::getDelegate
  );

  private final io.vertx.ext.web.handler.sockjs.SockJSSocket delegate;

  public SockJSSocket(io.vertx.ext.web.handler.sockjs.SockJSSocket delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.ext.web.handler.sockjs.SockJSSocket getDelegate() {
    return delegate;
  }

  /**
   * Maps a null core socket to null instead of wrapping it, so absent sockets pass through as
   * null.
   */
  public static SockJSSocket newInstance(io.vertx.ext.web.handler.sockjs.SockJSSocket delegate) {
    return delegate != null ? new SockJSSocket(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires an exact class match, so a subclass wrapper never equals a base wrapper, even over
    // the same delegate.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((SockJSSocket) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

package io.vertx.mutiny.httpproxy;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.httpproxy.HttpProxy}, a reverse proxy that forwards HTTP requests to an origin server.
 */
@MutinyGen(io.vertx.httpproxy.HttpProxy.class)
public class HttpProxy implements MutinyDelegate {

  public static final TypeArg<HttpProxy> __TYPE_ARG = new TypeArg<>(
    obj -> new HttpProxy((io.vertx.httpproxy.HttpProxy) obj),
    HttpProxy::getDelegate
  );

  private final io.vertx.httpproxy.HttpProxy delegate;

  public HttpProxy(io.vertx.httpproxy.HttpProxy delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.httpproxy.HttpProxy getDelegate() {
    return delegate;
  }

  public static HttpProxy newInstance(io.vertx.httpproxy.HttpProxy delegate) {
    return delegate != null ? new HttpProxy(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((HttpProxy) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

package io.vertx.mutiny.httpproxy;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.httpproxy.ProxyContext}, the context of one request going through the proxy.
 */
@MutinyGen(io.vertx.httpproxy.ProxyContext.class)
public class ProxyContext implements MutinyDelegate {

  public static final TypeArg<ProxyContext> __TYPE_ARG = new TypeArg<>(
    obj -> new ProxyContext((io.vertx.httpproxy.ProxyContext) obj),
    ProxyContext::getDelegate
  );

  private final io.vertx.httpproxy.ProxyContext delegate;

  public ProxyContext(io.vertx.httpproxy.ProxyContext delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.httpproxy.ProxyContext getDelegate() {
    return delegate;
  }

  public static ProxyContext newInstance(io.vertx.httpproxy.ProxyContext delegate) {
    return delegate != null ? new ProxyContext(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((ProxyContext) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

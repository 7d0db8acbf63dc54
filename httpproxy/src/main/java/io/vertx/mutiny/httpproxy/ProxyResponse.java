package io.vertx.mutiny.httpproxy;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.httpproxy.ProxyResponse}, the response the proxy sends back to the client.
 */
@MutinyGen(io.vertx.httpproxy.ProxyResponse.class)
public class ProxyResponse implements MutinyDelegate {

  public static final TypeArg<ProxyResponse> __TYPE_ARG = new TypeArg<>(
    obj -> new ProxyResponse((io.vertx.httpproxy.ProxyResponse) obj),
    ProxyResponse::getDelegate
  );

  private final io.vertx.httpproxy.ProxyResponse delegate;

  public ProxyResponse(io.vertx.httpproxy.ProxyResponse delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.httpproxy.ProxyResponse getDelegate() {
    return delegate;
  }

  public static ProxyResponse newInstance(io.vertx.httpproxy.ProxyResponse delegate) {
    return delegate != null ? new ProxyResponse(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((ProxyResponse) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

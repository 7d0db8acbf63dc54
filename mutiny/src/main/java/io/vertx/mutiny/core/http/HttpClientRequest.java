/*
 * Wraps a core Vert.x HTTP client request, the value a client's request Uni emits, and forwards
 * hashing, equality and toString to the delegate.
 */
package io.vertx.mutiny.core.http;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.core.http.HttpClientRequest}, a request sent by an HTTP client.
 */
@MutinyGen(io.vertx.core.http.HttpClientRequest.class)
public class HttpClientRequest implements MutinyDelegate {

  /**
   * Generic wrappers use these functions to turn a raw request into this wrapper and back, with
   * getDelegate as the unwrap side.
   */
  public static final TypeArg<HttpClientRequest> __TYPE_ARG = new TypeArg<>(
    obj -> new HttpClientRequest((io.vertx.core.http.HttpClientRequest) obj),
    HttpClientRequest::getDelegate
  );

  private final io.vertx.core.http.HttpClientRequest delegate;

  public HttpClientRequest(io.vertx.core.http.HttpClientRequest delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.core.http.HttpClientRequest getDelegate() {
    return delegate;
  }

  public static HttpClientRequest newInstance(io.vertx.core.http.HttpClientRequest delegate) {
    // A null delegate stays null.
    return delegate != null ? new HttpClientRequest(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Two wrappers are equal only if both are exactly HttpClientRequest and their delegates are
    // equal.
    return delegate.equals(((HttpClientRequest) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

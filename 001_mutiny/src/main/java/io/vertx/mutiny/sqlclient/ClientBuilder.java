package io.vertx.mutiny.sqlclient;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.ClientBuilder}, which builds a pool or a client.
 */
@MutinyGen(io.vertx.sqlclient.ClientBuilder.class)
public class ClientBuilder<C> implements MutinyDelegate {

  private final io.vertx.sqlclient.ClientBuilder delegate;

  public ClientBuilder(io.vertx.sqlclient.ClientBuilder delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.sqlclient.ClientBuilder getDelegate() {
    return delegate;
  }

  public static <C> ClientBuilder<C> newInstance(io.vertx.sqlclient.ClientBuilder delegate) {
    return delegate != null ? new ClientBuilder<>(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((ClientBuilder<?>) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

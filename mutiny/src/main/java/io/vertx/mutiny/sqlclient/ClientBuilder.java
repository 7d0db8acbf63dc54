/*
 * Forwards pool options, connection options and the Vert.x instance to a Vert.x client builder,
 * then wraps what the builder builds. Each setter changes the shared delegate and returns this, so
 * settings made through any reference to this wrapper apply to the one build. The type parameter C
 * is only a claim; build checks the built object's real class to pick the wrapper.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.mutiny.core.Vertx;
import io.vertx.sqlclient.PoolOptions;
import io.vertx.sqlclient.SqlConnectOptions;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.ClientBuilder}, which builds a pool or a client. What it
 * builds is wrapped as a {@link Pool} when it is a pool, and as a {@link SqlClient} otherwise.
 */
@MutinyGen(io.vertx.sqlclient.ClientBuilder.class)
public class ClientBuilder<C> implements MutinyDelegate {

  /**
   * Held with a wildcard since the built type is found by the instanceof test in build, not from
   * the type parameter.
   */
  private final io.vertx.sqlclient.ClientBuilder<?> delegate;

  public ClientBuilder(io.vertx.sqlclient.ClientBuilder<?> delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.sqlclient.ClientBuilder<?> getDelegate() {
    return delegate;
  }

  public ClientBuilder<C> with(PoolOptions options) {
    // Changes the delegate in place; the delegate's own return value is dropped and this is
    // returned.
    delegate.with(options);
    return this;
  }

  public ClientBuilder<C> connectingTo(SqlConnectOptions database) {
    delegate.connectingTo(database);
    return this;
  }

  public ClientBuilder<C> connectingTo(String database) {
    delegate.connectingTo(database);
    return this;
  }

  public ClientBuilder<C> using(Vertx vertx) {
    // The Mutiny Vertx is unwrapped, so a null vertx throws here.
    delegate.using(vertx.getDelegate());
    return this;
  }

  @SuppressWarnings("unchecked")
  public C build() {
    // The delegate builds the client on each call, so two calls give two separate clients.
    Object client = delegate.build();
    // A built Pool becomes a Pool wrapper, anything else a SqlClient wrapper; the Pool test comes
    // first because a pool would also fit the SqlClient branch. The cast to C is unchecked, so a
    // mismatched C only fails where the caller uses the result.
    return (C) (client instanceof io.vertx.sqlclient.Pool ? new Pool((io.vertx.sqlclient.Pool) client) : new SqlClient((io.vertx.sqlclient.SqlClient) client));
  }

  public static <C> ClientBuilder<C> newInstance(io.vertx.sqlclient.ClientBuilder<?> delegate) {
    return delegate != null ? new ClientBuilder<>(delegate) : null;
  }

  /**
   * Like {@link #newInstance(io.vertx.sqlclient.ClientBuilder)}: what {@link #build()} gives is wrapped by its
   * own kind, so the type argument is not needed.
   */
  public static <C> ClientBuilder<C> newInstance(io.vertx.sqlclient.ClientBuilder<?> delegate, TypeArg<?> typeArg) {
    // The type argument is ignored; it only gives the same shape as other newInstance methods.
    return newInstance(delegate);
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

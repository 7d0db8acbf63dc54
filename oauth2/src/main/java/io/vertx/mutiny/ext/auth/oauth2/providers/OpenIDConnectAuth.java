package io.vertx.mutiny.ext.auth.oauth2.providers;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.ext.auth.oauth2.providers.OpenIDConnectAuth}, the OpenID Connect provider family, configured from a discovery document.
 */
@MutinyGen(io.vertx.ext.auth.oauth2.providers.OpenIDConnectAuth.class)
public class OpenIDConnectAuth implements MutinyDelegate {

  public static final TypeArg<OpenIDConnectAuth> __TYPE_ARG = new TypeArg<>(
    obj -> new OpenIDConnectAuth((io.vertx.ext.auth.oauth2.providers.OpenIDConnectAuth) obj),
    OpenIDConnectAuth::getDelegate
  );

  private final io.vertx.ext.auth.oauth2.providers.OpenIDConnectAuth delegate;

  public OpenIDConnectAuth(io.vertx.ext.auth.oauth2.providers.OpenIDConnectAuth delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.ext.auth.oauth2.providers.OpenIDConnectAuth getDelegate() {
    return delegate;
  }

  public static OpenIDConnectAuth newInstance(io.vertx.ext.auth.oauth2.providers.OpenIDConnectAuth delegate) {
    return delegate != null ? new OpenIDConnectAuth(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((OpenIDConnectAuth) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

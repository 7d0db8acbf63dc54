package io.vertx.mutiny.ext.auth.oauth2;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.mutiny.ext.auth.authentication.AuthenticationProvider;

/**
 * Mutiny wrapper around {@link io.vertx.ext.auth.oauth2.OAuth2Auth}, an OAuth2 authentication provider.
 */
@MutinyGen(io.vertx.ext.auth.oauth2.OAuth2Auth.class)
public class OAuth2Auth extends AuthenticationProvider implements MutinyDelegate {

  public static final TypeArg<OAuth2Auth> __TYPE_ARG = new TypeArg<>(
    obj -> new OAuth2Auth((io.vertx.ext.auth.oauth2.OAuth2Auth) obj),
    OAuth2Auth::getDelegate
  );

  private final io.vertx.ext.auth.oauth2.OAuth2Auth delegate;

  public OAuth2Auth(io.vertx.ext.auth.oauth2.OAuth2Auth delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  @Override
  public io.vertx.ext.auth.oauth2.OAuth2Auth getDelegate() {
    return delegate;
  }

  public static OAuth2Auth newInstance(io.vertx.ext.auth.oauth2.OAuth2Auth delegate) {
    return delegate != null ? new OAuth2Auth(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((OAuth2Auth) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

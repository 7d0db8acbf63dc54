package io.vertx.mutiny.ext.auth.oauth2.providers;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.http.HttpClientOptions;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.ext.auth.oauth2.OAuth2Auth;

/**
 * A service factory to create OAuth2 provider implementations for Dropbox.
 */

@MutinyGen(io.vertx.ext.auth.oauth2.providers.DropboxAuth.class)
public class DropboxAuth implements MutinyDelegate {

  /**
   * Converts between this wrapper and the core DropboxAuth. Any other type fails the cast with
   * ClassCastException.
   */
  public static final TypeArg<DropboxAuth> __TYPE_ARG = new TypeArg<>(    obj -> new DropboxAuth((io.vertx.ext.auth.oauth2.providers.DropboxAuth)obj),
    DropboxAuth::getDelegate
  );

  /**
   * Equality, hashing and toString all forward to this object.
   */
  private final io.vertx.ext.auth.oauth2.providers.DropboxAuth delegate;
  
  public DropboxAuth(io.vertx.ext.auth.oauth2.providers.DropboxAuth delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null, so equals, hashCode and toString throw NullPointerException.
   */
  DropboxAuth() {
    this.delegate = null;
  }
  public DropboxAuth(Object delegate) {
    this.delegate = (io.vertx.ext.auth.oauth2.providers.DropboxAuth)delegate;
  }

  @Override
  public io.vertx.ext.auth.oauth2.providers.DropboxAuth getDelegate() {
    return delegate;
  }

/**
 * Create a OAuth2 provider for Dropbox
 *
 * @param vertx        the Vertx instance
 * @param clientId     the client id given to you by Dropbox
 * @param clientSecret the client secret given to you by Dropbox
 * @return the OAuth2Auth provider for Dropbox
 */

  public static OAuth2Auth create(Vertx vertx, String clientId, String clientSecret) { 
    io.vertx.core.Vertx _vertx = vertx.getDelegate();
    // Credentials are passed unchanged. The result is the generic OAuth2Auth wrapper, not
    // DropboxAuth.
    io.vertx.ext.auth.oauth2.OAuth2Auth _res = io.vertx.ext.auth.oauth2.providers.DropboxAuth.create(_vertx, clientId, clientSecret);
    return new OAuth2Auth(_res);
  }

/**
 * Create a OAuth2 provider for Dropbox
 *
 * @param vertx        the Vertx instance
 * @param clientId     the client id given to you by Dropbox
 * @param clientSecret the client secret given to you by Dropbox
 * @param httpClientOptions custom http client configuration
 * @return the OAuth2Auth provider for Dropbox
 */

  public static OAuth2Auth create(Vertx vertx, String clientId, String clientSecret, HttpClientOptions httpClientOptions) { 
    io.vertx.core.Vertx _vertx = vertx.getDelegate();
    // Same as the three-argument form, plus HTTP client options handed over unchanged.
    io.vertx.ext.auth.oauth2.OAuth2Auth _res = io.vertx.ext.auth.oauth2.providers.DropboxAuth.create(_vertx, clientId, clientSecret, httpClientOptions);
    return new OAuth2Auth(_res);
  }

  public static DropboxAuth newInstance(io.vertx.ext.auth.oauth2.providers.DropboxAuth delegate) {
    // Null maps to null, whereas the public constructor would wrap it.
    return delegate != null ? new DropboxAuth(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class comparison, so subclass instances never compare equal.
    if (o == null || getClass() != o.getClass()) return false;

    DropboxAuth that = (DropboxAuth) o;

    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

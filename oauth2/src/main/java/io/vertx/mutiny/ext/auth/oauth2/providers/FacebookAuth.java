package io.vertx.mutiny.ext.auth.oauth2.providers;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.http.HttpClientOptions;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.ext.auth.oauth2.OAuth2Auth;

/**
 * A service factory to create OAuth2 provider implementations for Facebook.
 */

@MutinyGen(io.vertx.ext.auth.oauth2.providers.FacebookAuth.class)
public class FacebookAuth implements MutinyDelegate {

  /**
   * Converts between this wrapper and the core FacebookAuth. Any other type fails the cast with
   * ClassCastException.
   */
  public static final TypeArg<FacebookAuth> __TYPE_ARG = new TypeArg<>(    obj -> new FacebookAuth((io.vertx.ext.auth.oauth2.providers.FacebookAuth)obj),
    FacebookAuth::getDelegate
  );

  /**
   * Equality, hashing and toString all forward to this object.
   */
  private final io.vertx.ext.auth.oauth2.providers.FacebookAuth delegate;
  
  public FacebookAuth(io.vertx.ext.auth.oauth2.providers.FacebookAuth delegate) {
    this.delegate = delegate;
  }

  /**
   * With a null delegate, equals, hashCode and toString throw NullPointerException.
   */
  FacebookAuth() {
    this.delegate = null;
  }
  public FacebookAuth(Object delegate) {
    this.delegate = (io.vertx.ext.auth.oauth2.providers.FacebookAuth)delegate;
  }

  @Override
  public io.vertx.ext.auth.oauth2.providers.FacebookAuth getDelegate() {
    return delegate;
  }

/**
 * Create a OAuth2 provider for Facebook.
 *
 * @param vertx the Vertx instance
 * @param clientId a client id
 * @param clientSecret a client secret
 * @return the OAuth2Auth provider for Facebook
 */

  public static OAuth2Auth create(Vertx vertx, String clientId, String clientSecret) { 
    io.vertx.core.Vertx _vertx = vertx.getDelegate();
    // Credentials are passed unchanged. The result is wrapped as OAuth2Auth, not FacebookAuth.
    io.vertx.ext.auth.oauth2.OAuth2Auth _res = io.vertx.ext.auth.oauth2.providers.FacebookAuth.create(_vertx, clientId, clientSecret);
    return new OAuth2Auth(_res);
  }

/**
 * Create a OAuth2 provider for Facebook.
 *
 * @param vertx the Vertx instance
 * @param clientId a client id
 * @param clientSecret a client secret
 * @param httpClientOptions custom http client configuration
 * @return the OAuth2Auth provider for Facebook
 */

  public static OAuth2Auth create(Vertx vertx, String clientId, String clientSecret, HttpClientOptions httpClientOptions) { 
    io.vertx.core.Vertx _vertx = vertx.getDelegate();
    // The HTTP client options are passed on unchanged.
    io.vertx.ext.auth.oauth2.OAuth2Auth _res = io.vertx.ext.auth.oauth2.providers.FacebookAuth.create(_vertx, clientId, clientSecret, httpClientOptions);
    return new OAuth2Auth(_res);
  }

  public static FacebookAuth newInstance(io.vertx.ext.auth.oauth2.providers.FacebookAuth delegate) {
    // A null delegate yields null rather than an empty wrapper.
    return delegate != null ? new FacebookAuth(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match, so subclasses never compare equal.
    if (o == null || getClass() != o.getClass()) return false;

    FacebookAuth that = (FacebookAuth) o;

    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

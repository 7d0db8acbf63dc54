package io.vertx.mutiny.ext.auth.oauth2.providers;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.http.HttpClientOptions;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.ext.auth.oauth2.OAuth2Auth;

/**
 * A service factory to create OAuth2 provider implementations for Cloud Foundry UAA.
 */

@MutinyGen(io.vertx.ext.auth.oauth2.providers.CloudFoundryAuth.class)
public class CloudFoundryAuth implements MutinyDelegate {

  /**
   * Converts between this wrapper and the core CloudFoundryAuth in both directions. Any other type
   * fails the cast with ClassCastException.
   */
  public static final TypeArg<CloudFoundryAuth> __TYPE_ARG = new TypeArg<>(    obj -> new CloudFoundryAuth((io.vertx.ext.auth.oauth2.providers.CloudFoundryAuth)obj),
    CloudFoundryAuth::getDelegate
  );

  /**
   * This reference alone backs equals, hashCode and toString. The class has no other instance
   * behavior.
   */
  private final io.vertx.ext.auth.oauth2.providers.CloudFoundryAuth delegate;
  
  public CloudFoundryAuth(io.vertx.ext.auth.oauth2.providers.CloudFoundryAuth delegate) {
    this.delegate = delegate;
  }

  /**
   * A null delegate makes equals, hashCode and toString throw NullPointerException.
   */
  CloudFoundryAuth() {
    this.delegate = null;
  }
  public CloudFoundryAuth(Object delegate) {
    this.delegate = (io.vertx.ext.auth.oauth2.providers.CloudFoundryAuth)delegate;
  }

  @Override
  public io.vertx.ext.auth.oauth2.providers.CloudFoundryAuth getDelegate() {
    return delegate;
  }

/**
 * Create a OAuth2 provider for Cloud Foundry.
 *
 * @param vertx the Vertx instance
 * @param clientId a client id
 * @param clientSecret a client secret
 * @param uuaURL the UAA URL
 * @return the OAuth2Auth provider for Cloud Foundry
 */

  public static OAuth2Auth create(Vertx vertx, String clientId, String clientSecret, String uuaURL) { 
    io.vertx.core.Vertx _vertx = vertx.getDelegate();
    // Returns an OAuth2Auth wrapper, not CloudFoundryAuth. uuaURL is passed on unchanged.
    io.vertx.ext.auth.oauth2.OAuth2Auth _res = io.vertx.ext.auth.oauth2.providers.CloudFoundryAuth.create(_vertx, clientId, clientSecret, uuaURL);
    return new OAuth2Auth(_res);
  }

/**
 * Create a OAuth2 provider for Cloud Foundry.
 *
 * @param vertx the Vertx instance
 * @param clientId a client id
 * @param clientSecret a client secret
 * @param uuaURL the UAA URL
 * @param httpClientOptions custom http client configuration
 * @return the OAuth2Auth provider for Cloud Foundry
 */

  public static OAuth2Auth create(Vertx vertx, String clientId, String clientSecret, String uuaURL, HttpClientOptions httpClientOptions) { 
    io.vertx.core.Vertx _vertx = vertx.getDelegate();
    // Options go through untouched. The constructor wraps the result even if the core returns
    // null.
    io.vertx.ext.auth.oauth2.OAuth2Auth _res = io.vertx.ext.auth.oauth2.providers.CloudFoundryAuth.create(_vertx, clientId, clientSecret, uuaURL, httpClientOptions);
    return new OAuth2Auth(_res);
  }

  public static CloudFoundryAuth newInstance(io.vertx.ext.auth.oauth2.providers.CloudFoundryAuth delegate) {
    // Null maps to null instead of a wrapper around null.
    return delegate != null ? new CloudFoundryAuth(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires an exact class match, so subclass instances never compare equal.
    if (o == null || getClass() != o.getClass()) return false;

    CloudFoundryAuth that = (CloudFoundryAuth) o;

    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

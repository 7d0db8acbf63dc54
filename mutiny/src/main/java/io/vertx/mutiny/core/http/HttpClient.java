/*
 * Declares the Mutiny-facing HTTP client contract: every request overload yields a Uni of a
 * request wrapper, and getDelegate narrows its return type to the core client.
 */
package io.vertx.mutiny.core.http;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.RequestOptions;

/**
 * Mutiny wrapper around {@link io.vertx.core.http.HttpClient}, which creates HTTP requests.
 */
@MutinyGen(io.vertx.core.http.HttpClient.class)
public interface HttpClient extends MutinyDelegate {

  @Override
  io.vertx.core.http.HttpClient getDelegate();

  @CheckReturnValue
  Uni<HttpClientRequest> request();

  @CheckReturnValue
  Uni<HttpClientRequest> request(RequestOptions options);

  /**
   * The overloads differ only in how the target is given: full options, port and host, host only,
   * or a URI alone.
   */
  @CheckReturnValue
  Uni<HttpClientRequest> request(HttpMethod method, int port, String host, String requestURI);

  @CheckReturnValue
  Uni<HttpClientRequest> request(HttpMethod method, String host, String requestURI);

  @CheckReturnValue
  Uni<HttpClientRequest> request(HttpMethod method, String requestURI);
}

package io.vertx.mutiny.httpproxy;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.httpproxy.ProxyInterceptor}, which can change a proxied request before
 * it goes to the origin and its response before it goes back to the client.
 */
@MutinyGen(io.vertx.httpproxy.ProxyInterceptor.class)
public interface ProxyInterceptor extends MutinyDelegate {

  TypeArg<ProxyInterceptor> __TYPE_ARG = new TypeArg<>(
    obj -> new ProxyInterceptorImpl((io.vertx.httpproxy.ProxyInterceptor) obj),
    ProxyInterceptor::getDelegate
  );

  @Override
  io.vertx.httpproxy.ProxyInterceptor getDelegate();

  /**
   * Handles the request of {@code context} and sends it on.
   *
   * @return a Uni of the response
   */
  @CheckReturnValue
  Uni<ProxyResponse> handleProxyRequest(ProxyContext context);

  /**
   * Handles the response of {@code context} and sends it on.
   */
  @CheckReturnValue
  Uni<Void> handleProxyResponse(ProxyContext context);

  static ProxyInterceptor newInstance(io.vertx.httpproxy.ProxyInterceptor delegate) {
    return delegate != null ? new ProxyInterceptorImpl(delegate) : null;
  }
}

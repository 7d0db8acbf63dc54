/*
 * Exposes a Vert.x proxy interceptor's future-returning hooks as Mutiny Uni values, with blocking
 * and fire-and-forget variants. Each Uni method passes the unwrapped context to the delegate and
 * converts its future; the other variants build on these.
 */
package io.vertx.mutiny.httpproxy;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.UniHelper;

class ProxyInterceptorImpl implements ProxyInterceptor {
  private final io.vertx.httpproxy.ProxyInterceptor delegate;

  /**
   * @return the delegate (Vert.x API) object
   */
  @Override
  public io.vertx.httpproxy.ProxyInterceptor getDelegate() {
    return delegate;
  }

  /**
   * Internal constructor that leaves the delegate unset. For internal use only.
   */
  ProxyInterceptorImpl() {
      // Every hook dereferences delegate, so hook calls on an instance built this way fail.
      delegate = null;
  }

  /**
   * Constructor to wrap a Vert.x API object.
   *
   * @param delegate the underlying API object
   */
  public ProxyInterceptorImpl(io.vertx.httpproxy.ProxyInterceptor delegate) {
    this.delegate = delegate;
  }

  @Override
  @CheckReturnValue
  public Uni<ProxyResponse> handleProxyRequest(ProxyContext context) { 
    // The delegate's response is mapped to the Mutiny ProxyResponse before conversion, so callers
    // never see the Vert.x type.
    return UniHelper.toUni(delegate.handleProxyRequest(context.getDelegate())
        .map(x -> ProxyResponse.newInstance(x)));
  }

  public ProxyResponse handleProxyRequestAndAwait(ProxyContext context) {
    // Blocks the caller without a timeout; a failure is rethrown.
    return handleProxyRequest(context).await().indefinitely();
  }

  public void handleProxyRequestAndForget(ProxyContext context) {
    // Subscribes at once, discarding the result and any failure.
    handleProxyRequest(context).subscribe().with(UniHelper.NOOP);
  }

  @Override
  @CheckReturnValue
  public Uni<Void> handleProxyResponse(ProxyContext context) { 
    return UniHelper.toUni(delegate.handleProxyResponse(context.getDelegate()));
  }

  public Void handleProxyResponseAndAwait(ProxyContext context) {
    return handleProxyResponse(context).await().indefinitely();
  }

  public void handleProxyResponseAndForget(ProxyContext context) {
    handleProxyResponse(context).subscribe().with(UniHelper.NOOP);
  }


}

package io.vertx.mutiny.ext.web.proxy.handler;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Handler;
import io.vertx.mutiny.ext.web.RoutingContext;
import io.vertx.mutiny.httpproxy.HttpProxy;

import java.util.function.Consumer;

/**
 * Mutiny wrapper around {@link io.vertx.ext.web.proxy.handler.ProxyHandler}, handling HTTP traffic
 * by passing each routing context to the wrapped proxy handler.
 * <p>
 *  If you want proxy to a fixed host, use {@link io.vertx.mutiny.ext.web.proxy.handler.ProxyHandler#create(HttpProxy, int, String)} method.
 */
@MutinyGen(io.vertx.ext.web.proxy.handler.ProxyHandler.class)
public class ProxyHandler implements MutinyDelegate, Handler<RoutingContext>, Consumer<RoutingContext> {

  /**
   * Converts between the raw proxy handler and this wrapper in both directions, so generic Mutiny
   * code can wrap and unwrap values of this type.
   */
  public static final TypeArg<ProxyHandler> __TYPE_ARG = new TypeArg<>(
    obj -> new ProxyHandler((io.vertx.ext.web.proxy.handler.ProxyHandler) obj),
    ProxyHandler::getDelegate
  );

  private final io.vertx.ext.web.proxy.handler.ProxyHandler delegate;
  
  public ProxyHandler(io.vertx.ext.web.proxy.handler.ProxyHandler delegate) {
    this.delegate = delegate;
  }

  public ProxyHandler(Object delegate) {
    this.delegate = (io.vertx.ext.web.proxy.handler.ProxyHandler) delegate;
  }

  /**
   * Leaves the delegate null, so toString, equals, hashCode and handle throw NullPointerException
   * on an instance built this way.
   */
  ProxyHandler() {
    this.delegate = null;
  }

  public io.vertx.ext.web.proxy.handler.ProxyHandler getDelegate() {
    return delegate;
  }

  public java.lang.String toString() {
    return delegate.toString();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ProxyHandler that = (ProxyHandler) o;
    // Equality and hashing follow the wrapped delegate, so two wrappers around the same handler
    // compare equal.
    return delegate.equals(that.delegate);
  }

  public int hashCode() {
    return delegate.hashCode();
  }

  public void handle(RoutingContext context) {
    // Unwraps the Mutiny routing context before passing it on, since the delegate only accepts the
    // core type.
    delegate.handle(context.getDelegate());
  }

  /**
   * Create a handler.
   *
   * @param httpProxy the HTTP proxy to process the proxy requests
   * @return the new handler, or {@code null} if none was created
   */
  public static ProxyHandler create(HttpProxy httpProxy) { 
    return newInstance(io.vertx.ext.web.proxy.handler.ProxyHandler.create(httpProxy.getDelegate()));
  }

  /**
   * Create a handler that proxies to the given backend origin server.
   *
   * @param httpProxy the HTTP proxy to process the proxy requests
   * @param port the backend origin server port
   * @param host the backend origin server host
   * @return the new handler, or {@code null} if none was created
   */
  public static ProxyHandler create(HttpProxy httpProxy, int port, String host) { 
    return newInstance(io.vertx.ext.web.proxy.handler.ProxyHandler.create(httpProxy.getDelegate(), port, host));
  }

  /**
   * Lets the handler be used wherever a Consumer is expected, with the same effect as handle.
   */
  public void accept(RoutingContext item) {
    handle(item);
  }

  public static ProxyHandler newInstance(io.vertx.ext.web.proxy.handler.ProxyHandler arg) {
    // Returns null for a null argument instead of wrapping it, so the wrapper never holds a null
    // delegate through this path.
    return arg != null ? new ProxyHandler(arg) : null;
  }
}

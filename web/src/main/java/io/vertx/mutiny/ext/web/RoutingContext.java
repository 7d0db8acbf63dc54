/*
 * Holds a core routing context and defers hashCode, equals and toString to it; it offers no
 * request handling of its own, only access through getDelegate.
 */
package io.vertx.mutiny.ext.web;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.ext.web.RoutingContext}, the context of a request routed by a web Router.
 */
@MutinyGen(io.vertx.ext.web.RoutingContext.class)
public class RoutingContext implements MutinyDelegate {

  public static final TypeArg<RoutingContext> __TYPE_ARG = new TypeArg<>(
    obj -> new RoutingContext((io.vertx.ext.web.RoutingContext) obj),
    RoutingContext::getDelegate
  );

  private final io.vertx.ext.web.RoutingContext delegate;

  public RoutingContext(io.vertx.ext.web.RoutingContext delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.ext.web.RoutingContext getDelegate() {
    return delegate;
  }

  /**
   * Returns null for a null delegate, so callers never get a wrapper whose other methods throw
   * NullPointerException.
   */
  public static RoutingContext newInstance(io.vertx.ext.web.RoutingContext delegate) {
    return delegate != null ? new RoutingContext(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the same runtime class on both sides before comparing delegates, so a subclass and
    // this class never compare equal.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((RoutingContext) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

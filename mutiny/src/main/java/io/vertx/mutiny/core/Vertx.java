/*
 * Wraps a core Vert.x instance and delegates hashing, equality and toString to it, so wrappers
 * built over the same instance compare equal.
 */
package io.vertx.mutiny.core;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.core.Vertx}, the entry point the other wrappers' factories take.
 */
@MutinyGen(io.vertx.core.Vertx.class)
public class Vertx implements MutinyDelegate {

  /**
   * Lets generic wrappers convert raw Vert.x instances to this wrapper and back.
   */
  public static final TypeArg<Vertx> __TYPE_ARG = new TypeArg<>(
    obj -> new Vertx((io.vertx.core.Vertx) obj),
    Vertx::getDelegate
  );

  private final io.vertx.core.Vertx delegate;

  public Vertx(io.vertx.core.Vertx delegate) {
    this.delegate = delegate;
  }

  public Vertx(Object delegate) {
    // The untyped constructor casts, so anything other than a core Vert.x instance throws
    // ClassCastException here.
    this.delegate = (io.vertx.core.Vertx) delegate;
  }

  @Override
  public io.vertx.core.Vertx getDelegate() {
    return delegate;
  }

  public static Vertx newInstance(io.vertx.core.Vertx delegate) {
    // Null maps to null, so an absent instance stays absent.
    return delegate != null ? new Vertx(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((Vertx) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

/*
 * Wraps a Vert.x pipe and carries the type converter for its items, so code that receives the pipe
 * can move items between the raw and wrapped forms.
 */
package io.vertx.mutiny.core.streams;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.core.streams.Pipe}, the pipe from a read stream to a write stream.
 */
@MutinyGen(io.vertx.core.streams.Pipe.class)
public class Pipe<T> implements MutinyDelegate {

  /**
   * The item type is unknown here, so TypeArg.unknown() is used and items pass through
   * unconverted.
   */
  public static final TypeArg<Pipe> __TYPE_ARG = new TypeArg<>(
    obj -> new Pipe((io.vertx.core.streams.Pipe) obj, TypeArg.unknown()),
    Pipe::getDelegate
  );

  private final io.vertx.core.streams.Pipe<T> delegate;
  /**
   * Kept so the pipe's items can be wrapped and unwrapped; Pipe itself never reads it.
   */
  public final TypeArg<T> __typeArg_0;

  public Pipe(io.vertx.core.streams.Pipe<T> delegate, TypeArg<T> typeArg_0) {
    this.delegate = delegate;
    this.__typeArg_0 = typeArg_0;
  }

  @Override
  public io.vertx.core.streams.Pipe<T> getDelegate() {
    return delegate;
  }

  public static <T> Pipe<T> newInstance(io.vertx.core.streams.Pipe<T> delegate, TypeArg<T> typeArg_0) {
    // A null pipe gives null, so callers must check the result.
    return delegate != null ? new Pipe<>(delegate, typeArg_0) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((Pipe<?>) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

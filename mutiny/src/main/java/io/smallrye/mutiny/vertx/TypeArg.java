/*
 * Holds a wrap and unwrap function pair for one wrapper type, mapping null to null both ways; the
 * shared identity instance serves type parameters that have no wrapper.
 */
package io.smallrye.mutiny.vertx;

import java.util.function.Function;

/**
 * Turns a Vert.x value into its Mutiny wrapper and back, for the type parameters of generic wrappers.
 *
 * @param <T> the wrapper type
 */
public class TypeArg<T> {

  private static final TypeArg<Object> UNKNOWN = new TypeArg<>(Function.identity(), Function.identity());

  public final Function<Object, T> wrap;
  public final Function<T, Object> unwrap;

  public TypeArg(Function<Object, T> wrap, Function<T, Object> unwrap) {
    this.wrap = wrap;
    this.unwrap = unwrap;
  }

  /**
   * @return the type argument that passes values through unchanged
   */
  @SuppressWarnings("unchecked")
  public static <U> TypeArg<U> unknown() {
    // One identity instance is cast to any type, which holds because identity functions never
    // inspect their argument.
    return (TypeArg<U>) UNKNOWN;
  }

  /**
   * @return the wrapper of {@code value}, or null for null
   */
  public T wrap(Object value) {
    return value != null ? wrap.apply(value) : null;
  }

  /**
   * @return the Vert.x value behind {@code value}, or null for null
   */
  public Object unwrap(T value) {
    return value != null ? unwrap.apply(value) : null;
  }
}

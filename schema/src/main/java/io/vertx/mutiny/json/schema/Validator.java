/*
 * Carries one core validator and adds no validation of its own, so callers validate through
 * getDelegate, while equality, hashing and text all come from the wrapped validator.
 */
package io.vertx.mutiny.json.schema;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.json.schema.Validator}, which validates JSON values against a schema.
 */
@MutinyGen(io.vertx.json.schema.Validator.class)
public class Validator implements MutinyDelegate {

  /**
   * The cast in the wrapping lambda lets null through and gives a wrapper around null, whereas
   * newInstance maps null to null.
   */
  public static final TypeArg<Validator> __TYPE_ARG = new TypeArg<>(
    obj -> new Validator((io.vertx.json.schema.Validator) obj),
    Validator::getDelegate
  );

  private final io.vertx.json.schema.Validator delegate;

  public Validator(io.vertx.json.schema.Validator delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.json.schema.Validator getDelegate() {
    return delegate;
  }

  public static Validator newInstance(io.vertx.json.schema.Validator delegate) {
    return delegate != null ? new Validator(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((Validator) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

/*
 * Wraps one core format validator and forwards hashCode, equals and toString to it, so wrappers
 * compare by the object they hold rather than by identity.
 */
package io.vertx.mutiny.json.schema;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.json.schema.JsonFormatValidator}, which checks the "format" keyword of a schema.
 */
@MutinyGen(io.vertx.json.schema.JsonFormatValidator.class)
public class JsonFormatValidator implements MutinyDelegate {

  /**
   * Converts both ways between this wrapper and the core type: the lambda casts and wraps, and
   * getDelegate unwraps; an object that is not a format validator fails the cast.
   */
  public static final TypeArg<JsonFormatValidator> __TYPE_ARG = new TypeArg<>(
    obj -> new JsonFormatValidator((io.vertx.json.schema.JsonFormatValidator) obj),
    JsonFormatValidator::getDelegate
  );

  private final io.vertx.json.schema.JsonFormatValidator delegate;

  public JsonFormatValidator(io.vertx.json.schema.JsonFormatValidator delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.json.schema.JsonFormatValidator getDelegate() {
    return delegate;
  }

  public static JsonFormatValidator newInstance(io.vertx.json.schema.JsonFormatValidator delegate) {
    // A null delegate yields null instead of a wrapper whose hashCode and toString would throw
    // NullPointerException.
    return delegate != null ? new JsonFormatValidator(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((JsonFormatValidator) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

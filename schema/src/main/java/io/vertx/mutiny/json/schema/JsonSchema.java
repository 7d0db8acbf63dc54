/*
 * Holds a core JSON schema and exposes it through getDelegate; the identity methods all defer to
 * that schema, so two wrappers around equal schemas are equal and hash alike.
 */
package io.vertx.mutiny.json.schema;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.json.schema.JsonSchema}, a JSON schema.
 */
@MutinyGen(io.vertx.json.schema.JsonSchema.class)
public class JsonSchema implements MutinyDelegate {

  public static final TypeArg<JsonSchema> __TYPE_ARG = new TypeArg<>(
    obj -> new JsonSchema((io.vertx.json.schema.JsonSchema) obj),
    JsonSchema::getDelegate
  );

  private final io.vertx.json.schema.JsonSchema delegate;

  public JsonSchema(io.vertx.json.schema.JsonSchema delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.json.schema.JsonSchema getDelegate() {
    return delegate;
  }

  public static JsonSchema newInstance(io.vertx.json.schema.JsonSchema delegate) {
    // Unlike the constructor, which stores any value, this returns null for a null delegate.
    return delegate != null ? new JsonSchema(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact-class check means a subclass wrapper never equals this one.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((JsonSchema) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

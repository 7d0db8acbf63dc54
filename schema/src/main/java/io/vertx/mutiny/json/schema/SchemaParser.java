/*
 * Mutiny-facing wrapper around a core JSON schema parser: each call unwraps Mutiny arguments with
 * getDelegate, forwards to the one wrapped delegate, and wraps any returned core Schema,
 * SchemaRouter or parser back into its Mutiny type. The static factories build a core parser bound
 * to a given router. The with... methods change the shared delegate's configuration in place, so
 * they should run before the parsing that relies on them.
 */
package io.vertx.mutiny.json.schema;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.codegen.annotations.Fluent;
import io.vertx.core.json.JsonObject;
import io.vertx.json.schema.common.ValidatorFactory;
import io.vertx.mutiny.core.json.pointer.JsonPointer;

import java.util.function.Predicate;

@MutinyGen(io.vertx.json.schema.SchemaParser.class)
@Deprecated
public class SchemaParser implements MutinyDelegate {

  /**
   * Converter pair used by generated code to turn a raw core object into this wrapper, and a
   * wrapper back into its core parser.
   */
  public static final TypeArg<SchemaParser> __TYPE_ARG = new TypeArg<>(obj -> new SchemaParser((io.vertx.json.schema.SchemaParser) obj), SchemaParser::getDelegate);

  /**
   * Every method reads this one core parser, so wrappers built around the same delegate share its
   * configuration and compare equal.
   */
  private final io.vertx.json.schema.SchemaParser delegate;

public SchemaParser(io.vertx.json.schema.SchemaParser delegate) {
    this.delegate = delegate;
  }
public SchemaParser(Object delegate) {
    this.delegate = (io.vertx.json.schema.SchemaParser)delegate;
  }

  SchemaParser() {
    this.delegate = null;
  }

  @Override
  public io.vertx.json.schema.SchemaParser getDelegate() {
    return delegate;
  }

    @Override
  public String toString() {
    return delegate.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null || getClass() != o.getClass()) {
      return false;
    } else {
      SchemaParser that = (SchemaParser) o;
      // Equality goes by the wrapped delegate, so two distinct wrappers around one core parser are
      // equal and, through hashCode, hash alike.
      return delegate.equals(that.delegate);
    }
  }

  @Override
  public int hashCode() {
        return delegate.hashCode();
  }

  @Deprecated
  public Schema parse(JsonObject jsonSchema) { 
    
    Schema ret = Schema.newInstance(delegate.parse(jsonSchema));
    
    
    return ret;
  }

  @Deprecated
  public Schema parse(JsonObject jsonSchema, JsonPointer schemaPointer) { 
    
    // The pointer is unwrapped to its core form before the call, so it must not be null here.
    Schema ret = Schema.newInstance(delegate.parse(jsonSchema, schemaPointer.getDelegate()));
    
    
    return ret;
  }

  @Deprecated
  public Schema parse(Boolean jsonSchema) { 
    
    Schema ret = Schema.newInstance(delegate.parse(jsonSchema));
    
    
    return ret;
  }

  @Deprecated
  public Schema parse(Boolean jsonSchema, JsonPointer schemaPointer) { 
    
    Schema ret = Schema.newInstance(delegate.parse(jsonSchema, schemaPointer.getDelegate()));
    
    
    return ret;
  }

  @Deprecated
  public Schema parseFromString(String unparsedJson) { 
    
    Schema ret = Schema.newInstance(delegate.parseFromString(unparsedJson));
    
    
    return ret;
  }

  @Deprecated
  public Schema parseFromString(String unparsedJson, JsonPointer schemaPointer) { 
    
    Schema ret = Schema.newInstance(delegate.parseFromString(unparsedJson, schemaPointer.getDelegate()));
    
    
    return ret;
  }

  @Deprecated
  public SchemaRouter getSchemaRouter() { 
    
    SchemaRouter ret = SchemaRouter.newInstance(delegate.getSchemaRouter());
    
    
    return ret;
  }

  @Deprecated
  public static SchemaParser createOpenAPI3SchemaParser(SchemaRouter router) { 
    
    // The router must be non-null because its delegate is read; the new core parser is then
    // wrapped through newInstance.
    SchemaParser ret = newInstance(io.vertx.json.schema.SchemaParser.createOpenAPI3SchemaParser(router.getDelegate()));
    
    
    return ret;
  }

  @Deprecated
  public static SchemaParser createDraft7SchemaParser(SchemaRouter router) { 
    
    SchemaParser ret = newInstance(io.vertx.json.schema.SchemaParser.createDraft7SchemaParser(router.getDelegate()));
    
    
    return ret;
  }

  @Deprecated
  public static SchemaParser createDraft201909SchemaParser(SchemaRouter router) { 
    
    SchemaParser ret = newInstance(io.vertx.json.schema.SchemaParser.createDraft201909SchemaParser(router.getDelegate()));
    
    
    return ret;
  }

  @Fluent
  @Deprecated
  public SchemaParser withValidatorFactory(ValidatorFactory factory) { 
    
    // The core call's return value is discarded and this wrapper is returned instead, so chained
    // calls keep acting on the same delegate.
    delegate.withValidatorFactory(factory);
    
    return this;
  }

  /**
   * Add a format validator predicate.
   * 
   * @param formatName the format name
   * @param predicate the predicate
   * @return the current {@link SchemaParser} object for fluency
   */
  @Fluent
  @Deprecated
  public SchemaParser withStringFormatValidator(String formatName, Predicate<String> predicate) { 
    
    // The predicate is passed through unchanged and registered on the shared delegate under
    // formatName.
    delegate.withStringFormatValidator(formatName, predicate);
    
    return this;
  }


  /**
   * Maps a null core parser to null rather than to a wrapper around null.
   */
  public static  SchemaParser newInstance(io.vertx.json.schema.SchemaParser arg) {
    return arg != null ? new SchemaParser(arg) : null;
  }

}

/*
 * Mutiny-facing wrapper around a core schema router, which registers schemas and JSON documents
 * and resolves references against them. Registration methods forward to the single wrapped
 * delegate and return this wrapper for chaining. Lookups wrap core Schema results into Mutiny
 * Schema objects. Reference resolution comes in three shapes: resolveRef returns a Uni, and the
 * blocking and fire-and-forget variants are both built on it.
 */
package io.vertx.mutiny.json.schema;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.MutinyHelper;
import io.smallrye.mutiny.vertx.TypeArg;
import io.smallrye.mutiny.vertx.UniHelper;
import io.vertx.codegen.annotations.Fluent;
import io.vertx.core.json.JsonObject;
import io.vertx.json.schema.SchemaRouterOptions;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.core.file.FileSystem;
import io.vertx.mutiny.core.http.HttpClient;
import io.vertx.mutiny.core.json.pointer.JsonPointer;

import java.net.URI;
import java.util.List;

@MutinyGen(io.vertx.json.schema.SchemaRouter.class)
@Deprecated
public class SchemaRouter implements MutinyDelegate {

  /**
   * Converter pair used by generated code to move between a raw core router and this wrapper.
   */
  public static final TypeArg<SchemaRouter> __TYPE_ARG = new TypeArg<>(obj -> new SchemaRouter((io.vertx.json.schema.SchemaRouter) obj), SchemaRouter::getDelegate);

  private final io.vertx.json.schema.SchemaRouter delegate;

public SchemaRouter(io.vertx.json.schema.SchemaRouter delegate) {
    this.delegate = delegate;
  }
public SchemaRouter(Object delegate) {
    this.delegate = (io.vertx.json.schema.SchemaRouter)delegate;
  }

  SchemaRouter() {
    this.delegate = null;
  }

  @Override
  public io.vertx.json.schema.SchemaRouter getDelegate() {
    return delegate;
  }

  /**
   * Converts between core and Mutiny Schema in both directions, wrapping on the way in and reading
   * the delegate on the way out.
   */
  static final TypeArg<io.vertx.mutiny.json.schema.Schema> TYPE_ARG_0 = new TypeArg<>(value -> Schema.newInstance((io.vertx.json.schema.Schema)value), value -> (io.vertx.json.schema.Schema)value.getDelegate());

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
      SchemaRouter that = (SchemaRouter) o;
      return delegate.equals(that.delegate);
    }
  }

  @Override
  public int hashCode() {
        return delegate.hashCode();
  }

  @Deprecated
  public Schema resolveCachedSchema(JsonPointer refPointer, JsonPointer schemaScope, SchemaParser parser) { 
    
    // All three arguments are unwrapped to their core forms, so none may be null; the lookup
    // result comes back synchronously.
    Schema ret = Schema.newInstance(delegate.resolveCachedSchema(refPointer.getDelegate(), schemaScope.getDelegate(), parser.getDelegate()));
    
    
    return ret;
  }

  @CheckReturnValue
  @Deprecated
  public Uni<Schema> resolveRef(JsonPointer pointer, JsonPointer scope, SchemaParser schemaParser) { 
    // The core call runs once the Uni is subscribed. convertHandler maps a successful core Schema
    // to a Mutiny Schema, while a failed result keeps its cause and surfaces as a Uni failure.
    return AsyncResultUni.toUni(handler -> delegate.resolveRef(pointer.getDelegate(), scope.getDelegate(), schemaParser.getDelegate(), MutinyHelper.convertHandler(handler, ar -> ar.map(event -> (io.vertx.mutiny.json.schema.Schema) Schema.newInstance(event)))));
  }

  @Deprecated
  public Schema resolveRefAndAwait(JsonPointer pointer, JsonPointer scope, SchemaParser schemaParser) { 
    // Blocks the calling thread with no timeout until resolution finishes, then returns the schema
    // or throws the failure.
    return resolveRef(pointer, scope, schemaParser).await().indefinitely();
  }

  @Deprecated
  public void resolveRefAndForget(JsonPointer pointer, JsonPointer scope, SchemaParser schemaParser) { 
    // Subscribing is what starts the resolution; the outcome is handed to UniHelper.NOOP.
    resolveRef(pointer, scope, schemaParser).subscribe().with(UniHelper.NOOP);
  }

  @Fluent
  @Deprecated
  public SchemaRouter addSchemaWithScope(Schema schema, JsonPointer scope) { 
    
    // The schema is cast to its core type through getDelegate before it is registered under the
    // unwrapped scope.
    delegate.addSchemaWithScope((io.vertx.json.schema.Schema)schema.getDelegate(), scope.getDelegate());
    
    return this;
  }

  @Fluent
  @Deprecated
  public SchemaRouter addSchemaAlias(Schema schema, String alias) { 
    
    delegate.addSchemaAlias((io.vertx.json.schema.Schema)schema.getDelegate(), alias);
    
    return this;
  }

  @Fluent
  @Deprecated
  public SchemaRouter addJson(String uri, JsonObject object) { 
    
    delegate.addJson(uri, object);
    
    return this;
  }

  @Deprecated
  public List<Schema> registeredSchemas() { 
    
    // Builds a separate list on each call by wrapping every core schema the delegate reports.
    List<Schema> ret = delegate.registeredSchemas().stream().map(elt -> Schema.newInstance(elt)).collect(java.util.stream.Collectors.toList());
    
    
    return ret;
  }

  @Deprecated
  public static SchemaRouter create(Vertx vertx, SchemaRouterOptions schemaRouterOptions) { 
    
    SchemaRouter ret = newInstance(io.vertx.json.schema.SchemaRouter.create((io.vertx.core.Vertx)vertx.getDelegate(), schemaRouterOptions));
    
    
    return ret;
  }

  @Deprecated
  public static SchemaRouter create(Vertx vertx, HttpClient client, FileSystem fs, SchemaRouterOptions schemaRouterOptions) { 
    
    // Each Mutiny argument is unwrapped to its core counterpart; this overload passes a
    // caller-supplied HTTP client and file system to the core factory.
    SchemaRouter ret = newInstance(io.vertx.json.schema.SchemaRouter.create((io.vertx.core.Vertx)vertx.getDelegate(), (io.vertx.core.http.HttpClient)client.getDelegate(), (io.vertx.core.file.FileSystem)fs.getDelegate(), schemaRouterOptions));
    
    
    return ret;
  }

  @Fluent
  @Deprecated
  public SchemaRouter addSchema(Schema schema, io.vertx.core.json.pointer.JsonPointer[] aliasScopes) { 
    
    // Unlike the other arguments, aliasScopes is already of the core JsonPointer type and is
    // passed through as is.
    delegate.addSchema((io.vertx.json.schema.Schema)schema.getDelegate(), aliasScopes);
    
    return this;
  }

  @Fluent
  @Deprecated
  public SchemaRouter addJson(URI uri, JsonObject object) { 
    
    delegate.addJson(uri, object);
    
    return this;
  }


  /**
   * Returns null for a null core router instead of wrapping it.
   */
  public static  SchemaRouter newInstance(io.vertx.json.schema.SchemaRouter arg) {
    return arg != null ? new SchemaRouter(arg) : null;
  }

}

/*
 * Wraps a Vert.x SchemaRepository so JSON schema handling can be used with Mutiny types. Each
 * instance method unwraps its Mutiny arguments (JsonSchema, FileSystem) through getDelegate and
 * calls the matching Vert.x method. It then wraps any Vert.x result in a new Mutiny JsonSchema or
 * Validator. JsonObject, JsonSchemaOptions, Draft and String arguments pass through unchanged. The
 * dereference and preloadMetaSchema methods return this, so calls can be chained, as in
 * repo.preloadMetaSchema(fs).dereference(schema).validator(schema).
 */
package io.vertx.mutiny.json.schema;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.json.JsonObject;
import io.vertx.json.schema.Draft;
import io.vertx.json.schema.JsonSchemaOptions;
import io.vertx.json.schema.SchemaException;
import io.vertx.mutiny.core.file.FileSystem;

@MutinyGen(io.vertx.json.schema.SchemaRepository.class)
public class SchemaRepository implements MutinyDelegate 
{

    /**
	 * Helper to create a Mutiny instance of the {@link SchemaRepository} originally from Vertx
	 */
    public static final TypeArg<SchemaRepository> __TYPE_ARG = new TypeArg<>(obj->new SchemaRepository((io.vertx.json.schema.SchemaRepository)obj), SchemaRepository::getDelegate);

    private final io.vertx.json.schema.SchemaRepository delegate;

    public SchemaRepository(io.vertx.json.schema.SchemaRepository delegate) {
        this.delegate = delegate;
    }

    SchemaRepository() {
        delegate = null;
    }

    public SchemaRepository(Object delegate) 
    {
        this.delegate = (io.vertx.json.schema.SchemaRepository)delegate;
    }

    @Override
    public io.vertx.json.schema.SchemaRepository getDelegate() 
    {
        return delegate;
    }

    public static SchemaRepository create(JsonSchemaOptions options) 
	{
		io.vertx.json.schema.SchemaRepository _res = io.vertx.json.schema.SchemaRepository.create(options);
        return new SchemaRepository(_res);
  	}

    public static SchemaRepository create(JsonSchemaOptions options, JsonFormatValidator jsonFormatValidator) 
	{
		// getDelegate is called on the argument first, so a null jsonFormatValidator throws
		// NullPointerException before the Vert.x create runs.
		io.vertx.json.schema.JsonFormatValidator _jsonFormatValidator = jsonFormatValidator.getDelegate();
		io.vertx.json.schema.SchemaRepository _res = io.vertx.json.schema.SchemaRepository.create(options, _jsonFormatValidator);
        return new SchemaRepository(_res);
  	}

    public SchemaRepository dereference(JsonSchema schema) throws SchemaException 
	{
 		io.vertx.json.schema.JsonSchema _schema = schema.getDelegate();
		// Any SchemaException thrown by the Vert.x dereference propagates unchanged, and this is
		// returned only when it succeeds.
		getDelegate().dereference(_schema);
        return this;
  	}

    public SchemaRepository dereference(java.lang.String uri, JsonSchema schema) throws SchemaException 
	{
		io.vertx.json.schema.JsonSchema _schema = schema.getDelegate();
		// Same as the one-argument form, except the caller's URI is passed along with the
		// unwrapped schema.
		getDelegate().dereference(uri, _schema);
        return this;
  	}

    public SchemaRepository preloadMetaSchema(FileSystem fs) 
	{
 		io.vertx.core.file.FileSystem _fs = fs.getDelegate();
		// The Vert.x FileSystem behind the Mutiny one does the loading, and the wrapper returns
		// itself for chaining.
		getDelegate().preloadMetaSchema(_fs);
        return this;
  	}

    public SchemaRepository preloadMetaSchema(FileSystem fs, Draft draft) 
	{
 		io.vertx.core.file.FileSystem _fs = fs.getDelegate();
		getDelegate().preloadMetaSchema(_fs, draft);
        return this;
  	}

    public Validator validator(JsonSchema schema) 
	{
 		io.vertx.json.schema.JsonSchema _schema = schema.getDelegate();
		// Each call builds a fresh Validator wrapper, so two calls with the same schema give two
		// distinct wrapper objects.
		io.vertx.json.schema.Validator _res = getDelegate().validator(_schema);
        return new Validator(_res);
  	}

    public Validator validator(java.lang.String ref) 
	{
		// The reference string is handed over as is, and no unwrapping is needed.
		io.vertx.json.schema.Validator _res = getDelegate().validator(ref);
        return new Validator(_res);
  	}

    public Validator validator(java.lang.String ref, JsonSchemaOptions options) 
	{
		io.vertx.json.schema.Validator _res = getDelegate().validator(ref, options);
        return new Validator(_res);
  	}

    public Validator validator(JsonSchema schema, JsonSchemaOptions options) 
	{
 		io.vertx.json.schema.JsonSchema _schema = schema.getDelegate();
		io.vertx.json.schema.Validator _res = getDelegate().validator(_schema, options);
        return new Validator(_res);
  	}

    public Validator validator(JsonSchema schema, JsonSchemaOptions options, boolean dereference) 
	{
 		io.vertx.json.schema.JsonSchema _schema = schema.getDelegate();
		// The dereference flag is forwarded unchanged together with the options.
		io.vertx.json.schema.Validator _res = getDelegate().validator(_schema, options, dereference);
        return new Validator(_res);
  	}

    public JsonObject resolve(JsonObject schema) 
	{
		// The Vert.x result is returned directly with no wrapper, because JsonObject is the same
		// type in both APIs.
		return getDelegate().resolve(schema);
  	}

    public JsonSchema find(java.lang.String pointer) 
	{
		io.vertx.json.schema.JsonSchema _res = getDelegate().find(pointer);
        return new JsonSchema(_res);
  	}

    public static SchemaRepository newInstance(io.vertx.json.schema.SchemaRepository delegate)
    {
        // A null delegate yields null, unlike create, which always wraps the result with new.
        return delegate != null ? new SchemaRepository(delegate): null;
    }

    @Override
    public int hashCode() {
        // hashCode and equals both defer to the delegate, so two wrappers around the same Vert.x
        // repository are equal and hash alike.
        return delegate.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;
        
		SchemaRepository that = (SchemaRepository) o;
        return delegate.equals(that.getDelegate());
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

}

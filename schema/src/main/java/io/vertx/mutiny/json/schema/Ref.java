/*
 * Wraps a Vert.x JSON schema Ref so it can be used with Mutiny-based APIs. Equality, hashing and
 * text are all forwarded to the wrapped object. The static resolve hands the JSON object straight
 * to the Vert.x resolve and returns its result unchanged.
 */
package io.vertx.mutiny.json.schema;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.json.JsonObject;

@MutinyGen(io.vertx.json.schema.Ref.class)
public class Ref implements MutinyDelegate 
{

    /**
	 * Helper to create a Mutiny instance of the {@link Ref} originally from Vertx
	 */
    public static final TypeArg<Ref> __TYPE_ARG = new TypeArg<>(obj->new Ref((io.vertx.json.schema.Ref)obj), Ref::getDelegate);

    private final io.vertx.json.schema.Ref delegate;

    public Ref(io.vertx.json.schema.Ref delegate) {
        this.delegate = delegate;
    }

    /**
     * Leaves delegate null, so hashCode, equals and toString on such an instance throw
     * NullPointerException.
     */
    Ref() {
        delegate = null;
    }

    public Ref(Object delegate) 
    {
        // Throws ClassCastException if the object is not a Vert.x Ref.
        this.delegate = (io.vertx.json.schema.Ref)delegate;
    }

    @Override
    public io.vertx.json.schema.Ref getDelegate() 
    {
        return delegate;
    }

    public static JsonObject resolve(JsonObject json) 
	{ 
		return io.vertx.json.schema.Ref.resolve(json); 
  	}

    public static Ref newInstance(io.vertx.json.schema.Ref delegate)
    {
        // A null delegate yields null rather than a wrapper around null.
        return delegate != null ? new Ref(delegate): null;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Comparing getClass means an instance of a subclass is never equal to a plain Ref, even
        // with the same delegate.
        if (o == null || getClass() != o.getClass())
            return false;
        
		Ref that = (Ref) o;
        return delegate.equals(that.getDelegate());
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

}

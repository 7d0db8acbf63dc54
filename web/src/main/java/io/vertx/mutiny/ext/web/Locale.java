/*
 * Wraps a web-layer locale and forwards each call to it. The static create overloads build a
 * locale from language, country and variant and wrap it, and the accessors read those parts back.
 * Equality, hashing and text form follow the wrapped locale.
 */
package io.vertx.mutiny.ext.web;

import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * A representation of a locale. Instances are immutable.
 *
 * <p/>
 * NOTE: This class has been automatically generated from the {@link io.vertx.ext.web.Locale original} non RX-ified interface using Vert.x codegen.
 */

@MutinyGen(io.vertx.ext.web.Locale.class)
public class Locale  {


  /**
   * Casts a raw object to the web locale type and wraps it, or unwraps it through getDelegate; any
   * other type fails with ClassCastException.
   */
  public static final TypeArg<Locale> __TYPE_ARG = new TypeArg<>(    obj -> new Locale((io.vertx.ext.web.Locale)obj),
    Locale::getDelegate
  );

  private final io.vertx.ext.web.Locale delegate;
  
  public Locale(io.vertx.ext.web.Locale delegate) {
    this.delegate = delegate;
  }

  Locale() {
    delegate = null;
  }

  public io.vertx.ext.web.Locale getDelegate() {
    return delegate;
  }

  public String toString() {
    return delegate.toString();
  }

  public boolean equals(Object o) {
    if (this == o) { return true;}
    // Only an instance of exactly this class can match; the result then rests on the wrapped
    // locales' equals.
    if (o == null || getClass() != o.getClass()) {return false;}
    Locale that = (Locale) o;
    return delegate.equals(that.delegate);
  }

  public int hashCode() {
    return delegate.hashCode();
  }

  @Deprecated
  public static Locale create() { 
    // Each create overload passes the wrapped factory's result through newInstance, which returns
    // null for null and otherwise wraps it.
    Locale ret = Locale.newInstance(io.vertx.ext.web.Locale.create());
    return ret;
  }

  @Deprecated
  public static Locale create(String language) { 
    Locale ret = Locale.newInstance(io.vertx.ext.web.Locale.create(language));
    return ret;
  }

  @Deprecated
  public static Locale create(String language, String country) { 
    Locale ret = Locale.newInstance(io.vertx.ext.web.Locale.create(language, country));
    return ret;
  }

  @Deprecated
  public static Locale create(String language, String country, String variant) { 
    Locale ret = Locale.newInstance(io.vertx.ext.web.Locale.create(language, country, variant));
    return ret;
  }

  @Deprecated
  public String language() { 
    // Read straight from the wrapped locale on each call; the wrapper caches nothing.
    String ret = delegate.language();
    return ret;
  }

  @Deprecated
  public String country() { 
    String ret = delegate.country();
    return ret;
  }

  @Deprecated
  public String variant() { 
    String ret = delegate.variant();
    return ret;
  }

  public static Locale newInstance(io.vertx.ext.web.Locale arg) {
    return arg != null ? new Locale(arg) : null;
  }
}

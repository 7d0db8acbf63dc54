/*
 * Wraps a core Vert.x Jade template engine in a Mutiny-style object that forwards toString, equals
 * and hashCode to the wrapped core instance. The static factories unwrap the Mutiny Vertx to its
 * core delegate, call the core factory, then wrap the result through newInstance. __TYPE_ARG lets
 * generic code convert between core and wrapper forms.
 */
package io.vertx.mutiny.ext.web.templ.jade;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.ext.web.common.template.TemplateEngine;

/**
 * A Jade template engine for Vert.x Web.
 */
@MutinyGen(io.vertx.ext.web.templ.jade.JadeTemplateEngine.class)
@Deprecated
public class JadeTemplateEngine extends TemplateEngine implements MutinyDelegate {

    /**
     * The first function wraps a raw core engine; getDelegate performs the reverse conversion.
     */
    public static final TypeArg<JadeTemplateEngine> __TYPE_ARG = new TypeArg<>(
      obj -> new JadeTemplateEngine((io.vertx.ext.web.templ.jade.JadeTemplateEngine) obj),
      JadeTemplateEngine::getDelegate
    );

  private final io.vertx.ext.web.templ.jade.JadeTemplateEngine delegate;
  
  public JadeTemplateEngine(io.vertx.ext.web.templ.jade.JadeTemplateEngine delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Casts the untyped argument, so anything other than a core Jade engine throws
   * ClassCastException here.
   */
  public JadeTemplateEngine(Object delegate) {
    super((io.vertx.ext.web.templ.jade.JadeTemplateEngine) delegate);
    this.delegate = (io.vertx.ext.web.templ.jade.JadeTemplateEngine) delegate;
  }

  /**
   * Package-private; leaves the delegate null.
   */
  JadeTemplateEngine() {
    super(null);
    delegate = null;
  }

  @Override
  public io.vertx.ext.web.templ.jade.JadeTemplateEngine getDelegate() {
    return delegate;
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class comparison means a subclass instance never equals this type.
    if (o == null || getClass() != o.getClass()) return false;

    JadeTemplateEngine that = (JadeTemplateEngine) o;
    // Two distinct wrappers are equal whenever their core engines are equal.
    return delegate.equals(that.delegate);
  }
  
  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

    public static final String DEFAULT_TEMPLATE_EXTENSION = "jade";

  /**
   * Create a Vert.x Jade engine
   *
   * @param vertx Vert.x instance
   * @return the engine
   */
  @Deprecated
  public static JadeTemplateEngine create(Vertx vertx) { 
    // The cast is needed because getDelegate on the Mutiny Vertx is not declared as the core type
    // here.
    JadeTemplateEngine ret = JadeTemplateEngine.newInstance(io.vertx.ext.web.templ.jade.JadeTemplateEngine.create((io.vertx.core.Vertx)vertx.getDelegate()));
    return ret;
  }

  /**
   * Create a Vert.x Jade engine
   *
   * @param vertx Vert.x instance
   * @param extension the extension for the engine
   * @return the engine
   */
  @Deprecated
  public static JadeTemplateEngine create(Vertx vertx, String extension) { 
    JadeTemplateEngine ret = JadeTemplateEngine.newInstance(io.vertx.ext.web.templ.jade.JadeTemplateEngine.create((io.vertx.core.Vertx)vertx.getDelegate(), extension));
    return ret;
  }


  public static JadeTemplateEngine newInstance(io.vertx.ext.web.templ.jade.JadeTemplateEngine arg) {
    // A null core engine yields null, never a wrapper around null.
    return arg != null ? new JadeTemplateEngine(arg) : null;
  }
}

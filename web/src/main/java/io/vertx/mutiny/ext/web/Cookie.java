/*
 * Wraps a web-layer cookie and forwards each call to it, so the wrapper keeps no cookie state of
 * its own. The same object is also handed to the core cookie superclass, so both layers' methods
 * act on one cookie. Setters return this wrapper for chaining, and equality, hashing and text form
 * follow the wrapped cookie.
 */
package io.vertx.mutiny.ext.web;

import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Represents a cookie.
 *
 * <p/>
 * NOTE: This class has been automatically generated from the {@link io.vertx.ext.web.Cookie original} non RX-ified interface using Vert.x codegen.
 */

@MutinyGen(io.vertx.ext.web.Cookie.class)
public class Cookie extends io.vertx.mutiny.core.http.Cookie  {


  /**
   * The lambda casts a raw object to the web cookie type and wraps it, failing with
   * ClassCastException for any other type, while getDelegate unwraps it.
   */
  public static final TypeArg<Cookie> __TYPE_ARG = new TypeArg<>(    obj -> new Cookie((io.vertx.ext.web.Cookie)obj),
    Cookie::getDelegate
  );

  private final io.vertx.ext.web.Cookie delegate;
  
  public Cookie(io.vertx.ext.web.Cookie delegate) {
    // Passing the delegate up as well keeps inherited methods working on the same cookie this
    // field refers to.
    super(delegate);
    this.delegate = delegate;
  }

  Cookie() {
    // The cast tells the compiler which superclass constructor receives the null argument.
    super((io.vertx.core.http.Cookie) null);
    delegate = null;
  }

  public io.vertx.ext.web.Cookie getDelegate() {
    return delegate;
  }

  public String toString() {
    return delegate.toString();
  }

  public boolean equals(Object o) {
    if (this == o) { return true;}
    // Only an instance of exactly this runtime class can match, and the wrapped cookies are then
    // compared, so two wrappers around equal cookies are equal.
    if (o == null || getClass() != o.getClass()) {return false;}
    Cookie that = (Cookie) o;
    return delegate.equals(that.delegate);
  }

  public int hashCode() {
    return delegate.hashCode();
  }

  @Deprecated
  public static Cookie cookie(String name, String value) { 
    Cookie ret = Cookie.newInstance(io.vertx.ext.web.Cookie.cookie(name, value));
    return ret;
  }

  @Deprecated
  public Cookie setValue(String value) { 
    delegate.setValue(value);
    return this;
  }

  @Deprecated
  public Cookie setDomain(String domain) { 
    delegate.setDomain(domain);
    return this;
  }

  @Deprecated
  public Cookie setPath(String path) { 
    delegate.setPath(path);
    return this;
  }

  @Deprecated
  public Cookie setMaxAge(long maxAge) { 
    delegate.setMaxAge(maxAge);
    return this;
  }

  @Deprecated
  public Cookie setSecure(boolean secure) { 
    delegate.setSecure(secure);
    return this;
  }

  @Deprecated
  public Cookie setHttpOnly(boolean httpOnly) { 
    delegate.setHttpOnly(httpOnly);
    return this;
  }

  @Deprecated
  public boolean isChanged() { 
    boolean ret = delegate.isChanged();
    return ret;
  }

  @Deprecated
  public void setChanged(boolean changed) { 
    delegate.setChanged(changed);
  }

  @Deprecated
  public boolean isFromUserAgent() { 
    boolean ret = delegate.isFromUserAgent();
    return ret;
  }

  public static Cookie newInstance(io.vertx.ext.web.Cookie arg) {
    // A null argument yields null instead of a wrapper around null.
    return arg != null ? new Cookie(arg) : null;
  }
}

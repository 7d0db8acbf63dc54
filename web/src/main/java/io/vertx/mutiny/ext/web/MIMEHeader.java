package io.vertx.mutiny.ext.web;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

import java.util.Map;

/**
 * Represents a Multi-Purpose Internet Mail Extensions (MIME) Header.
 */
@MutinyGen(io.vertx.ext.web.MIMEHeader.class)
public class MIMEHeader implements ParsedHeaderValue, MutinyDelegate {

  /**
   * Lets generic Mutiny code wrap a core MIMEHeader into this type and unwrap it again through
   * getDelegate.
   */
  public static final TypeArg<MIMEHeader> __TYPE_ARG = new TypeArg<>(
    obj -> new MIMEHeader((io.vertx.ext.web.MIMEHeader) obj),
    MIMEHeader::getDelegate
  );

  private final io.vertx.ext.web.MIMEHeader delegate;
  
  public MIMEHeader(io.vertx.ext.web.MIMEHeader delegate) {
    this.delegate = delegate;
  }

  /**
   * The delegate stays null, so every accessor, hashCode, equals and toString on such an instance
   * throws NullPointerException.
   */
  MIMEHeader() {
    this.delegate = null;
  }

  /**
   * The cast throws ClassCastException for any other type. A null argument gives a wrapper with a
   * null delegate.
   */
  public MIMEHeader(Object delegate) {
    this.delegate = (io.vertx.ext.web.MIMEHeader) delegate;
  }

  @Override
  public io.vertx.ext.web.MIMEHeader getDelegate() {
    return delegate;
  }

  /**
   * Get the top-level component of the MIME type. For example, with a MIME type of <code>text/html</code> the
   * <code>component</code> would be <code>text</code>.
   * @return the top-level component of the MIME type
   */
  public String component() {
    return getDelegate().component();
  }

  /**
   * Get the sub-component of the MIME type. For example, with a MIME type of <code>text/html</code> the
   * <code>subComponent</code> would be <code>html</code>.
   * @return the sub-component of the MIME type
   */
  public String subComponent() {
    return getDelegate().subComponent();
  }

  /**
   * Get the MIME type. For example, with a MIME type of <code>text/html; charset=UTF-8</code> the <code>value</code> would be <code>text/html</code>.
   * @return the MIME type
   */
  public String mediaType() {
    return getDelegate().mediaType();
  }

  /**
   * Get the MIME type with parameters. For example, with a MIME type of <code>text/html; charset=UTF-8; boundary=something</code> the
   * <code>value</code> would be <code>text/html; charset=UTF-8; boundary=something</code>.
   * @return the MIME type
   */
  public String mediaTypeWithParams() {
    return getDelegate().mediaTypeWithParams();
  }

  /**
   * The weight associated with the MIME type.
   * @return the weight associated with the MIME type
   */
  @Override
  public float weight() {
    return getDelegate().weight();
  }

  /**
   * Returns the parameters header values.
   * @return the parameters
   */
  @Override
  public Map<String, String> parameters() {
    return getDelegate().parameters();
  }

  /**
   * @return whether the MIME type is permitted
   */
  @Override
  public boolean isPermitted() {
    return getDelegate().isPermitted();
  }

  @Override
  public int weightedOrder() {
    return getDelegate().weightedOrder();
  }

  @Override
  public boolean isMatchedBy(ParsedHeaderValue parsedHeaderValue) {
    // The argument is unwrapped to its core value because the delegate compares core types. A null
    // argument throws NullPointerException here.
    io.vertx.ext.web.ParsedHeaderValue _parsedHeaderValue = parsedHeaderValue.getDelegate();
    return getDelegate().isMatchedBy(_parsedHeaderValue);
  }

  /**
   * Returns the header value without quality
   * @return the header value
   */
  @Override
  public String value() {
    return getDelegate().value();
  }

  /**
   * @return Returns the original header value including the parameters
   */
  @Override
  public String rawValue() {
    return getDelegate().rawValue();
  }

  @Override
  public String parameter(String key) {
    return getDelegate().parameter(key);
  }


  /**
   * Returns null for a null core header instead of wrapping null.
   */
  public static MIMEHeader newInstance(io.vertx.ext.web.MIMEHeader arg) {
    return arg != null ? new MIMEHeader(arg) : null;
  }

  public int hashCode() {
    return delegate.hashCode();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact same class, so subclass instances are never equal. Equality then rests
    // entirely on the two delegates.
    if (o == null || getClass() != o.getClass()) return false;

    MIMEHeader that = (MIMEHeader)o;
    return delegate.equals(that.getDelegate());
  }

  public String toString() {
    return delegate.toString();
  }
}

/*
 * Lets Mutiny code use a core Vert.x mail attachment by wrapping one and forwarding every getter
 * and setter to it. The wrapper keeps no state of its own, and its setters return the wrapper so
 * calls can be chained. The stream methods are the only ones that convert types. getStream wraps
 * the core stream in a Mutiny ReadStream. One setStream unwraps a Mutiny stream, and the other
 * adapts a Flow.Publisher into a core stream. Equality, hashing and toString all follow the
 * wrapped attachment.
 */
package io.vertx.mutiny.ext.mail;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.ReadStreamSubscriber;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.MultiMap;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonObject;
import io.vertx.mutiny.core.streams.ReadStream;

import java.util.concurrent.Flow;

/**
 * An attachment either from a datasource or a buffer to be sent in an email.
 */
@MutinyGen(io.vertx.ext.mail.MailAttachment.class)
public class MailAttachment implements MutinyDelegate {

  /**
   * All data lives here, so two wrappers built over the same core attachment see each other's
   * changes.
   */
  private final io.vertx.ext.mail.MailAttachment delegate;
  

  public MailAttachment(io.vertx.ext.mail.MailAttachment delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null, so any forwarding method called on such an instance throws
   * NullPointerException.
   */
  MailAttachment() {
    this.delegate = null;
  }

  /**
   * The cast throws ClassCastException for any non-null argument that is not a core
   * MailAttachment; a null argument passes through and yields a null delegate.
   */
  public MailAttachment(Object delegate) {
    this.delegate = (io.vertx.ext.mail.MailAttachment) delegate;
  }

  @Override
  public io.vertx.ext.mail.MailAttachment getDelegate() {
    return delegate;
  }
  /**
   * A pair of converters, one wrapping a raw core object and one unwrapping back to it, for
   * generic code that must move between the core and Mutiny types.
   */
  public static final TypeArg<MailAttachment> __TYPE_ARG = new TypeArg<>(    obj -> new MailAttachment((io.vertx.ext.mail.MailAttachment)obj),
    MailAttachment::getDelegate
  );

  public static MailAttachment create() { 
    io.vertx.ext.mail.MailAttachment _res = io.vertx.ext.mail.MailAttachment.create();
    return new MailAttachment(_res);
  }

  public static MailAttachment create(JsonObject json) { 
    io.vertx.ext.mail.MailAttachment _res = io.vertx.ext.mail.MailAttachment.create(json);
    return new MailAttachment(_res);
  }

  /**
   * other must be non-null because getDelegate is called on it; the copy is made by the core
   * create, and the result gets a new wrapper.
   */
  public static MailAttachment create(MailAttachment other) { 
    io.vertx.ext.mail.MailAttachment _other = other.getDelegate();
    io.vertx.ext.mail.MailAttachment _res = io.vertx.ext.mail.MailAttachment.create(_other);
    return new MailAttachment(_res);
  }

  public Buffer getData() { 
    return this.delegate.getData();
  }

  public MailAttachment setData(Buffer data) { 
    this.delegate.setData(data);
    return this;
  }

  /**
   * Each call builds a new Mutiny wrapper around the delegate's stream; the unknown TypeArg passes
   * the Buffer items through without converting them.
   */
  public ReadStream<Buffer> getStream() { 
    io.vertx.core.streams.ReadStream<io.vertx.core.buffer.Buffer> ret = this.delegate.getStream();
    return io.vertx.mutiny.core.streams.ReadStream.newInstance(ret, TypeArg.<Buffer>unknown());
  }

  public MailAttachment setStream(ReadStream<Buffer> stream) { 
    // A null stream throws NullPointerException here, before the delegate is touched.
    io.vertx.core.streams.ReadStream<Buffer> _stream = stream.getDelegate();
    this.delegate.setStream(_stream);
    return this;
  }

  public MailAttachment setStream(Flow.Publisher<Buffer> stream) { 
    // Adapts the publisher into a core ReadStream with an identity mapping, so the buffers are not
    // changed, and resumes it before storing it on the delegate.
    io.vertx.core.streams.ReadStream<Buffer> _stream = ReadStreamSubscriber.asReadStream(stream, x -> x).resume();
    this.delegate.setStream(_stream);
    return this;
  }

  public int getSize() { 
    return this.delegate.getSize();
  }

  public MailAttachment setSize(int size) { 
    this.delegate.setSize(size);
    return this;
  }

  public String getName() { 
    return this.delegate.getName();
  }

  public MailAttachment setName(String name) { 
    this.delegate.setName(name);
    return this;
  }

  public String getContentType() { 
    return this.delegate.getContentType();
  }

  public MailAttachment setContentType(String contentType) { 
    this.delegate.setContentType(contentType);
    return this;
  }

  public String getDisposition() { 
    return this.delegate.getDisposition();
  }

  public MailAttachment setDisposition(String disposition) { 
    this.delegate.setDisposition(disposition);
    return this;
  }

  public String getDescription() { 
    return this.delegate.getDescription();
  }

  public MailAttachment setDescription(String description) { 
    this.delegate.setDescription(description);
    return this;
  }

  public String getContentId() { 
    return this.delegate.getContentId();
  }

  public MailAttachment setContentId(String contentId) { 
    this.delegate.setContentId(contentId);
    return this;
  }

  public MailAttachment addHeader(String key, String value) { 
    this.delegate.addHeader(key, value);
    return this;
  }

  public MultiMap getHeaders() { 
    return this.delegate.getHeaders();
  }

  public MailAttachment setHeaders(MultiMap headers) { 
    this.delegate.setHeaders(headers);
    return this;
  }

  public JsonObject toJson() { 
    return this.delegate.toJson();
  }


  /**
   * Maps null to null instead of building a wrapper with a null delegate.
   */
  public static MailAttachment newInstance(io.vertx.ext.mail.MailAttachment arg) {
    return arg != null ? new MailAttachment(arg) : null;
  }

  /**
   * Hashing and equality both go through the delegate, so wrappers around equal core attachments
   * compare equal and land in the same hash bucket.
   */
  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The exact class check means a subclass instance never equals a plain wrapper, even when both
    // share a delegate.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MailAttachment that = (MailAttachment) obj;
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

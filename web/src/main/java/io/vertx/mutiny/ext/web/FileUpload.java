package io.vertx.mutiny.ext.web;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;

import java.util.function.Supplier;

/**
 * Represents a file upload from an HTML FORM.
 */
@MutinyGen(io.vertx.ext.web.FileUpload.class)
public class FileUpload implements MutinyDelegate {

  /**
   * Converts between this wrapper and the core upload, so generic Mutiny code can wrap and unwrap
   * values of this type.
   */
  public static final TypeArg<FileUpload> __TYPE_ARG = new TypeArg<>(
    obj -> new FileUpload((io.vertx.ext.web.FileUpload) obj),
    FileUpload::getDelegate
  );

  private final io.vertx.ext.web.FileUpload delegate;
  
  public FileUpload(io.vertx.ext.web.FileUpload delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null, so hashCode, equals, toString and every accessor on such an instance
   * throw NullPointerException.
   */
  FileUpload() {
    this.delegate = null;
  }

  /**
   * Throws ClassCastException unless the argument is a core FileUpload. A null argument gives a
   * wrapper around null.
   */
  public FileUpload(Object delegate) {
    this.delegate = (io.vertx.ext.web.FileUpload) delegate;
  }

  @Override
  public io.vertx.ext.web.FileUpload getDelegate() {
    return delegate;
  }

  @CheckReturnValue
  public Uni<Void> delete() {
    // The Supplier defers the delete until the Uni is subscribed, so calling delete() alone
    // removes nothing.
    Supplier<Future<Void>> _res = () -> getDelegate().delete();
    return AsyncResultUni.fromFuture(_res);
  }

  public void deleteAndAwait() {
    Uni<Void> _res = delete();
    // Blocks the calling thread with no timeout, and a failed delete is thrown from here.
    _res.await().indefinitely();
  }

  public FileUpload deleteAndForget() {
    // Only an item callback is given, so both the outcome and any failure are dropped.
    delete().subscribe().with(_res -> {});
    return this;
  }

  /**
   * Returns the name given to the file upload in the form.
   * @return the file upload name
   */
  public String name() {
    return getDelegate().name();
  }

  /**
   * Returns the name of the uploaded file once saved on disk.
   * @return uploaded filename
   */
  public String uploadedFileName() {
    return getDelegate().uploadedFileName();
  }

  /**
   * Returns the file name of the file upload as it is provided by the user agent.
   * @return the file name
   */
  public String fileName() {
    return getDelegate().fileName();
  }

  /**
   * Returns the size of the file that have been uploaded.
   * @return the size in bytes
   */
  public long size() {
    return getDelegate().size();
  }

  /**
   * Returns the content type of the file upload as it is provided by the user agent.
   * @return the content type
   */
  public String contentType() {
    return getDelegate().contentType();
  }

  /**
   * Returns the content transfer encoding of the file upload as it is provided by the user agent.
   * @return the content transfer encoding
   */
  public String contentTransferEncoding() {
    return getDelegate().contentTransferEncoding();
  }

  /**
   * Returns the charset of the file upload as it is provided by the user agent.
   * @return the charset
   */
  public String charSet() {
    return getDelegate().charSet();
  }

  /**
   * Cancels the current upload operation.
   * @return {@code true} when the file upload has been cancelled, {@code false} otherwise.
   */
  public boolean cancel() {
    return getDelegate().cancel();
  }


  /**
   * Unlike the constructors, this maps a null core upload to null rather than to a wrapper around
   * null.
   */
  public static FileUpload newInstance(io.vertx.ext.web.FileUpload arg) {
    return arg != null ? new FileUpload(arg) : null;
  }

  public int hashCode() {
    return delegate.hashCode();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FileUpload that = (FileUpload)o;
    return delegate.equals(that.getDelegate());
  }

  public String toString() {
    return delegate.toString();
  }
}

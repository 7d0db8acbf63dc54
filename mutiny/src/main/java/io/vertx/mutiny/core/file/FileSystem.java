/*
 * Holds a core Vert.x file system and delegates hashing, equality and toString to it, so two
 * wrappers over one file system are equal.
 */
package io.vertx.mutiny.core.file;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.core.file.FileSystem}, the file system of a Vert.x instance.
 */
@MutinyGen(io.vertx.core.file.FileSystem.class)
public class FileSystem implements MutinyDelegate {

  /**
   * Wrap and unwrap functions for generic wrappers; wrapping casts, so a value of another type
   * throws ClassCastException.
   */
  public static final TypeArg<FileSystem> __TYPE_ARG = new TypeArg<>(
    obj -> new FileSystem((io.vertx.core.file.FileSystem) obj),
    FileSystem::getDelegate
  );

  private final io.vertx.core.file.FileSystem delegate;

  public FileSystem(io.vertx.core.file.FileSystem delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.core.file.FileSystem getDelegate() {
    return delegate;
  }

  public static FileSystem newInstance(io.vertx.core.file.FileSystem delegate) {
    // Returns null for a null delegate instead of wrapping it.
    return delegate != null ? new FileSystem(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses getClass rather than instanceof, so a subclass instance never equals a plain
    // FileSystem, even with the same delegate.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((FileSystem) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

package io.smallrye.mutiny.vertx;

/**
 * Implemented by every Mutiny wrapper: gives the Vert.x object it forwards to.
 */
public interface MutinyDelegate {

  /**
   * @return the wrapped Vert.x object
   */
  Object getDelegate();
}

package io.smallrye.mutiny.vertx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Mutiny wrapper and names the Vert.x type it wraps.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MutinyGen {

  /**
   * @return the wrapped Vert.x type
   */
  Class<?> value();
}

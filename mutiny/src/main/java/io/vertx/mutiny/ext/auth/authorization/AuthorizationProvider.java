/*
 * Mutiny view of a Vert.x authorization provider: getId names it, and getAuthorizations loads a
 * user's authorizations into the given user, with a Uni that completes when that is done.
 */
package io.vertx.mutiny.ext.auth.authorization;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.vertx.mutiny.ext.auth.User;

/**
 * Mutiny wrapper around {@link io.vertx.ext.auth.authorization.AuthorizationProvider}, which loads a user's
 * authorizations.
 */
@MutinyGen(io.vertx.ext.auth.authorization.AuthorizationProvider.class)
public interface AuthorizationProvider extends MutinyDelegate {

  @Override
  io.vertx.ext.auth.authorization.AuthorizationProvider getDelegate();

  /**
   * @return the provider's id
   */
  String getId();

  /**
   * Adds the user's authorizations to the user.
   */
  @CheckReturnValue
  Uni<Void> getAuthorizations(User user);
}

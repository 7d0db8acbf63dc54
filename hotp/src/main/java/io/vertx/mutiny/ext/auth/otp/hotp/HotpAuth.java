package io.vertx.mutiny.ext.auth.otp.hotp;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.smallrye.mutiny.vertx.UniHelper;
import io.vertx.codegen.annotations.Fluent;
import io.vertx.ext.auth.otp.Authenticator;
import io.vertx.ext.auth.otp.OtpKey;
import io.vertx.ext.auth.otp.hotp.HotpAuthOptions;
import io.vertx.mutiny.ext.auth.authentication.AuthenticationProvider;

import java.util.function.Function;

/**
 * Counter-based One Time Password
 */

@MutinyGen(io.vertx.ext.auth.otp.hotp.HotpAuth.class)
public class HotpAuth extends AuthenticationProvider implements  MutinyDelegate
{

  /**
   * Converts between this wrapper and the core HotpAuth, so generic Mutiny code can wrap and
   * unwrap values of this type.
   */
  public static final TypeArg<HotpAuth> __TYPE_ARG = new TypeArg<>(    obj -> new HotpAuth((io.vertx.ext.auth.otp.hotp.HotpAuth) obj),
    HotpAuth::getDelegate
  );

  private final io.vertx.ext.auth.otp.hotp.HotpAuth delegate;
  

  public HotpAuth(io.vertx.ext.auth.otp.hotp.HotpAuth delegate) {
    // The cast selects the super constructor that takes a core AuthenticationProvider.
    super((io.vertx.ext.auth.authentication.AuthenticationProvider) delegate);
    this.delegate = delegate;
  }

  /**
   * Throws ClassCastException unless the argument is a core HotpAuth.
   */
  public HotpAuth(Object delegate) {
    super((io.vertx.ext.auth.otp.hotp.HotpAuth) delegate);
    this.delegate = (io.vertx.ext.auth.otp.hotp.HotpAuth) delegate;
  }

  /**
   * Leaves the delegate null, so toString, equals, hashCode and every delegating method throw
   * NullPointerException on an instance built this way.
   */
  HotpAuth() {
    super(null);
    this.delegate = null;
  }

  public io.vertx.ext.auth.otp.hotp.HotpAuth getDelegate() {
    return delegate;
  }

  
  public String toString() {
    return delegate.toString();
  }

  
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact class check means a subclass instance is never equal to a plain HotpAuth, even
    // with the same delegate.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HotpAuth that = (HotpAuth) o;
    // Two wrappers are equal only when their delegates are equal.
    return delegate.equals(that.delegate);
  }

  
  public int hashCode() {
    return delegate.hashCode();
  }


    /**

   * Set a Authenticator Fetcher handler, used to dynamically look up authenticators.

     *
     * @param fetcher the fetcher
     * @return a reference to this, so the API can be used fluently
     */

    @Fluent
  public HotpAuth authenticatorFetcher(Function<String, Uni<Authenticator>> fetcher) {
    // Each lookup the delegate makes calls the fetcher and turns the returned Uni into a Future.
    delegate.authenticatorFetcher(new java.util.function.Function<String, io.vertx.core.Future<Authenticator>>() { public io.vertx.core.Future<Authenticator> apply(String arg) { return UniHelper.toFuture(fetcher.apply(arg)); } });
    return this;
  }

    /**

   * Set a Authenticator Updater handler, used to persist updated authenticator state.

     *
     * @param updater the updater
     * @return a reference to this, so the API can be used fluently
     */

    @Fluent
  public HotpAuth authenticatorUpdater(Function<Authenticator, Uni<Void>> updater) {
    delegate.authenticatorUpdater(new java.util.function.Function<Authenticator, io.vertx.core.Future<Void>>() { public io.vertx.core.Future<Void> apply(Authenticator arg) { return UniHelper.toFuture(updater.apply(arg)); } });
    return this;
  }

    /**

   * Creates an Authenticator instance with the given id and secret.

     *
     * @param id an unique value used to find keys. It will be stored on the output for you so you can persist it.
     * @param otpKey the secret key to use
     * @return a uni emitting the created authenticator
     */

    @CheckReturnValue
  public Uni<Authenticator> createAuthenticator(String id, OtpKey otpKey) { 
    return UniHelper.toUni(delegate.createAuthenticator(id, otpKey));
  }

  public Authenticator createAuthenticatorAndAwait(String id, OtpKey otpKey) { 
    // Blocks the calling thread with no timeout, so it must not run on a Vert.x event loop thread.
    return createAuthenticator(id, otpKey).await().indefinitely();
  }

  public void createAuthenticatorAndForget(String id, OtpKey otpKey) { 
    // Subscribing starts the lazy Uni, and the created authenticator is thrown away.
    createAuthenticator(id, otpKey).subscribe().with(UniHelper.NOOP);
  }

    /**

   * Generate a URI for a given OTP secret. This URI is useful for building QR-Codes to use with authenticators.

     *
     * @param otpKey the secret key to use
     * @param issuer the issuer you wish to brand
     * @param user the account name
     * @param label the label to use
     * @return a uri describing all parameters of the auth-key
     */

  public String generateUri(OtpKey otpKey, String issuer, String user, String label) { 
    return delegate.generateUri(otpKey, issuer, user, label);
  }

    /**
   * Generate a URI for the given secret, issuer and user.
   */

  public String generateUri(OtpKey otpKey, String issuer, String user) { 
    return delegate.generateUri(otpKey, issuer, user);
  }

    /**
   * Generate a URI for the given secret and label.
   */

  public String generateUri(OtpKey otpKey, String label) { 
    return delegate.generateUri(otpKey, label);
  }


  public static HotpAuth create() { 
    return HotpAuth.newInstance(io.vertx.ext.auth.otp.hotp.HotpAuth.create());
  }

  public static HotpAuth create(HotpAuthOptions hotpAuthOptions) { 
    return HotpAuth.newInstance(io.vertx.ext.auth.otp.hotp.HotpAuth.create(hotpAuthOptions));
  }

  public static  HotpAuth newInstance(io.vertx.ext.auth.otp.hotp.HotpAuth arg) {
    // A null delegate yields null instead of a wrapper around null.
    return arg != null ? new HotpAuth(arg) : null;
  }
}

package io.vertx.mutiny.ext.auth.otp.totp;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.smallrye.mutiny.vertx.UniHelper;
import io.vertx.core.Future;
import io.vertx.ext.auth.authentication.Credentials;
import io.vertx.ext.auth.otp.Authenticator;
import io.vertx.ext.auth.otp.OtpKey;
import io.vertx.ext.auth.otp.totp.TotpAuthOptions;
import io.vertx.mutiny.ext.auth.User;
import io.vertx.mutiny.ext.auth.authentication.AuthenticationProvider;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * OTP Auth Provider Implementation.
 * <p>
 * Use this class directly if you want to create RFC 6238 timestamp one time passwords instances.
 *
 */
@MutinyGen(io.vertx.ext.auth.otp.totp.TotpAuth.class)
public class TotpAuth extends AuthenticationProvider  implements MutinyDelegate
{
  /**
   * Converts between this wrapper and the wrapped provider, so that generic Mutiny code can wrap a
   * raw instance or unwrap this one.
   */
  public static final TypeArg<TotpAuth> __TYPE_ARG = new TypeArg<>(
    obj -> new TotpAuth((io.vertx.ext.auth.otp.totp.TotpAuth) obj),
    TotpAuth::getDelegate
  );

  private final io.vertx.ext.auth.otp.totp.TotpAuth delegate;
  public TotpAuth(io.vertx.ext.auth.otp.totp.TotpAuth delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null, so hashCode, equals, toString and every delegating call would throw
   * a NullPointerException on an instance built this way.
   */
  TotpAuth() {
    super(null);
    delegate = null;
  }

  /**
   * The cast fails with a ClassCastException as soon as it runs if the argument is not the wrapped
   * TOTP provider type; a null argument passes through as a null delegate.
   */
  public TotpAuth(Object delegate) {
    super((io.vertx.ext.auth.otp.totp.TotpAuth) delegate);
    this.delegate = (io.vertx.ext.auth.otp.totp.TotpAuth) delegate;
  }

  @Override
  public io.vertx.ext.auth.otp.totp.TotpAuth getDelegate() {
    return delegate;
  }
  @CheckReturnValue
  public Uni<Authenticator> createAuthenticator(String id, OtpKey otpKey) { 
    // Deferred through a supplier, so the delegate is called only when the Uni is subscribed, and
    // again on every resubscription.
    Supplier<Future<Authenticator>> _supplier = () -> getDelegate().createAuthenticator(id, otpKey);
    return Uni.createFrom().<Authenticator>completionStage(() -> _supplier.get().toCompletionStage());
  }

  public Authenticator createAuthenticatorAndAwait(String id, OtpKey otpKey) { 
    Uni<Authenticator> _uni = createAuthenticator(id, otpKey);
    // Blocks indefinitely with no timeout, so it must not be called on an event-loop thread; a
    // failure is rethrown to the caller.
    return _uni.await().indefinitely();
  }

  /**
   * Creates an authenticator instance with a given OtpKey, ignoring the result.
   * @param id the user identifier
   * @param otpKey the key of the authenticator
   * @return the same provider
   */
  public TotpAuth createAuthenticatorAndForget(String id, OtpKey otpKey) { 
    // Starts the work right away and drops the result and any failure silently.
    createAuthenticator(id, otpKey).subscribe().with(_ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<User> authenticate(Credentials credentials) { 
    Supplier<Future<io.vertx.ext.auth.User>> _supplier = () -> getDelegate().authenticate(credentials);
    // A null user from the delegate maps to null through User.newInstance rather than to a
    // wrapper.
    return Uni.createFrom().<io.vertx.ext.auth.User>completionStage(() -> _supplier.get().toCompletionStage())
.map(val -> User.newInstance(val));
  }

  public User authenticateAndAwait(Credentials credentials) { 
    Uni<User> _uni = authenticate(credentials);
    return _uni.await().indefinitely();
  }

  /**
   * Authenticate a user, ignoring the result.
   * @param credentials the credentials to be used for authentication.
   * @return the same provider
   */
  @Override
  public TotpAuth authenticateAndForget(Credentials credentials) { 
    authenticate(credentials).subscribe().with(_ignored -> {});
    return this;
  }


  /**
   * Set a function that retrieves authenticators from storage given a user unique identifier
   * @param fetcher the function that implements the retrieval
   * @return the same provider
   */
  public TotpAuth authenticatorFetcher(Function<String, Uni<Authenticator>> fetcher) { 
    // Each Uni from the fetcher is turned into the Future the delegate needs, once per lookup by
    // identifier.
    java.util.function.Function<String, Future<io.vertx.ext.auth.otp.Authenticator>> _fetcher = (java.lang.String item) -> {
      Uni<Authenticator> returnedUni = fetcher.apply(item);
      return UniHelper.toFuture(returnedUni);
    };
    getDelegate().authenticatorFetcher(_fetcher);
    return this;
  }


  /**
   * Set a function for authenticator storing.
   * @param updater the function for updating an authenticator
   * @return the same provider
   */
  public TotpAuth authenticatorUpdater(Function<Authenticator, Uni<Void>> updater) { 
    // The updater's Uni becomes a Future, so the delegate can wait for storage to finish.
    java.util.function.Function<io.vertx.ext.auth.otp.Authenticator, Future<java.lang.Void>> _updater = (io.vertx.ext.auth.otp.Authenticator item) -> {
      Uni<Void> returnedUni = updater.apply(item);
      return UniHelper.toFuture(returnedUni);
    };
    getDelegate().authenticatorUpdater(_updater);
    return this;
  }

  /**
   * Generate a Key URI with the given input.
   * @param otpKey a valid OTPKey.
   * @param issuer The issuer for the OTP QRCode.
   * @param user   The user for the OTP QRCode.
   * @param label  What will label the OTP QR Code.
   * @return a URI as String
   */
  public String generateUri(OtpKey otpKey, String issuer, String user, String label) { 
    return getDelegate().generateUri(otpKey, issuer, user, label);
  }

  /**
   * Generate a Key URI with the given input.
   * @param otpKey a valid OTPKey.
   * @param issuer The issuer for the OTP QRCode.
   * @param user   The user for the OTP QRCode.
   * @return a URI as String
   */
  public String generateUri(OtpKey otpKey, String issuer, String user) { 
    return getDelegate().generateUri(otpKey, issuer, user);
  }

  /**
   * Generate a Key URI with the given input.
   * @param otpKey a valid OTPKey.
   * @param label  What will label the OTP QR Code.
   * @return a URI as String
   */
  public String generateUri(OtpKey otpKey, String label) { 
    return getDelegate().generateUri(otpKey, label);
  }


  /**
   * Wraps a newly created delegate, so repeated calls give distinct, unequal providers unless the
   * delegates are equal.
   */
  public static TotpAuth create() { 
    io.vertx.ext.auth.otp.totp.TotpAuth ret = io.vertx.ext.auth.otp.totp.TotpAuth.create();
    return new TotpAuth(ret);
  }

  public static TotpAuth create(TotpAuthOptions options) { 
    io.vertx.ext.auth.otp.totp.TotpAuth ret = io.vertx.ext.auth.otp.totp.TotpAuth.create(options);
    return new TotpAuth(ret);
  }

  /**
   * Returns null for a null argument, unlike the public constructor, which would keep a null
   * delegate.
   */
  public static TotpAuth newInstance(io.vertx.ext.auth.otp.totp.TotpAuth arg) {
    return arg != null ? new TotpAuth(arg) : null;
  }

  /**
   * Hash and equality follow the wrapped provider, so separate wrappers of one delegate act as
   * equal keys.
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
    // Exact class comparison, so subclass instances are never equal to this class.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TotpAuth that = (TotpAuth) obj;
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

package io.vertx.mutiny.ext.auth.otp.hotp;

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
import io.vertx.ext.auth.otp.hotp.HotpAuthOptions;
import io.vertx.mutiny.ext.auth.User;
import io.vertx.mutiny.ext.auth.authentication.AuthenticationProvider;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * OTP Auth Provider Implementation.
 * <p>
 * Use this class directly if you want to create RFC 4226 one time passwords instances.
 *
 */
@MutinyGen(io.vertx.ext.auth.otp.hotp.HotpAuth.class)
public class HotpAuth extends AuthenticationProvider  implements MutinyDelegate
{
  /**
   * Converts between this wrapper and the wrapped provider, so that generic Mutiny code can wrap a
   * raw instance or unwrap this one.
   */
  public static final TypeArg<HotpAuth> __TYPE_ARG = new TypeArg<>(
    obj -> new HotpAuth((io.vertx.ext.auth.otp.hotp.HotpAuth) obj),
    HotpAuth::getDelegate
  );

  private final io.vertx.ext.auth.otp.hotp.HotpAuth delegate;
  public HotpAuth(io.vertx.ext.auth.otp.hotp.HotpAuth delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null, so hashCode, equals, toString and every delegating call would throw
   * a NullPointerException on an instance built this way.
   */
  HotpAuth() {
    super(null);
    delegate = null;
  }

  /**
   * The cast fails with a ClassCastException as soon as it runs if the argument is not the wrapped
   * HOTP provider type; a null argument passes through as a null delegate.
   */
  public HotpAuth(Object delegate) {
    super((io.vertx.ext.auth.otp.hotp.HotpAuth) delegate);
    this.delegate = (io.vertx.ext.auth.otp.hotp.HotpAuth) delegate;
  }

  @Override
  public io.vertx.ext.auth.otp.hotp.HotpAuth getDelegate() {
    return delegate;
  }
  @CheckReturnValue
  public Uni<Authenticator> createAuthenticator(String id, OtpKey otpKey) { 
    // The delegate call sits inside a supplier, so nothing runs until the Uni is subscribed, and
    // each new subscription calls the delegate again.
    Supplier<Future<Authenticator>> _supplier = () -> getDelegate().createAuthenticator(id, otpKey);
    return Uni.createFrom().<Authenticator>completionStage(() -> _supplier.get().toCompletionStage());
  }

  public Authenticator createAuthenticatorAndAwait(String id, OtpKey otpKey) { 
    Uni<Authenticator> _uni = createAuthenticator(id, otpKey);
    // Blocks the calling thread with no timeout, so it must not be called on an event-loop thread;
    // a failure comes back as an exception thrown here.
    return _uni.await().indefinitely();
  }

  /**
   * Creates an authenticator instance with a given OtpKey, ignoring the result.
   * @param id the user identifier
   * @param otpKey the key of the authenticator
   * @return the same provider
   */
  public HotpAuth createAuthenticatorAndForget(String id, OtpKey otpKey) { 
    // Subscribes at once and discards both the item and any failure, so an error here is never
    // reported to the caller.
    createAuthenticator(id, otpKey).subscribe().with(_ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<User> authenticate(Credentials credentials) { 
    Supplier<Future<io.vertx.ext.auth.User>> _supplier = () -> getDelegate().authenticate(credentials);
    // Each result is wrapped through User.newInstance, so a null user from the delegate stays null
    // instead of becoming a wrapper.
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
  public HotpAuth authenticateAndForget(Credentials credentials) { 
    authenticate(credentials).subscribe().with(_ignored -> {});
    return this;
  }


  /**
   * Set a function that retrieves authenticators from storage given a user unique identifier
   * @param fetcher the function that implements the retrieval
   * @return the same provider
   */
  public HotpAuth authenticatorFetcher(Function<String, Uni<Authenticator>> fetcher) { 
    // Adapts the Uni-based fetcher to the Future-based one the delegate expects; the Uni returned
    // for each identifier is turned into a Future by UniHelper.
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
  public HotpAuth authenticatorUpdater(Function<Authenticator, Uni<Void>> updater) { 
    // The same adaptation for storing, so the delegate can wait on the Uni from the updater as a
    // Future.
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
   * Each factory wraps a freshly created delegate, so two calls give wrappers that are not equal
   * to each other unless the delegates are equal.
   */
  public static HotpAuth create() { 
    io.vertx.ext.auth.otp.hotp.HotpAuth ret = io.vertx.ext.auth.otp.hotp.HotpAuth.create();
    return new HotpAuth(ret);
  }

  public static HotpAuth create(HotpAuthOptions options) { 
    io.vertx.ext.auth.otp.hotp.HotpAuth ret = io.vertx.ext.auth.otp.hotp.HotpAuth.create(options);
    return new HotpAuth(ret);
  }

  /**
   * Maps null to null, where the public constructor would build a wrapper around a null delegate.
   */
  public static HotpAuth newInstance(io.vertx.ext.auth.otp.hotp.HotpAuth arg) {
    return arg != null ? new HotpAuth(arg) : null;
  }

  /**
   * Identity follows the delegate: two wrappers around the same provider have the same hash and
   * are equal.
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
    // Uses an exact class match, so a subclass wrapper is never equal to a plain one even if both
    // wrap the same delegate.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    HotpAuth that = (HotpAuth) obj;
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

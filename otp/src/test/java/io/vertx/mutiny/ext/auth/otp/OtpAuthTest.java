/*
 * Checks the Mutiny HOTP and TOTP authenticators against codes computed independently by code(),
 * with authenticators kept in an in-memory map keyed by identifier that the auth objects read
 * through fetch and write through update. Each test first creates an authenticator, which passes
 * through update into the map, then authenticates with a computed code and inspects the returned
 * user, the stored state and the generated otpauth URIs.
 */
package io.vertx.mutiny.ext.auth.otp;

import io.smallrye.mutiny.Uni;
import io.vertx.ext.auth.otp.Authenticator;
import io.vertx.ext.auth.otp.OtpCredentials;
import io.vertx.ext.auth.otp.OtpKey;
import io.vertx.ext.auth.otp.OtpKeyGenerator;
import io.vertx.ext.auth.otp.hotp.HotpAuthOptions;
import io.vertx.ext.auth.otp.totp.TotpAuthOptions;
import io.vertx.mutiny.ext.auth.User;
import io.vertx.mutiny.ext.auth.otp.hotp.HotpAuth;
import io.vertx.mutiny.ext.auth.otp.totp.TotpAuth;
import org.junit.jupiter.api.Test;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OtpAuthTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Map<String, Authenticator> store = new HashMap<>();
  /**
   * One generated key per test instance, shared by the authenticator under test and by code() so
   * both derive the same codes.
   */
  private final OtpKey key = OtpKeyGenerator.create().generate();

  /**
   * RFC 4226: HMAC-SHA1 of the counter, dynamically truncated to six digits.
   */
  static String code(byte[] key, long counter) throws Exception {
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(new SecretKeySpec(key, "HmacSHA1"));
    byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
    // The low four bits of the last byte give an offset of 0 to 15, so offset + 3 stays within the
    // 20-byte HMAC-SHA1 result.
    int offset = hash[hash.length - 1] & 0xf;
    // Masking the first byte with 0x7f clears the sign bit, keeping binary a non-negative 31-bit
    // value.
    int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
      | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
    // Keeps the last six decimal digits, zero-padded, so 1234 becomes "001234".
    return String.format("%06d", binary % 1_000_000);
  }

  private Uni<Authenticator> fetch(String id) {
    return Uni.createFrom().item(store.get(id));
  }

  private Uni<Void> update(Authenticator authenticator) {
    // Putting under the identifier replaces any earlier entry, which is how the counter advanced
    // by authentication becomes visible in the store.
    store.put(authenticator.getIdentifier(), authenticator);
    return Uni.createFrom().voidItem();
  }

  @Test
  void hotpAuthenticatesWithCounterCodeAndMovesCounterOn() throws Exception {
    HotpAuth auth = HotpAuth.create(new HotpAuthOptions()).authenticatorFetcher(this::fetch).authenticatorUpdater(this::update);
    Authenticator created = auth.createAuthenticator("alice", key).await().atMost(TIMEOUT);
    assertEquals("alice", store.get("alice").getIdentifier());
    long counter = created.getCounter();

    // Uses the code for the next counter value, the one a fresh login would present.
    User user = auth.authenticate(new OtpCredentials("alice", code(key.getKeyBytes(), counter + 1))).await().atMost(TIMEOUT);
    assertEquals(counter + 1, user.getDelegate().principal().getLong("counter"));
    assertEquals(counter + 1, store.get("alice").getCounter());

    // The same code must now fail because the stored counter has already moved past it.
    assertThrows(RuntimeException.class,
      () -> auth.authenticate(new OtpCredentials("alice", code(key.getKeyBytes(), counter + 1))).await().atMost(TIMEOUT));

    assertTrue(auth.generateUri(key, "issuer", "alice", "label").startsWith("otpauth://hotp/label?"));
    String uri = HotpAuth.create().generateUri(key, "issuer", "alice");
    assertTrue(uri.startsWith("otpauth://hotp/issuer:alice?") && uri.contains("secret=" + key.getKey()), uri);
    assertTrue(auth.generateUri(key, "lbl").contains("secret=" + key.getKey()));
  }

  @Test
  void totpAuthenticatesWithCodeOfCurrentPeriod() throws Exception {
    TotpAuth auth = TotpAuth.create(new TotpAuthOptions()).authenticatorFetcher(this::fetch).authenticatorUpdater(this::update);
    auth.createAuthenticator("bob", key).await().atMost(TIMEOUT);
    long period = store.get("bob").getPeriod();
    // The TOTP counter is Unix seconds divided by the period, e.g. 1,000,000,020 s with a 30 s
    // period gives 33,333,334.
    String code = code(key.getKeyBytes(), System.currentTimeMillis() / 1000 / period);

    assertEquals("totp", auth.authenticate(new OtpCredentials("bob", code)).await().atMost(TIMEOUT).getDelegate().principal().getString("otp"));
    // Adding one modulo a million always yields a different six-digit code, with 999999 wrapping
    // to 000000.
    String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
    assertThrows(RuntimeException.class, () -> auth.authenticate(new OtpCredentials("bob", wrong)).await().atMost(TIMEOUT));
    assertTrue(TotpAuth.create().generateUri(key, "issuer", "bob").startsWith("otpauth://totp/issuer:bob?"));
  }
}

package io.vertx.mutiny.ext.auth.otp.hotp;

import io.smallrye.mutiny.Uni;
import io.vertx.ext.auth.otp.Authenticator;
import io.vertx.ext.auth.otp.OtpCredentials;
import io.vertx.ext.auth.otp.OtpKey;
import io.vertx.ext.auth.otp.OtpKeyGenerator;
import io.vertx.ext.auth.otp.hotp.HotpAuthOptions;
import org.junit.jupiter.api.Test;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HotpAuthTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  @Test
  void storesAuthenticatorsAndAuthenticatesWithCounterCode() throws Exception {
    Map<String, Authenticator> store = new HashMap<>();
    OtpKey key = OtpKeyGenerator.create().generate();
    HotpAuth auth = HotpAuth.create(new HotpAuthOptions())
      .authenticatorFetcher(id -> Uni.createFrom().item(store.get(id)))
      .authenticatorUpdater(authenticator -> {
        store.put(authenticator.getIdentifier(), authenticator);
        return Uni.createFrom().voidItem();
      });
    long counter = auth.createAuthenticator("carol", key).await().atMost(TIMEOUT).getCounter();
    auth.createAuthenticatorAndForget("dave", key);
    assertEquals("dave", auth.createAuthenticator("dave", key).await().atMost(TIMEOUT).getIdentifier());
    assertTrue(store.containsKey("carol") && store.containsKey("dave"));

    // RFC 4226 code for the next counter value
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(new SecretKeySpec(key.getKeyBytes(), "HmacSHA1"));
    byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter + 1).array());
    int offset = hash[hash.length - 1] & 0xf;
    int binary = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff;
    String code = String.format("%06d", binary % 1_000_000);
    assertEquals("hotp", auth.authenticate(new OtpCredentials("carol", code)).await().atMost(TIMEOUT).getDelegate().principal().getString("otp"));
    assertEquals(counter + 1, store.get("carol").getCounter());

    assertTrue(auth.generateUri(key, "iss", "carol", "lbl").startsWith("otpauth://hotp/lbl?"));
    assertTrue(HotpAuth.create().generateUri(key, "iss", "carol").contains("issuer=iss"));
    assertTrue(auth.generateUri(key, "lbl").contains("secret=" + key.getKey()));
  }
}

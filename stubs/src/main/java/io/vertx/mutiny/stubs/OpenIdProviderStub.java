/*
 * Stand-in for an OpenID Connect provider's discovery (a sign-in service, not rebuilt here): a loopback HTTP
 * server that serves /.well-known/openid-configuration, whose endpoints point at itself, and a JWKS with the
 * public half of an RSA key it makes at start. It issues no tokens and checks no credentials.
 */
package io.vertx.mutiny.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;

public final class OpenIdProviderStub implements AutoCloseable {

  public static final String KEY_ID = "stub-key";

  private final HttpServer server;
  private final String site;

  private OpenIdProviderStub(HttpServer server) {
    this.server = server;
    this.site = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  /**
   * Starts the stand-in on a free loopback port.
   */
  public static OpenIdProviderStub start() throws IOException, GeneralSecurityException {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    RSAPublicKey key = (RSAPublicKey) generator.generateKeyPair().getPublic();
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    OpenIdProviderStub stub = new OpenIdProviderStub(server);
    String discovery = "{\"issuer\":\"" + stub.site + "\","
      + "\"authorization_endpoint\":\"" + stub.site + "/authorize\","
      + "\"token_endpoint\":\"" + stub.site + "/token\","
      + "\"userinfo_endpoint\":\"" + stub.site + "/userinfo\","
      + "\"jwks_uri\":\"" + stub.site + "/jwks\","
      + "\"response_types_supported\":[\"code\"],"
      + "\"id_token_signing_alg_values_supported\":[\"RS256\"]}";
    String jwks = "{\"keys\":[{\"kty\":\"RSA\",\"use\":\"sig\",\"alg\":\"RS256\",\"kid\":\"" + KEY_ID + "\","
      + "\"n\":\"" + base64Url(key.getModulus()) + "\",\"e\":\"" + base64Url(key.getPublicExponent()) + "\"}]}";
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      // Discovery is served under any path that ends in the well-known suffix and for any method,
      // and the advertised authorize, token and userinfo endpoints answer 404. A provider serves
      // discovery under its issuer path and answers those endpoints.
      String body = path.endsWith("/.well-known/openid-configuration") ? discovery : path.equals("/jwks") ? jwks : null;
      byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
    return stub;
  }

  /**
   * @return the base URL of the stand-in, to use as the provider's site
   */
  public String site() {
    return site;
  }

  private static String base64Url(BigInteger value) {
    byte[] bytes = value.toByteArray();
    if (bytes.length > 1 && bytes[0] == 0) {
      bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
    }
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
  }

  @Override
  public void close() {
    server.stop(0);
  }
}

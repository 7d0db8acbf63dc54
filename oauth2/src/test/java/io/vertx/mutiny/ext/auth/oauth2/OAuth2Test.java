package io.vertx.mutiny.ext.auth.oauth2;

import io.vertx.core.http.HttpClientOptions;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.auth.authorization.PermissionBasedAuthorization;
import io.vertx.ext.auth.authorization.RoleBasedAuthorization;
import io.vertx.ext.auth.oauth2.OAuth2AuthorizationURL;
import io.vertx.ext.auth.oauth2.OAuth2Options;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.ext.auth.User;
import io.vertx.mutiny.ext.auth.oauth2.authorization.KeycloakAuthorization;
import io.vertx.mutiny.ext.auth.oauth2.authorization.ScopeAuthorization;
import io.vertx.mutiny.ext.auth.oauth2.providers.AzureADAuth;
import io.vertx.mutiny.ext.auth.oauth2.providers.CloudFoundryAuth;
import io.vertx.mutiny.ext.auth.oauth2.providers.DropboxAuth;
import io.vertx.mutiny.ext.auth.oauth2.providers.FacebookAuth;
import io.vertx.mutiny.stubs.OpenIdProviderStub;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OAuth2Test {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = new Vertx(io.vertx.core.Vertx.vertx());

  @AfterEach
  void close() throws Exception {
    vertx.getDelegate().close().await(TIMEOUT);
  }

  private static String authorizeUrl(OAuth2Auth auth) {
    return auth.getDelegate().authorizeURL(new OAuth2AuthorizationURL()
      .setRedirectUri("http://127.0.0.1/cb").setScopes(List.of("profile")).setState("st4te"));
  }

  @Test
  void providersBuildAuthorizationUrls() {
    HttpClientOptions options = new HttpClientOptions();
    List<Object[]> cases = List.of(
      new Object[]{FacebookAuth.create(vertx, "fb-id", "s"), "facebook.com", "fb-id"},
      new Object[]{FacebookAuth.create(vertx, "fb-id2", "s", options), "facebook.com", "fb-id2"},
      new Object[]{DropboxAuth.create(vertx, "db-id", "s"), "dropbox.com", "db-id"},
      new Object[]{DropboxAuth.create(vertx, "db-id2", "s", options), "dropbox.com", "db-id2"},
      new Object[]{CloudFoundryAuth.create(vertx, "cf-id", "s", "http://127.0.0.1:1"), "http://127.0.0.1:1/oauth/authorize", "cf-id"},
      new Object[]{CloudFoundryAuth.create(vertx, "cf-id2", "s", "http://127.0.0.1:1", options), "http://127.0.0.1:1/oauth/authorize", "cf-id2"},
      new Object[]{AzureADAuth.create(vertx, "az-id", "s", "tenant-guid"), "tenant-guid", "az-id"},
      new Object[]{AzureADAuth.create(vertx, "az-id2", "s", "tenant-guid", options), "tenant-guid", "az-id2"});
    for (Object[] c : cases) {
      String url = authorizeUrl((OAuth2Auth) c[0]);
      assertTrue(url.contains((String) c[1]) && url.contains("client_id=" + c[2]) && url.contains("scope=profile")
        && url.contains("state=st4te"), url);
    }
  }

  @Test
  void discoveryConfiguresFromTheDocument() throws Exception {
    try (OpenIdProviderStub stub = OpenIdProviderStub.start()) {
      OAuth2Auth auth = AzureADAuth.discover(vertx, new OAuth2Options().setSite(stub.site()).setClientId("app").setTenant("t")).await().atMost(TIMEOUT);
      assertTrue(authorizeUrl(auth).startsWith(stub.site() + "/authorize?"), authorizeUrl(auth));
    }
    assertThrows(Exception.class, () -> AzureADAuth.discover(vertx,
      new OAuth2Options().setSite("http://127.0.0.1:1").setClientId("app").setTenant("t")).await().atMost(TIMEOUT));
  }

  @Test
  void scopeAndKeycloakAuthorizationsComeFromTokenClaims() {
    User user = new User(io.vertx.ext.auth.User.create(new JsonObject().put("scope", "read write"), new JsonObject()
      .put("accessToken", new JsonObject().put("perm", "a|b"))));
    ScopeAuthorization scopes = ScopeAuthorization.create();
    scopes.getAuthorizations(user).await().atMost(TIMEOUT);
    assertTrue(PermissionBasedAuthorization.create("read").match(user.getDelegate()));
    assertFalse(PermissionBasedAuthorization.create("delete").match(user.getDelegate()));
    assertEquals(" ", scopes.separator());
    assertEquals("x y", scopes.encode(List.of("x", "y")));
    assertEquals("oauth2-scope", scopes.getId());

    ScopeAuthorization custom = ScopeAuthorization.create("|", "perm");
    custom.getAuthorizations(user).await().atMost(TIMEOUT);
    assertTrue(PermissionBasedAuthorization.create("b").match(user.getDelegate()));
    assertEquals("|", custom.separator());
    assertEquals("perm", custom.claimKey());
    assertEquals("x|y", ScopeAuthorization.create("|").encode(List.of("x", "y")));

    User keycloakUser = new User(io.vertx.ext.auth.User.create(new JsonObject(), new JsonObject().put("accessToken", new JsonObject()
      .put("realm_access", new JsonObject().put("roles", new JsonArray().add("admin")))
      .put("resource_access", new JsonObject().put("app", new JsonObject().put("roles", new JsonArray().add("editor")))))));
    KeycloakAuthorization keycloak = KeycloakAuthorization.create();
    keycloak.getAuthorizations(keycloakUser).await().atMost(TIMEOUT);
    assertTrue(RoleBasedAuthorization.create("admin").match(keycloakUser.getDelegate()));
    assertTrue(RoleBasedAuthorization.create("editor").setResource("app").match(keycloakUser.getDelegate()));
    assertFalse(RoleBasedAuthorization.create("root").match(keycloakUser.getDelegate()));
  }
}

package io.vertx.mutiny.ext.web.proxy.handler;

import io.vertx.core.Context;
import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.http.HttpClient;
import io.vertx.core.http.HttpMethod;
import io.vertx.ext.web.Router;
import io.vertx.mutiny.ext.web.RoutingContext;
import io.vertx.mutiny.httpproxy.HttpProxy;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.time.Duration;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ProxyHandlerTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = Vertx.vertx();
  private final HttpClient client = vertx.createHttpClient();
  private final Context context = vertx.getOrCreateContext();

  @AfterEach
  void close() throws Exception {
    vertx.close().await(TIMEOUT);
  }

  /**
   * Sends on a context the test holds, so that the body handler is set before the body can arrive.
   *
   * @return the status, the X-Backend header and the body of the answer
   */
  private String get(int port, String uri) throws Exception {
    return Future.<String>future(answer -> context.runOnContext(v -> client.request(HttpMethod.GET, port, "127.0.0.1", uri)
      .compose(request -> request.send())
      .compose(response -> response.body().map(body -> response.statusCode() + " " + response.getHeader("X-Backend") + " " + body))
      .onComplete(answer))).await(TIMEOUT);
  }

  @Test
  void routeForwardsToBackendAndAnswers502WhenItIsDown() throws Exception {
    int backend = vertx.createHttpServer()
      .requestHandler(request -> request.response().setStatusCode(201).putHeader("X-Backend", "yes").end("backend saw " + request.uri()))
      .listen(0, "127.0.0.1").await(TIMEOUT).actualPort();

    HttpProxy withOrigin = new HttpProxy(io.vertx.httpproxy.HttpProxy.reverseProxy(client).origin(backend, "127.0.0.1"));
    HttpProxy plain = new HttpProxy(io.vertx.httpproxy.HttpProxy.reverseProxy(client));
    ProxyHandler byOrigin = ProxyHandler.create(withOrigin);
    ProxyHandler byPort = ProxyHandler.create(plain, backend, "127.0.0.1");
    Router router = Router.router(vertx);
    router.route("/a/*").handler(rc -> byOrigin.handle(new RoutingContext(rc)));
    router.route("/b/*").handler(rc -> byPort.accept(new RoutingContext(rc)));
    int proxy = vertx.createHttpServer().requestHandler(router).listen(0, "127.0.0.1").await(TIMEOUT).actualPort();

    assertEquals("201 yes backend saw /a/x?q=1", get(proxy, "/a/x?q=1"));
    assertEquals("201 yes backend saw /b/y", get(proxy, "/b/y"));

    HttpProxy toNowhere = new HttpProxy(io.vertx.httpproxy.HttpProxy.reverseProxy(client).origin(1, "127.0.0.1"));
    Router failing = Router.router(vertx);
    failing.route().handler(rc -> ProxyHandler.create(toNowhere).handle(new RoutingContext(rc)));
    int failingProxy = vertx.createHttpServer().requestHandler(failing).listen(0, "127.0.0.1").await(TIMEOUT).actualPort();
    assertEquals("502 null ", get(failingProxy, "/c"));
  }
}

package io.vertx.mutiny.httpproxy;

import io.vertx.core.Context;
import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.http.HttpClient;
import io.vertx.core.http.HttpMethod;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.time.Duration;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ProxyInterceptorTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = Vertx.vertx();
  private final HttpClient client = vertx.createHttpClient();
  private final Context context = vertx.getOrCreateContext();

  @AfterEach
  void close() throws Exception {
    vertx.close().await(TIMEOUT);
  }

  @Test
  void wrappedInterceptorChangesRequestAndResponse() throws Exception {
    int backend = vertx.createHttpServer()
      .requestHandler(request -> request.response().end(request.path() + " " + request.getHeader("X-Added")))
      .listen(0, "127.0.0.1").await(TIMEOUT).actualPort();
    ProxyInterceptor interceptor = ProxyInterceptor.newInstance(io.vertx.httpproxy.ProxyInterceptor.builder()
      .addingPathPrefix("/api")
      .transformingRequestHeaders(headers -> headers.set("X-Added", "in"))
      .transformingResponseHeaders(headers -> headers.set("X-Out", "out"))
      .build());

    io.vertx.httpproxy.HttpProxy proxy = io.vertx.httpproxy.HttpProxy.reverseProxy(client).origin(backend, "127.0.0.1");
    proxy.addInterceptor(new io.vertx.httpproxy.ProxyInterceptor() {
      @Override
      public Future<io.vertx.httpproxy.ProxyResponse> handleProxyRequest(io.vertx.httpproxy.ProxyContext context) {
        return Future.fromCompletionStage(interceptor.handleProxyRequest(ProxyContext.newInstance(context))
          .map(ProxyResponse::getDelegate).subscribeAsCompletionStage());
      }

      @Override
      public Future<Void> handleProxyResponse(io.vertx.httpproxy.ProxyContext context) {
        return Future.fromCompletionStage(interceptor.handleProxyResponse(ProxyContext.newInstance(context))
          .subscribeAsCompletionStage());
      }
    });
    int port = vertx.createHttpServer().requestHandler(proxy).listen(0, "127.0.0.1").await(TIMEOUT).actualPort();

    // Sent on a context the test holds, so that the body handler is set before the body can arrive.
    String answer = Future.<String>future(promise -> context.runOnContext(v -> client.request(HttpMethod.GET, port, "127.0.0.1", "/items")
      .compose(request -> request.send())
      .compose(response -> response.body().map(body -> body + " " + response.getHeader("X-Out"))).onComplete(promise))).await(TIMEOUT);
    assertEquals("/api/items in out", answer);
  }
}

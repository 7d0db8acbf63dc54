/*
 * Runs a local HTTP/2 server and checks that the Mutiny HTTP client connection wrapper sends every
 * request over one connection. It also checks that ping, stream counts, settings, close and
 * shutdown are passed on. Each operation goes through onContext, which subscribes on the
 * connection's context and blocks the test thread for the result. A fresh Vert.x instance serves
 * each test and is closed after it.
 */
package io.vertx.mutiny.core.http;

import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.UniHelper;
import io.vertx.core.Context;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.Http2Settings;
import io.vertx.core.http.HttpClientAgent;
import io.vertx.core.http.HttpClientOptions;
import io.vertx.core.http.HttpConnectOptions;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.HttpVersion;
import io.vertx.core.http.RequestOptions;
import org.junit.jupiter.api.AfterEach;

import java.time.Duration;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HttpClientConnectionTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = Vertx.vertx();
  /**
   * The single context on which every operation is subscribed, so the connection and its requests
   * share one event-loop thread.
   */
  private final Context context = vertx.getOrCreateContext();

  @AfterEach
  void close() throws Exception {
    vertx.close().await(TIMEOUT);
  }

  /**
   * Subscribes on the connection's context: the connection then sets each handler before its answer can
   * arrive (an HTTP/2 ping started from another thread can miss its pong).
   */
  private <T> T onContext(Uni<T> operation) {
    return operation.runSubscriptionOn(task -> context.runOnContext(v -> task.run())).await().atMost(TIMEOUT);
  }

  private String send(HttpClientRequest request) {
    // The request is sent through the raw object, and the response is folded into status plus
    // body, for example "200 HTTP_2 /one".
    return onContext(AsyncResultUni.fromFuture(() -> request.getDelegate().send()
      .compose(response -> response.body().map(body -> response.statusCode() + " " + body))));
  }

  private HttpClientConnection connect(HttpClientAgent agent, int port) {
    // The raw connection from the agent is wrapped here so the tests exercise the Mutiny methods
    // on it.
    return new HttpClientConnection(onContext(AsyncResultUni.fromFuture(() ->
      agent.connect(new HttpConnectOptions().setHost("127.0.0.1").setPort(port)))));
  }

  private void assertRequestFails(HttpClientConnection connection, String uri) {
    // Either creating the request or sending it may fail on a closed connection; any Exception
    // passes.
    assertThrows(Exception.class, () -> onContext(connection.request(HttpMethod.GET, uri)
      .onItem().transformToUni(request -> UniHelper.toUni(request.getDelegate().send()))));
  }

  @Test
  void requestsShareOneHttp2Connection() throws Exception {
    // The server echoes protocol version and path, so each response shows which protocol carried
    // it. Port 0 picks a free port.
    int port = vertx.createHttpServer().requestHandler(request -> request.response().end(request.version() + " " + request.path()))
      .listen(0, "127.0.0.1").await(TIMEOUT).actualPort();
    // With clear-text upgrade off, the client speaks HTTP/2 from the first byte instead of
    // upgrading from HTTP/1.1.
    HttpClientAgent agent = vertx.createHttpClient(new HttpClientOptions().setProtocolVersion(HttpVersion.HTTP_2)
      .setHttp2ClearTextUpgrade(false));
    HttpClientConnection connection = connect(agent, port);

    HttpClientRequest first = onContext(connection.request(HttpMethod.GET, "/one"));
    HttpClientRequest second = onContext(connection.request(new RequestOptions().setURI("/two")));
    // Both requests must report the very same raw connection, which proves they share it rather
    // than opening a second one.
    assertSame(connection.getDelegate(), first.getDelegate().connection());
    assertSame(connection.getDelegate(), second.getDelegate().connection());
    assertEquals("200 HTTP_2 /one", send(first));
    assertEquals("200 HTTP_2 /two", send(second));

    // An HTTP/2 ping carries exactly eight bytes of data and the pong returns them, hence the
    // eight-character payload.
    assertEquals("8 bytes!", onContext(connection.ping(Buffer.buffer("8 bytes!"))).toString());
    // Both responses have been read, so no stream is still open.
    assertEquals(0, connection.activeStreams());
    assertTrue(connection.maxActiveStreams() > 0);
    onContext(connection.updateSettings(new Http2Settings().setMaxConcurrentStreams(10)));
    onContext(connection.close());
    assertRequestFails(connection, "/four");

    // A second connection tests shutdown on its own, because the first is already closed.
    HttpClientConnection other = connect(agent, port);
    onContext(other.shutdown());
    assertRequestFails(other, "/five");
  }
}

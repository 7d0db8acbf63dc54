package io.vertx.mutiny.core.http;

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

  private final Vertx vertx = Vertx.vertx();

  @AfterEach
  void close() {
    vertx.close().await();
  }

  private static String send(HttpClientRequest request) {
    return request.getDelegate().send().compose(response -> response.body().map(body -> response.statusCode() + " " + body)).await().toString();
  }

  @Test
  void requestsShareOneHttp2Connection() {
    int port = vertx.createHttpServer().requestHandler(request -> request.response().end(request.version() + " " + request.path()))
      .listen(0, "127.0.0.1").await().actualPort();
    HttpClientAgent agent = vertx.createHttpClient(new HttpClientOptions().setProtocolVersion(HttpVersion.HTTP_2)
      .setHttp2ClearTextUpgrade(false));
    HttpClientConnection connection = new HttpClientConnection(
      agent.connect(new HttpConnectOptions().setHost("127.0.0.1").setPort(port)).await());

    HttpClientRequest first = connection.requestAndAwait(HttpMethod.GET, "/one");
    HttpClientRequest second = connection.request(new RequestOptions().setURI("/two")).await().indefinitely();
    assertSame(connection.getDelegate(), first.getDelegate().connection());
    assertSame(connection.getDelegate(), second.getDelegate().connection());
    assertEquals("200 HTTP_2 /one", send(first));
    assertEquals("200 HTTP_2 /two", send(second));

    assertEquals("8 bytes!", connection.pingAndAwait(Buffer.buffer("8 bytes!")).toString());
    assertEquals(0, connection.activeStreams());
    assertTrue(connection.maxActiveStreams() > 0);
    connection.updateSettingsAndAwait(new Http2Settings().setMaxConcurrentStreams(10));
    connection.closeAndAwait();
    assertThrows(Exception.class, () -> connection.request(HttpMethod.GET, "/four")
      .onItem().transformToUni(request -> io.smallrye.mutiny.vertx.UniHelper.toUni(request.getDelegate().send()))
      .await().atMost(Duration.ofSeconds(5)));

    HttpClientConnection other = new HttpClientConnection(
      agent.connect(new HttpConnectOptions().setHost("127.0.0.1").setPort(port)).await());
    other.shutdownAndAwait();
    assertThrows(Exception.class, () -> other.request(HttpMethod.GET, "/five")
      .onItem().transformToUni(request -> io.smallrye.mutiny.vertx.UniHelper.toUni(request.getDelegate().send()))
      .await().atMost(Duration.ofSeconds(5)));
  }
}

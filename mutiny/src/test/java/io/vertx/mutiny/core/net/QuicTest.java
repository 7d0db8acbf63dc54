/*
 * Starts a Mutiny QUIC server whose streams echo each message, then drives it with a plain Vert.x
 * QUIC client. One stream exchanges data and is ended from both sides; a second is reset by the
 * server. Server and client handlers log into one blocking queue that the test reads in order. The
 * certificate is self-signed, so the client trusts all and turns off hostname checks, and both
 * sides offer the same application protocol so the handshake can agree on it.
 */
package io.vertx.mutiny.core.net;

import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.net.ClientSSLOptions;
import io.vertx.core.net.QuicClient;
import io.vertx.core.net.SelfSignedCertificate;
import io.vertx.core.net.ServerSSLOptions;
import io.vertx.core.net.SocketAddress;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuicTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = Vertx.vertx();
  private final BlockingQueue<String> seen = new LinkedBlockingQueue<>();

  @AfterEach
  void close() throws Exception {
    vertx.close().await(TIMEOUT);
  }

  private String next() throws InterruptedException {
    // Returns null after ten silent seconds, which then fails the next comparison.
    return seen.poll(10, TimeUnit.SECONDS);
  }

  @Test
  void serverStreamsEchoWhatTheClientWrites() throws Exception {
    SelfSignedCertificate certificate = SelfSignedCertificate.create();
    QuicServer server = new QuicServer(vertx.createQuicServer(new ServerSSLOptions()
      .setKeyCertOptions(certificate.keyCertOptions()).setApplicationLayerProtocols(List.of("echo"))));
    server.streamHandler(stream -> {
      seen.add("stream " + stream.id() + " " + stream.isBidirectional() + " " + stream.isLocalCreated());
      stream.closeHandler(() -> seen.add("server stream closed"));
      stream.resetHandler(code -> seen.add("server reset " + code));
      // Each chunk is either echoed or answered with reset code 7. On completion the server ends
      // its own side too, which the client sees as its end event.
      stream.toMulti().subscribe().with(data -> {
        if (data.toString().equals("reset me")) {
          stream.reset(7).subscribe().with(v -> { });
        } else {
          stream.write(Buffer.buffer("echo ").appendBuffer(data)).subscribe().with(v -> { });
        }
      }, failure -> { }, () -> stream.end().subscribe().with(v -> { }));
    });
    SocketAddress address = server.listen(0, "127.0.0.1").await().atMost(TIMEOUT);
    assertTrue(address.port() > 0);

    QuicClient client = vertx.createQuicClient(new ClientSSLOptions().setTrustAll(true)
      .setHostnameVerificationAlgorithm("").setApplicationLayerProtocols(List.of("echo")));
    io.vertx.core.net.QuicConnection connection = client.connect(address.port(), "127.0.0.1").await(TIMEOUT);
    io.vertx.core.net.QuicStream stream = connection.openStream().await(TIMEOUT);
    stream.handler(data -> seen.add("client got " + data));
    stream.endHandler(v -> seen.add("client end"));
    stream.write(Buffer.buffer("hello")).await(TIMEOUT);
    // The first client-opened bidirectional stream has id 0 and, seen from the server, was not
    // created locally.
    assertEquals("stream 0 true false", next());
    assertEquals("client got echo hello", next());
    stream.end().await(TIMEOUT);
    // Sorted because the client's end and the server's close come from different handlers in no
    // fixed order.
    assertEquals(List.of("client end", "server stream closed"), List.of(next(), next()).stream().sorted().toList());

    io.vertx.core.net.QuicStream second = connection.openStream().await(TIMEOUT);
    second.resetHandler(code -> seen.add("client reset " + code));
    second.write(Buffer.buffer("reset me")).await(TIMEOUT);
    // The next client-opened bidirectional stream gets id 4, since QUIC stream ids step by four
    // within each kind.
    assertEquals("stream 4 true false", next());
    assertEquals("client reset 7", next());

    server.shutdown().await().atMost(TIMEOUT);
    server.close().await().atMost(TIMEOUT);
    client.close().await(TIMEOUT);
  }
}

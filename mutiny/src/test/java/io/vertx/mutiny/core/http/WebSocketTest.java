/*
 * Runs a local WebSocket server and drives the Mutiny client and server WebSocket wrappers against
 * it. It covers echo of text, binary and frames, ping and pong, a Multi streamed out of and into a
 * socket, and close codes in both directions. Server and client handlers report into one blocking
 * queue as text, and next waits for the entry with a given prefix, so the order of unrelated
 * events does not matter. Some calls go through WebSocketBase to check that the shared interface
 * forwards the same way.
 */
package io.vertx.mutiny.core.http;

import io.smallrye.mutiny.Multi;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.WebSocketClient;
import io.vertx.core.http.WebSocketConnectOptions;
import io.vertx.core.http.WebSocketFrame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

class WebSocketTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = Vertx.vertx();
  private final WebSocketClient client = vertx.createWebSocketClient();
  /**
   * Filled from event-loop threads and read by the test thread, hence a thread-safe blocking
   * queue.
   */
  private final BlockingQueue<String> seen = new LinkedBlockingQueue<>();

  @AfterEach
  void close() throws Exception {
    vertx.close().await(TIMEOUT);
  }

  /**
   * @return the next event that starts with {@code prefix}, passing over the others
   */
  private String next(String prefix) throws InterruptedException {
    String event;
    do {
      // Entries that do not match are discarded, so a later call never sees them. A null after 5
      // silent seconds ends the loop and fails the caller's comparison.
      event = seen.poll(5, TimeUnit.SECONDS);
    } while (event != null && !event.startsWith(prefix));
    return event;
  }

  private WebSocket connect(int port, String uri) throws Exception {
    // X-Test is sent so the server can show it received the handshake headers.
    return new WebSocket(client.connect(new WebSocketConnectOptions().setHost("127.0.0.1").setPort(port).setURI(uri)
      .addHeader("X-Test", "h")).await(TIMEOUT));
  }

  @Test
  void clientAndServerExchangeMessagesStreamsAndCloseReasons() throws Exception {
    int port = vertx.createHttpServer().webSocketHandler(core -> {
      ServerWebSocket socket = new ServerWebSocket(core);
      // Logging path, query, uri and the header shows how the handshake was parsed, for example
      // "server /chat room=1 /chat?room=1 h".
      seen.add("server " + socket.path() + " " + socket.query() + " " + socket.uri() + " " + socket.headers().get("X-Test"));
      if (socket.path().equals("/collect")) {
        // On /collect the server gathers every incoming message until the socket ends, then
        // records them with the close code. It returns early so no echo handlers are added.
        socket.toMulti().map(Buffer::toString).collect().asList()
          .subscribe().with(items -> seen.add("collected " + items + " " + socket.closeStatusCode()));
        return;
      }
      WebSocketBase base = socket;
      // The reply is built on a copy so the received buffer is left as it was; for "bin" the reply
      // is "bin!".
      base.binaryMessageHandler(data -> base.writeBinaryMessage(data.copy().appendString("!")).subscribe().with(v -> { }));
      socket.closeHandler(() -> seen.add("server closed " + socket.closeStatusCode() + " " + socket.closeReason()));
      socket.textMessageHandler(text -> {
        if (text.equals("stream")) {
          // Streaming three buffers through toSubscriber writes each one as a message back to the
          // client.
          Multi.createFrom().items("a", "b", "c").map(Buffer::buffer).subscribe(socket.toSubscriber());
        } else if (text.equals("close me")) {
          socket.close((short) 4001, "server bye").subscribe().with(v -> { });
        } else {
          socket.writeTextMessage("echo " + text).subscribe().with(v -> { });
        }
      });
    }).listen(0, "127.0.0.1").await(TIMEOUT).actualPort();

    WebSocket socket = connect(port, "/chat?room=1");
    assertEquals("server /chat room=1 /chat?room=1 h", next("server /chat"));
    WebSocketBase base = socket;
    base.textMessageHandler(text -> seen.add("text " + text));
    base.binaryMessageHandler(data -> seen.add("binary " + data));
    socket.pongHandler(data -> seen.add("pong " + data));
    base.writeTextMessage("hello").await().atMost(TIMEOUT);
    assertEquals("text echo hello", next("text echo"));
    socket.writeBinaryMessage(Buffer.buffer("bin")).await().atMost(TIMEOUT);
    assertEquals("binary bin!", next("binary bin!"));
    socket.writePing(Buffer.buffer("p")).await().atMost(TIMEOUT);
    assertEquals("pong p", next("pong p"));
    // A final text frame reaches the server's text message handler like any other message, so it
    // is echoed as "echo frame".
    socket.writeFrame(WebSocketFrame.textFrame("frame", true)).await().atMost(TIMEOUT);
    assertEquals("text echo frame", next("text echo"));

    // The iterator is created before "stream" is sent so the replies cannot slip by unseen.
    Iterator<Buffer> streamed = socket.toBlockingIterable().iterator();
    socket.writeTextMessage("stream").await().atMost(TIMEOUT);
    List<String> items = new ArrayList<>();
    // assertTimeoutPreemptively bounds the wait in case the stream never ends. Only the last three
    // items are compared, so anything else the iterator sees first does not fail the test.
    assertTimeoutPreemptively(TIMEOUT, () -> streamed.forEachRemaining(item -> items.add(item.toString())));
    assertEquals(List.of("a", "b", "c"), items.subList(items.size() - 3, items.size()));

    WebSocket writer = connect(port, "/collect");
    // Without a query string, query() gives null, which shows in the logged line.
    assertEquals("server /collect null /collect h", next("server /collect"));
    Multi.createFrom().items("x", "y").map(Buffer::buffer).subscribe(writer.toSubscriber());
    // The server's collect finishes once this Multi completes and the socket ends, reported with
    // 1000, the WebSocket normal-closure code.
    assertEquals("collected [x, y] 1000", next("collected [x,"));

    WebSocket closing = connect(port, "/bye");
    closing.closeHandler(() -> seen.add("client closed " + closing.closeStatusCode() + " " + closing.closeReason()));
    closing.writeTextMessage("close me").await().atMost(TIMEOUT);
    // The code and reason chosen by the server, 4001 and "server bye", arrive intact at the
    // client.
    assertEquals("client closed 4001 server bye", next("client closed"));

    WebSocket closer = connect(port, "/bye2");
    closer.close((short) 4000, "client bye").await().atMost(TIMEOUT);
    // Matching on the code as well skips "server closed" entries left by the other sockets.
    assertEquals("server closed 4000 client bye", next("server closed 4000"));
  }
}

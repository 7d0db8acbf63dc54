/*
 * Runs the Mutiny wrappers against a real Vert.x HTTP server on a random loopback port, driven by
 * core HTTP and WebSocket clients. Route handlers wrap core objects (BridgeEvent, FileUpload,
 * MIMEHeader, UserContext) and push what they observe into one shared queue. The test thread then
 * takes items off that queue and asserts on them in arrival order. Each test gets its own Vertx
 * instance, which is closed after the test.
 */
package io.vertx.mutiny.ext.web;

import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpClient;
import io.vertx.core.http.HttpClientResponse;
import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.RequestOptions;
import io.vertx.core.http.WebSocket;
import io.vertx.core.http.WebSocketClient;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.bridge.BridgeEventType;
import io.vertx.ext.bridge.PermittedOptions;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.handler.BodyHandler;
import io.vertx.ext.web.handler.SessionHandler;
import io.vertx.ext.web.handler.SimpleAuthenticationHandler;
import io.vertx.ext.web.handler.sockjs.SockJSBridgeOptions;
import io.vertx.ext.web.handler.sockjs.SockJSHandler;
import io.vertx.ext.web.sstore.LocalSessionStore;
import io.vertx.mutiny.ext.bridge.BaseBridgeEvent;
import io.vertx.mutiny.ext.web.handler.sockjs.BridgeEvent;
import io.vertx.mutiny.ext.web.handler.sockjs.SockJSSocket;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WebTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = Vertx.vertx();
  /**
   * Handlers run on event-loop threads while assertions run on the test thread, so this blocking
   * queue hands results across threads. Where arrival order is not fixed, the tests compare sorted
   * batches instead.
   */
  private final BlockingQueue<Object> seen = new LinkedBlockingQueue<>();
  private final HttpClient client = vertx.createHttpClient();
  private final WebSocketClient webSocketClient = vertx.createWebSocketClient();

  @AfterEach
  void close() throws Exception {
    vertx.close().await(TIMEOUT);
  }

  private int serve(Router router) throws Exception {
    // Port 0 lets the operating system choose a free port, and actualPort reports which one was
    // bound.
    return vertx.createHttpServer().requestHandler(router).listen(0, "127.0.0.1").await(TIMEOUT).actualPort();
  }

  private Object next() throws InterruptedException {
    // Returns null after five seconds with nothing queued, so a missing event fails an assertion
    // instead of hanging the test.
    return seen.poll(5, TimeUnit.SECONDS);
  }

  private HttpClientResponse send(int port, HttpMethod method, String uri, Map<String, String> headers, Buffer body) throws Exception {
    RequestOptions options = new RequestOptions().setMethod(method).setPort(port).setHost("127.0.0.1").setURI(uri);
    headers.forEach(options::addHeader);
    // Blocks the test thread until the response headers arrive or TIMEOUT passes.
    return client.request(options).compose(request -> request.send(body)).await(TIMEOUT);
  }

  @Test
  void bridgeEventsAreSeenRewrittenAndDecided() throws Exception {
    Router router = Router.router(vertx);
    // Permitting every inbound address means the bridge's own check always passes, and only the
    // event handler below decides.
    SockJSBridgeOptions options = new SockJSBridgeOptions().addInboundPermitted(new PermittedOptions().setAddressRegex(".*"));
    router.route("/eventbus/*").subRouter(SockJSHandler.create(vertx).bridge(options, core -> {
      BridgeEvent event = new BridgeEvent(core);
      BaseBridgeEvent base = event;
      // Events other than SEND are approved unconditionally, so the socket and its other traffic
      // are not held up.
      if (base.type() == BridgeEventType.SEND) {
        JsonObject raw = base.getRawMessage();
        // Records the address, the original body and whether socket() yields the wrapper type; the
        // test expects "true" in the last field every time.
        seen.add(raw.getString("address") + ":" + raw.getString("body") + ":" + (event.socket() instanceof SockJSSocket));
        // Replaces the raw message with an upper-cased copy. The consumer receiving "HI" proves
        // the rewritten message is what gets delivered.
        event.setRawMessage(raw.copy().put("body", raw.getString("body").toUpperCase()));
        // Subscribes before complete or fail is called, so the outcome is captured as "outcome
        // true/false" or "failed <message>".
        event.future().subscribe().with(outcome -> seen.add("outcome " + outcome), failure -> seen.add("failed " + failure.getMessage()));
        if ("failing".equals(raw.getString("address"))) {
          event.fail(new IllegalStateException("handler failed"));
        } else {
          // Completing with false rejects the message. The test then expects an err frame saying
          // "rejected" at the client and no consumer delivery.
          event.complete(!"blocked".equals(raw.getString("address")));
        }
      } else {
        event.complete(true);
      }
    }));
    vertx.eventBus().<String>consumer("open", message -> seen.add("consumer " + message.body()));
    vertx.eventBus().<String>consumer("blocked", message -> seen.add("consumer " + message.body()));
    vertx.eventBus().<String>consumer("failing", message -> seen.add("consumer " + message.body()));
    int port = serve(router);

    WebSocket socket = webSocketClient.connect(port, "127.0.0.1", "/eventbus/websocket").await(TIMEOUT);
    socket.handler(frame -> seen.add("client " + frame));
    socket.writeTextMessage(new JsonObject().put("type", "send").put("address", "open").put("body", "hi").encode());
    // This record is queued synchronously before the event completes, so it always arrives first.
    // Consumer delivery and the outcome follow in no fixed order, hence the sorting.
    assertEquals("open:hi:true", next());
    assertEquals(List.of("consumer HI", "outcome true"), sorted(next(), next()));

    socket.writeTextMessage(new JsonObject().put("type", "send").put("address", "blocked").put("body", "no").encode());
    assertEquals("blocked:no:true", next());
    assertEquals(List.of("client {\"type\":\"err\",\"body\":\"rejected\"}", "outcome false"), sorted(next(), next()));

    socket.writeTextMessage(new JsonObject().put("type", "send").put("address", "failing").put("body", "x").encode());
    assertEquals("failing:x:true", next());
    assertEquals("failed handler failed", next());
    // The short poll confirms nothing more arrived, meaning the failed event delivered no message
    // and no stray frame reached the client.
    assertEquals(null, seen.poll(200, TimeUnit.MILLISECONDS));
  }

  /**
   * String.valueOf turns null into "null", and a null comparator sorts the strings in natural
   * order.
   */
  private static List<String> sorted(Object... items) {
    List<String> list = new ArrayList<>();
    for (Object item : items) {
      list.add(String.valueOf(item));
    }
    list.sort(null);
    return list;
  }

  @Test
  void fileUploadsAreReadAndDeleted(@org.junit.jupiter.api.io.TempDir Path uploads) throws Exception {
    Router router = Router.router(vertx);
    router.post("/upload").handler(BodyHandler.create(uploads.toString())).handler(rc -> {
      FileUpload upload = new FileUpload(rc.fileUploads().get(0));
      // String.valueOf makes a null charset or transfer encoding appear as "null" instead of
      // breaking List.of.
      seen.add(List.of(upload.name(), upload.fileName(), upload.size(), upload.contentType(), String.valueOf(upload.charSet()),
        String.valueOf(upload.contentTransferEncoding())));
      seen.add(upload.uploadedFileName());
      seen.add(vertx.fileSystem().readFileBlocking(upload.uploadedFileName()).toString());
      // The test expects false here, because the upload has already been stored by the time the
      // handler runs.
      seen.add(upload.cancel());
      // Records whether the file still exists once the delete completes; a failure is queued as
      // the throwable itself.
      upload.delete().subscribe().with(v -> seen.add(vertx.fileSystem().existsBlocking(upload.uploadedFileName())), seen::add);
      rc.end();
    });
    int port = serve(router);
    String boundary = "b0undary";
    // "file content" is 12 bytes, which is the 12L size expected below.
    Buffer body = Buffer.buffer("--" + boundary + "\r\n"
      + "Content-Disposition: form-data; name=\"doc\"; filename=\"notes.txt\"\r\n"
      + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
      + "file content\r\n--" + boundary + "--\r\n");
    assertEquals(200, send(port, HttpMethod.POST, "/upload", Map.of("Content-Type", "multipart/form-data; boundary=" + boundary), body).statusCode());
    assertEquals(List.of("doc", "notes.txt", 12L, "text/plain", "UTF-8", "7bit"), next());
    String stored = (String) next();
    assertTrue(stored.startsWith(uploads.toString()));
    assertEquals("file content", next());
    assertFalse((Boolean) next());
    assertEquals(false, next());
    assertFalse(Files.exists(Path.of(stored)));
  }

  @Test
  void acceptHeadersGiveMimeHeaders() throws Exception {
    Router router = Router.router(vertx);
    router.get("/mime").handler(rc -> {
      // The test expects application/json first even though it is listed second, because its
      // implicit weight 1.0 outranks q=0.5.
      List<MIMEHeader> accept = rc.parsedHeaders().accept().stream().map(MIMEHeader::new).toList();
      MIMEHeader contentType = new MIMEHeader(rc.parsedHeaders().contentType());
      for (MIMEHeader header : accept) {
        seen.add(List.of(header.component(), header.subComponent(), header.value(), header.weight(),
          String.valueOf(header.parameter("level")), header.parameters().toString(), header.isMatchedBy(contentType), header.isPermitted()));
      }
      rc.end();
    });
    int port = serve(router);
    send(port, HttpMethod.GET, "/mime", Map.of("Accept", "text/html;level=1;q=0.5, application/json", "Content-Type", "application/json"), Buffer.buffer());
    assertEquals(List.of("application", "json", "application/json", 1.0f, "null", "{}", true, false), next());
    // The level parameter reads back as "1", and q is not part of the parameters map.
    assertEquals(List.of("text", "html", "text/html", 0.5f, "1", "{level=1}", false, false), next());
  }

  @Test
  void userContextGivesAndClearsTheAuthenticatedUser() throws Exception {
    Router router = Router.router(vertx);
    // The session handler is placed before authentication so the user can be stored in the
    // session, which logout later destroys.
    router.route().handler(SessionHandler.create(LocalSessionStore.create(vertx)));
    // Authentication always succeeds with the same named user, so every request reaches the routes
    // below as that user.
    router.route().handler(SimpleAuthenticationHandler.create().authenticate(rc ->
      Future.succeededFuture(io.vertx.ext.auth.User.fromName("paulo"))));
    router.get("/user").handler(rc -> {
      UserContext user = new UserContext(rc.userContext());
      seen.add(user.get().getDelegate().subject() + " " + user.authenticated());
      user.loginHint("paulo@example.com");
      // Neither callback ends the response. The expected 302 to /back comes from these calls, with
      // refresh succeeding and restore failing.
      user.restore("/back").subscribe().with(v -> seen.add("restored"), err -> seen.add("restore failed"));
      user.refresh("/back").subscribe().with(v -> seen.add("refreshed"), err -> seen.add("refresh failed"));
    });
    router.get("/logout").handler(rc -> {
      UserContext user = new UserContext(rc.userContext());
      user.logout().subscribe().with(v -> {
        // After logout the user should be unauthenticated and absent, and the session destroyed,
        // giving "false true true".
        seen.add(user.authenticated() + " " + (user.get() == null) + " " + rc.session().isDestroyed());
        user.clear();
      }, err -> seen.add(err));
    });
    int port = serve(router);
    HttpClientResponse response = send(port, HttpMethod.GET, "/user", Map.of(), Buffer.buffer());
    assertEquals(302, response.statusCode());
    assertEquals("/back", response.getHeader("Location"));
    // The three results complete in no fixed order, so they are compared as a sorted list.
    assertEquals(List.of("paulo true", "refreshed", "restore failed"), sorted(next(), next(), next()));

    response = send(port, HttpMethod.GET, "/logout", Map.of(), Buffer.buffer());
    assertEquals(302, response.statusCode());
    assertEquals("false true true", next());
  }
}

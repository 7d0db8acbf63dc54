/*
 * Runs a Mutiny MQTT server and client against each other on the loopback address and checks the
 * whole exchange through a shared queue of event strings. Handlers on both sides, running on
 * Vert.x threads, append one line per packet they see. The test thread takes these lines in order
 * with next, so each assertion names the next expected event. The first test walks through
 * connect, subscribe, publish at every QoS, unsubscribe, ping and disconnect; the second checks
 * that a refused login and a closed server both make connect fail.
 */
package io.vertx.mutiny.mqtt;

import io.netty.handler.codec.mqtt.MqttConnectReturnCode;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.vertx.core.buffer.Buffer;
import io.vertx.mqtt.MqttClientOptions;
import io.vertx.mqtt.MqttServerOptions;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.mqtt.messages.MqttConnAckMessage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MqttTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = new Vertx(io.vertx.core.Vertx.vertx());
  /**
   * Written by handlers on Vert.x threads and read by the test thread, hence a thread-safe
   * blocking queue.
   */
  private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

  @AfterEach
  void close() throws Exception {
    vertx.getDelegate().close().await(TIMEOUT);
  }

  private String next() throws InterruptedException {
    // Waits at most 5 seconds; returning "timeout" turns a missing event into a readable assertion
    // failure instead of a null or a hang.
    String event = events.poll(5, TimeUnit.SECONDS);
    return event == null ? "timeout" : event;
  }

  /**
   * A server whose endpoints accept, acknowledge subscriptions and publishes, and report what they see.
   */
  private MqttServer server(MqttServerOptions options) {
    return MqttServer.create(vertx, options).endpointHandler(endpoint -> {
      // One line records the client id, clean-session flag, protocol level, keep-alive, user name
      // and will topic, so a single comparison checks every CONNECT field.
      events.add("connect " + endpoint.clientIdentifier() + " clean=" + endpoint.isCleanSession() + " v"
        + endpoint.protocolVersion() + " keepAlive=" + endpoint.keepAliveTimeSeconds()
        + " user=" + endpoint.auth().getUsername() + " will=" + endpoint.will().getWillTopic());
      // The user name "bad" is refused with the bad-credentials code before any handler is set, so
      // that client's connect fails.
      if ("bad".equals(endpoint.auth().getUsername())) {
        endpoint.reject(MqttConnectReturnCode.CONNECTION_REFUSED_BAD_USER_NAME_OR_PASSWORD);
        return;
      }
      endpoint.subscribeHandler(subscribe -> {
        subscribe.topicSubscriptions().forEach(s -> events.add("subscribe " + s.topicName() + " " + s.qualityOfService()));
        // Grants each topic exactly the QoS it asked for, in request order, which produces "suback
        // [1]" and "suback [2]" in the test.
        endpoint.subscribeAcknowledge(subscribe.getDelegate().messageId(),
          subscribe.topicSubscriptions().stream().map(MqttTopicSubscription::qualityOfService).toList());
      });
      endpoint.unsubscribeHandler(unsubscribe -> {
        events.add("unsubscribe " + unsubscribe.getDelegate().topics());
        endpoint.unsubscribeAcknowledge(unsubscribe.getDelegate().messageId());
      });
      endpoint.publishHandler(publish -> {
        io.vertx.mqtt.messages.MqttPublishMessage message = publish.getDelegate();
        events.add("publish " + message.topicName() + " " + message.payload() + " " + message.qosLevel());
        // QoS 1 is answered with PUBACK and QoS 2 with PUBREC, which opens the release step below;
        // QoS 0 gets no reply.
        if (message.qosLevel() == MqttQoS.AT_LEAST_ONCE) {
          endpoint.publishAcknowledge(message.messageId());
        } else if (message.qosLevel() == MqttQoS.EXACTLY_ONCE) {
          endpoint.publishReceived(message.messageId());
        }
      });
      // The PUBREL's message id goes to publishComplete, which sends PUBCOMP and ends the QoS 2
      // flow.
      endpoint.publishReleaseHandler(endpoint::publishComplete);
      endpoint.pingHandler(() -> events.add("ping"));
      endpoint.disconnectHandler(() -> events.add("disconnect"));
      // Handlers are set before accept, so they are in place once the CONNACK lets the client
      // send; false reports that no session was stored.
      endpoint.accept(false);
      // The returned Uni is lazy, so subscribing is what actually sends this QoS 0 greeting; its
      // id is ignored.
      endpoint.publish("to/client", Buffer.buffer("hello"), MqttQoS.AT_MOST_ONCE, false, false).subscribe().with(id -> { });
    });
  }

  @Test
  void serverAndClientExchangeSubscriptionsPublishesAndPings() throws Exception {
    // Port 0 asks for any free port, and actualPort then reports the one that was bound.
    MqttServer server = server(new MqttServerOptions().setHost("127.0.0.1")).listen(0).await().atMost(TIMEOUT);
    int port = server.actualPort();
    assertTrue(port > 0);

    MqttClient client = MqttClient.create(vertx, new MqttClientOptions().setClientId("c1").setUsername("user")
      .setWillTopic("will/t").setWillMessageBytes(Buffer.buffer("bye")).setKeepAliveInterval(30));
    client.publishHandler(message -> events.add("client got " + message.getDelegate().topicName() + " " + message.getDelegate().payload()));
    client.subscribeCompletionHandler(ack -> events.add("suback " + ack.getDelegate().grantedQoSLevels()));
    client.unsubscribeCompletionHandler(id -> events.add("unsuback"));
    client.publishCompletionHandler(id -> events.add("completed"));
    client.publishAckMessageHandler(ack -> events.add("puback"));
    client.publishRecMessageHandler(rec -> events.add("pubrec"));
    client.publishCompMessageHandler(comp -> events.add("pubcomp"));
    client.pingResponseHandler(() -> events.add("pong"));
    client.closeHandler(() -> events.add("client closed"));

    // Every client handler is registered before connect, so the greeting published right after
    // accept finds its handler.
    MqttConnAckMessage ack = client.connect(port, "127.0.0.1").await().atMost(TIMEOUT);
    assertEquals(MqttConnectReturnCode.CONNECTION_ACCEPTED, ack.getDelegate().code());
    // v4 is the MQTT 3.1.1 protocol level; clean=true comes from the client options, which never
    // change that flag.
    assertEquals("connect c1 clean=true v4 keepAlive=30 user=user will=will/t", next());
    assertEquals("client got to/client hello", next());
    assertTrue(client.isConnected());
    assertEquals("c1", client.clientId());

    client.subscribe("a/b", 1).await().atMost(TIMEOUT);
    assertEquals("subscribe a/b AT_LEAST_ONCE", next());
    assertEquals("suback [1]", next());
    client.subscribe(Map.of("c/d", 2)).await().atMost(TIMEOUT);
    assertEquals("subscribe c/d EXACTLY_ONCE", next());
    assertEquals("suback [2]", next());

    client.publish("a/b", Buffer.buffer("q0"), MqttQoS.AT_MOST_ONCE, false, false).await().atMost(TIMEOUT);
    assertEquals("publish a/b q0 AT_MOST_ONCE", next());
    client.publish("a/b", Buffer.buffer("q1"), MqttQoS.AT_LEAST_ONCE, false, false).await().atMost(TIMEOUT);
    assertEquals("publish a/b q1 AT_LEAST_ONCE", next());
    // PUBACK and the completion callback can arrive in either order, so the two events are sorted
    // before comparing.
    assertEquals(List.of("completed", "puback"), List.of(next(), next()).stream().sorted().toList());
    client.publish("a/b", Buffer.buffer("q2"), MqttQoS.EXACTLY_ONCE, false, false).await().atMost(TIMEOUT);
    assertEquals("publish a/b q2 EXACTLY_ONCE", next());
    // PUBREC comes first because the rest of the flow waits on it; PUBCOMP and completion then
    // follow in either order.
    assertEquals("pubrec", next());
    assertEquals(List.of("completed", "pubcomp"), List.of(next(), next()).stream().sorted().toList());

    client.unsubscribe("a/b").await().atMost(TIMEOUT);
    assertEquals("unsubscribe [a/b]", next());
    assertEquals("unsuback", next());
    client.ping();
    assertEquals("ping", next());
    assertEquals("pong", next());

    client.disconnect().await().atMost(TIMEOUT);
    // The client's close and the server's disconnect are seen on different sides, so their order
    // is not fixed.
    assertEquals(List.of("client closed", "disconnect"), List.of(next(), next()).stream().sorted().toList());
    assertFalse(client.isConnected());
    server.close().await().atMost(Duration.ofSeconds(5));
  }

  @Test
  void rejectedOrUnreachableConnectFails() throws Exception {
    MqttServer server = server(new MqttServerOptions()).listen(0, "127.0.0.1").await().atMost(TIMEOUT);
    MqttClient client = MqttClient.create(vertx, new MqttClientOptions().setUsername("bad"));
    // The server refuses the "bad" user, so connect must fail instead of yielding an accepted
    // CONNACK.
    assertThrows(Exception.class, () -> client.connect(server.actualPort(), "127.0.0.1").await().atMost(TIMEOUT));
    server.close().await().atMost(TIMEOUT);
    // With the server closed its former port has no listener, so a fresh client's connect must
    // fail.
    assertThrows(Exception.class, () -> MqttClient.create(vertx).connect(server.actualPort(), "127.0.0.1").await().atMost(TIMEOUT));
  }
}

package io.vertx.mutiny.amqp;

import io.vertx.amqp.AmqpClientOptions;
import io.vertx.amqp.AmqpReceiverOptions;
import io.vertx.core.json.JsonObject;
import io.vertx.proton.ProtonSender;
import io.vertx.proton.ProtonServer;
import org.apache.qpid.proton.amqp.messaging.Source;
import io.vertx.mutiny.core.Vertx;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs against the RabbitMQ broker (AMQP 1.0 plugin) that .ci/run starts; RABBITMQ_HOST and RABBITMQ_PORT
 * override where it is. That broker answers neither anonymous senders nor dynamic receivers, so those run
 * against a Vert.x Proton server on loopback that gives a dynamic receiver an address and hands it what an
 * anonymous sender sends there.
 */
@Timeout(60)
class AmqpClientTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = new Vertx(io.vertx.core.Vertx.vertx());

  @AfterEach
  void close() throws Exception {
    vertx.getDelegate().close().await(TIMEOUT);
  }

  private static AmqpClientOptions options(int port) {
    return new AmqpClientOptions().setHost(System.getenv().getOrDefault("RABBITMQ_HOST", "127.0.0.1"))
      .setPort(port).setUsername("guest").setPassword("guest");
  }

  private static int port() {
    return Integer.parseInt(System.getenv().getOrDefault("RABBITMQ_PORT", "5672"));
  }

  @Test
  void messagesArriveWithTheirValues() throws Exception {
    AmqpClient client = AmqpClient.create(vertx, options(port()));
    AmqpConnection connection = client.connect().await().atMost(TIMEOUT);
    AmqpReceiver receiver = connection.createReceiver("amqp-values").await().atMost(TIMEOUT);
    BlockingQueue<AmqpMessage> received = new LinkedBlockingQueue<>();
    receiver.handler(received::add);
    AmqpSender sender = connection.createSender("amqp-values").await().atMost(TIMEOUT);

    sender.sendWithAck(AmqpMessage.create().withBody("text body").subject("subj").ttl(60000).durable(true)
      .id("id-1").correlationId("corr-1").applicationProperties(new JsonObject().put("k", "v")).build()).await().atMost(TIMEOUT);
    sender.sendWithAck(AmqpMessage.create().withJsonObjectAsBody(new JsonObject().put("n", 1)).build()).await().atMost(TIMEOUT);
    AmqpMessage text = received.poll(5, TimeUnit.SECONDS);
    assertEquals("text body", text.bodyAsString());
    assertEquals("subj", text.subject());
    assertEquals(60000, text.ttl());
    assertTrue(text.isDurable());
    assertEquals("id-1", text.id());
    assertEquals("corr-1", text.correlationId());
    assertEquals("v", text.applicationProperties().getString("k"));
    text.accepted();
    AmqpMessage json = received.poll(5, TimeUnit.SECONDS);
    assertEquals(1, json.bodyAsJsonObject().getInteger("n"));
    json.accepted();

    AmqpReceiver streamed = client.createReceiver("amqp-multi").await().atMost(TIMEOUT);
    CompletableFuture<List<String>> bodies = streamed.toMulti().select().first(3)
      .map(message -> message.accepted().bodyAsString()).collect().asList().subscribeAsCompletionStage();
    AmqpSender direct = client.createSender("amqp-multi").await().atMost(TIMEOUT);
    for (String body : List.of("one", "two", "three")) {
      direct.sendWithAck(AmqpMessage.create().withBody(body).build()).await().atMost(TIMEOUT);
    }
    assertEquals(List.of("one", "two", "three"), bodies.get(5, TimeUnit.SECONDS));

    AmqpReceiver settling = client.createReceiver("amqp-settle", new AmqpReceiverOptions().setAutoAcknowledgement(false)).await().atMost(TIMEOUT);
    BlockingQueue<AmqpMessage> settle = new LinkedBlockingQueue<>();
    settling.handler(settle::add);
    direct = client.createSender("amqp-settle").await().atMost(TIMEOUT);
    direct.send(AmqpMessage.create().withBody("released").build());
    settle.poll(5, TimeUnit.SECONDS).released();
    AmqpMessage redelivered = settle.poll(5, TimeUnit.SECONDS);
    assertEquals("released", redelivered.bodyAsString());
    redelivered.rejected();
    assertEquals(null, settle.poll(300, TimeUnit.MILLISECONDS));
    client.close().await().atMost(TIMEOUT);
  }

  @Test
  void anonymousSenderReachesADynamicReceiver() throws Exception {
    Map<String, ProtonSender> receivers = new ConcurrentHashMap<>();
    ProtonServer peer = ProtonServer.create(vertx.getDelegate()).connectHandler(connection -> {
      connection.openHandler(opened -> connection.open());
      connection.sessionOpenHandler(session -> session.open());
      connection.closeHandler(closed -> connection.close());
      connection.senderOpenHandler(sender -> {
        Source source = new Source();
        source.setAddress("dynamic-" + receivers.size());
        sender.setSource(source);
        receivers.put(source.getAddress(), sender);
        sender.open();
      });
      connection.receiverOpenHandler(receiver -> {
        receiver.setTarget(receiver.getRemoteTarget());
        receiver.handler((delivery, message) -> receivers.get(message.getAddress()).send(message));
        receiver.open();
      });
    });
    CompletableFuture<Void> listening = new CompletableFuture<>();
    peer.listen(0, "127.0.0.1", ar -> listening.complete(null));
    listening.get(5, TimeUnit.SECONDS);
    AmqpConnection connection = AmqpClient.create(vertx, new AmqpClientOptions().setHost("127.0.0.1")
      .setPort(peer.actualPort())).connect().await().atMost(TIMEOUT);
    AmqpReceiver dynamic = connection.createDynamicReceiver().await().atMost(TIMEOUT);
    assertEquals("dynamic-0", dynamic.address());
    BlockingQueue<AmqpMessage> received = new LinkedBlockingQueue<>();
    dynamic.handler(received::add);
    AmqpSender anonymous = connection.createAnonymousSender().await().atMost(TIMEOUT);
    anonymous.send(AmqpMessage.create().address(dynamic.address()).withBody("to dynamic").build());
    assertEquals("to dynamic", received.poll(5, TimeUnit.SECONDS).bodyAsString());
    connection.close().await().atMost(TIMEOUT);
    peer.close();
  }

  @Test
  void connectionLifecycle() throws Exception {
    AmqpClient client = AmqpClient.create(vertx, options(port()));
    AmqpConnection connection = client.connect().await().atMost(TIMEOUT);
    connection.exceptionHandler(failure -> { });
    assertFalse(connection.isDisconnected());
    AmqpReceiver receiver = connection.createReceiver("amqp-anonymous").await().atMost(TIMEOUT);
    BlockingQueue<AmqpMessage> received = new LinkedBlockingQueue<>();
    receiver.handler(received::add);
    AmqpSender sender = connection.createSender(receiver.address()).await().atMost(TIMEOUT);
    sender.sendWithAck(AmqpMessage.create().withBody("to the address").build()).await().atMost(TIMEOUT);
    assertEquals("to the address", received.poll(5, TimeUnit.SECONDS).bodyAsString());

    CompletableFuture<Void> closed = connection.closeFuture().subscribeAsCompletionStage();
    connection.close().await().atMost(TIMEOUT);
    closed.get(5, TimeUnit.SECONDS);
    client.close().await().atMost(TIMEOUT);

    AmqpClient nowhere = AmqpClient.create(vertx, options(1));
    assertThrows(Exception.class, () -> nowhere.connect().await().atMost(Duration.ofSeconds(10)));
  }
}

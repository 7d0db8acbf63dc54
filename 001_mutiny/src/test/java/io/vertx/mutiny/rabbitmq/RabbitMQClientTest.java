package io.vertx.mutiny.rabbitmq;

import com.rabbitmq.client.AMQP;
import io.vertx.core.buffer.Buffer;
import io.vertx.rabbitmq.RabbitMQConfirmation;
import io.vertx.rabbitmq.RabbitMQOptions;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.core.streams.ReadStream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs against the RabbitMQ broker that .ci/run starts; RABBITMQ_HOST and RABBITMQ_PORT override where it is.
 */
@Timeout(60)
class RabbitMQClientTest {

  private final Vertx vertx = new Vertx(io.vertx.core.Vertx.vertx());
  private RabbitMQClient client;

  @BeforeEach
  void start() {
    client = RabbitMQClient.create(vertx, new RabbitMQOptions()
      .setHost(System.getenv().getOrDefault("RABBITMQ_HOST", "127.0.0.1"))
      .setPort(Integer.parseInt(System.getenv().getOrDefault("RABBITMQ_PORT", "5672")))
      .setUser("guest").setPassword("guest"));
    client.startAndAwait();
  }

  @AfterEach
  void stop() {
    client.stopAndAwait();
    vertx.getDelegate().close().await();
  }

  private String queue(String name) {
    client.queueDeleteAndAwait(name);
    client.queueDeclareAndAwait(name, false, false, false);
    return name;
  }

  @Test
  void publishesAndGetsThroughAnExchange() {
    assertTrue(client.isConnected() && client.isOpenChannel());
    client.exchangeDeclareAndAwait("t.exchange", "direct", false, false);
    String queue = queue("t.get");
    client.queueBindAndAwait(queue, "t.exchange", "key");
    client.basicPublishAndAwait("t.exchange", "key", Buffer.buffer("hello"));
    client.basicPublishAndAwait("t.exchange", "key", Buffer.buffer("again"));
    assertEquals(2L, client.messageCount(queue).await().atMost(Duration.ofSeconds(5)));

    RabbitMQMessage message = client.basicGetAndAwait(queue, true);
    assertEquals("hello", message.getDelegate().body().toString());
    assertEquals("t.exchange", message.getDelegate().envelope().getExchange());
    assertEquals("key", message.getDelegate().envelope().getRoutingKey());

    client.queueUnbindAndAwait(queue, "t.exchange", "key");
    client.basicPublishAndAwait("t.exchange", "key", Buffer.buffer("unrouted"));
    assertEquals(1L, client.messageCountAndAwait(queue));
    AMQP.Queue.DeleteOk deleted = client.queueDeleteIfAndAwait(queue, false, false);
    assertEquals(1, deleted.getMessageCount());
    assertTrue(client.queueDeclareAutoAndAwait().getString("queue").startsWith("amq.gen-"));
    client.exchangeDeleteAndAwait("t.exchange");
  }

  @Test
  void consumersReceiveInOrderAndAckOrNack() throws Exception {
    String queue = queue("t.consume");
    client.basicQosAndAwait(10);
    RabbitMQConsumer consumer = client.basicConsumerAndAwait(queue, new io.vertx.rabbitmq.QueueOptions().setAutoAck(false));
    BlockingQueue<RabbitMQMessage> received = new LinkedBlockingQueue<>();
    consumer.handler(received::add);
    for (int i = 0; i < 3; i++) {
      client.basicPublishAndAwait("", queue, Buffer.buffer("m" + i));
    }
    List<String> bodies = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      RabbitMQMessage message = received.poll(5, TimeUnit.SECONDS);
      bodies.add(message.getDelegate().body().toString());
      if (i < 2) {
        client.basicAckAndAwait(message.getDelegate().envelope().getDeliveryTag(), false);
      } else {
        client.basicNackAndAwait(message.getDelegate().envelope().getDeliveryTag(), false, true);
      }
    }
    assertEquals(List.of("m0", "m1", "m2"), bodies);
    RabbitMQMessage redelivered = received.poll(5, TimeUnit.SECONDS);
    assertEquals("m2", redelivered.getDelegate().body().toString());
    assertTrue(redelivered.getDelegate().envelope().isRedeliver());
    client.basicAckAndAwait(redelivered.getDelegate().envelope().getDeliveryTag(), false);

    consumer.pause();
    client.basicPublishAndAwait("", queue, Buffer.buffer("while paused"));
    assertNull(received.poll(300, TimeUnit.MILLISECONDS));
    consumer.resume();
    assertEquals("while paused", received.poll(5, TimeUnit.SECONDS).getDelegate().body().toString());
    consumer.cancelAndAwait();
    assertTrue(consumer.getDelegate().isCancelled());

    String multiQueue = queue("t.multi");
    RabbitMQConsumer streamed = client.basicConsumerAndAwait(multiQueue);
    java.util.concurrent.CompletableFuture<List<String>> collected = streamed.toMulti().map(m -> m.getDelegate().body().toString())
      .select().first(2).collect().asList().subscribeAsCompletionStage();
    client.basicPublishAndAwait("", multiQueue, Buffer.buffer("x"));
    client.basicPublishAndAwait("", multiQueue, Buffer.buffer("y"));
    assertEquals(List.of("x", "y"), collected.get(5, TimeUnit.SECONDS));
  }

  @Test
  void publisherConfirmsReportDeliveryTags() throws Exception {
    String queue = queue("t.confirm");
    client.confirmSelectAndAwait();
    ReadStream<RabbitMQConfirmation> confirmations = client.addConfirmListenerAndAwait(10);
    java.util.concurrent.CompletableFuture<List<RabbitMQConfirmation>> confirmed = confirmations.toMulti().select().first(2)
      .collect().asList().subscribeAsCompletionStage();
    List<Long> tags = new ArrayList<>();
    client.basicPublishWithDeliveryTagAndAwait("", queue, new AMQP.BasicProperties(), Buffer.buffer("c1"), tags::add);
    client.basicPublishWithDeliveryTagAndAwait("", queue, new AMQP.BasicProperties(), Buffer.buffer("c2"), tags::add);
    assertEquals(List.of(1L, 2L), tags);
    assertTrue(confirmed.get(5, TimeUnit.SECONDS).stream().allMatch(RabbitMQConfirmation::isSucceeded));
    client.waitForConfirmsAndAwait(5000);
  }

  @Test
  void publishingToAMissingExchangeFails() throws Exception {
    assertTrue(client.isOpenChannel());
    client.basicPublishAndAwait("no.such.exchange", "key", Buffer.buffer("lost"));
    // A publish gets no answer: the broker refuses the unknown exchange by closing the channel.
    for (int i = 0; i < 50 && client.isOpenChannel(); i++) {
      Thread.sleep(100);
    }
    assertFalse(client.isOpenChannel());
  }
}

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
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs against the RabbitMQ broker that .ci/run starts; RABBITMQ_HOST and RABBITMQ_PORT override where it is.
 */
@Timeout(60)
class RabbitMQClientTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = new Vertx(io.vertx.core.Vertx.vertx());
  private RabbitMQClient client;

  @BeforeEach
  void start() {
    client = RabbitMQClient.create(vertx, new RabbitMQOptions()
      .setHost(System.getenv().getOrDefault("RABBITMQ_HOST", "127.0.0.1"))
      .setPort(Integer.parseInt(System.getenv().getOrDefault("RABBITMQ_PORT", "5672")))
      .setUser("guest").setPassword("guest"));
    client.start().await().atMost(TIMEOUT);
  }

  @AfterEach
  void stop() throws Exception {
    client.stop().await().atMost(TIMEOUT);
    vertx.getDelegate().close().await(TIMEOUT);
  }

  private String queue(String name) {
    client.queueDelete(name).await().atMost(TIMEOUT);
    client.queueDeclare(name, false, false, false).await().atMost(TIMEOUT);
    return name;
  }

  /**
   * Reads {@code value} every 100 ms, for five seconds at most, until it is {@code expected}: a publish gets no
   * answer, so the broker shows its effect a little later.
   *
   * @return the last value read
   */
  private static <T> T awaitValue(T expected, Supplier<T> value) throws InterruptedException {
    T last = value.get();
    for (int i = 0; i < 50 && !expected.equals(last); i++) {
      Thread.sleep(100);
      last = value.get();
    }
    return last;
  }

  @Test
  void publishesAndGetsThroughAnExchange() throws Exception {
    assertTrue(client.isConnected() && client.isOpenChannel());
    client.exchangeDeclare("t.exchange", "direct", false, false).await().atMost(TIMEOUT);
    String queue = queue("t.get");
    client.queueBind(queue, "t.exchange", "key").await().atMost(TIMEOUT);
    client.basicPublish("t.exchange", "key", Buffer.buffer("hello")).await().atMost(TIMEOUT);
    client.basicPublish("t.exchange", "key", Buffer.buffer("again")).await().atMost(TIMEOUT);
    assertEquals(2L, awaitValue(2L, () -> client.messageCount(queue).await().atMost(TIMEOUT)));

    RabbitMQMessage message = client.basicGet(queue, true).await().atMost(TIMEOUT);
    assertEquals("hello", message.getDelegate().body().toString());
    assertEquals("t.exchange", message.getDelegate().envelope().getExchange());
    assertEquals("key", message.getDelegate().envelope().getRoutingKey());

    client.queueUnbind(queue, "t.exchange", "key").await().atMost(TIMEOUT);
    client.basicPublish("t.exchange", "key", Buffer.buffer("unrouted")).await().atMost(TIMEOUT);
    assertEquals(1L, client.messageCount(queue).await().atMost(TIMEOUT));
    AMQP.Queue.DeleteOk deleted = client.queueDeleteIf(queue, false, false).await().atMost(TIMEOUT);
    assertEquals(1, deleted.getMessageCount());
    assertTrue(client.queueDeclareAuto().await().atMost(TIMEOUT).getString("queue").startsWith("amq.gen-"));
    client.exchangeDelete("t.exchange").await().atMost(TIMEOUT);
  }

  @Test
  void consumersReceiveInOrderAndAckOrNack() throws Exception {
    String queue = queue("t.consume");
    client.basicQos(10).await().atMost(TIMEOUT);
    RabbitMQConsumer consumer = client.basicConsumer(queue, new io.vertx.rabbitmq.QueueOptions().setAutoAck(false)).await().atMost(TIMEOUT);
    BlockingQueue<RabbitMQMessage> received = new LinkedBlockingQueue<>();
    consumer.handler(received::add);
    for (int i = 0; i < 3; i++) {
      client.basicPublish("", queue, Buffer.buffer("m" + i)).await().atMost(TIMEOUT);
    }
    List<String> bodies = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      RabbitMQMessage message = received.poll(5, TimeUnit.SECONDS);
      bodies.add(message.getDelegate().body().toString());
      if (i < 2) {
        client.basicAck(message.getDelegate().envelope().getDeliveryTag(), false).await().atMost(TIMEOUT);
      } else {
        client.basicNack(message.getDelegate().envelope().getDeliveryTag(), false, true).await().atMost(TIMEOUT);
      }
    }
    assertEquals(List.of("m0", "m1", "m2"), bodies);
    RabbitMQMessage redelivered = received.poll(5, TimeUnit.SECONDS);
    assertEquals("m2", redelivered.getDelegate().body().toString());
    assertTrue(redelivered.getDelegate().envelope().isRedeliver());
    client.basicAck(redelivered.getDelegate().envelope().getDeliveryTag(), false).await().atMost(TIMEOUT);

    consumer.pause();
    client.basicPublish("", queue, Buffer.buffer("while paused")).await().atMost(TIMEOUT);
    assertNull(received.poll(300, TimeUnit.MILLISECONDS));
    consumer.resume();
    assertEquals("while paused", received.poll(5, TimeUnit.SECONDS).getDelegate().body().toString());
    consumer.cancel().await().atMost(TIMEOUT);
    assertTrue(consumer.getDelegate().isCancelled());

    String multiQueue = queue("t.multi");
    RabbitMQConsumer streamed = client.basicConsumer(multiQueue).await().atMost(TIMEOUT);
    java.util.concurrent.CompletableFuture<List<String>> collected = streamed.toMulti().map(m -> m.getDelegate().body().toString())
      .select().first(2).collect().asList().subscribeAsCompletionStage();
    client.basicPublish("", multiQueue, Buffer.buffer("x")).await().atMost(TIMEOUT);
    client.basicPublish("", multiQueue, Buffer.buffer("y")).await().atMost(TIMEOUT);
    assertEquals(List.of("x", "y"), collected.get(5, TimeUnit.SECONDS));
  }

  @Test
  void publisherConfirmsReportDeliveryTags() throws Exception {
    String queue = queue("t.confirm");
    client.confirmSelect().await().atMost(TIMEOUT);
    ReadStream<RabbitMQConfirmation> confirmations = client.addConfirmListener(10).await().atMost(TIMEOUT);
    // The broker may confirm both publishes at once, with one confirmation of tag 2 marked multiple.
    java.util.concurrent.CompletableFuture<RabbitMQConfirmation> confirmed = confirmations.toMulti()
      .select().where(confirmation -> confirmation.getDeliveryTag() == 2).toUni().subscribeAsCompletionStage();
    List<Long> tags = new ArrayList<>();
    client.basicPublishWithDeliveryTag("", queue, new AMQP.BasicProperties(), Buffer.buffer("c1"), tags::add).await().atMost(TIMEOUT);
    client.basicPublishWithDeliveryTag("", queue, new AMQP.BasicProperties(), Buffer.buffer("c2"), tags::add).await().atMost(TIMEOUT);
    assertEquals(List.of(1L, 2L), tags);
    assertTrue(confirmed.get(5, TimeUnit.SECONDS).isSucceeded());
    client.waitForConfirms(5000).await().atMost(TIMEOUT);
  }

  @Test
  void publishingToAMissingExchangeFails() throws Exception {
    assertTrue(client.isOpenChannel());
    client.basicPublish("no.such.exchange", "key", Buffer.buffer("lost")).await().atMost(TIMEOUT);
    // The broker refuses the unknown exchange by closing the channel.
    assertFalse(awaitValue(false, client::isOpenChannel));
  }
}

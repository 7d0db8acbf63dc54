/*
 * Exposes an asynchronous RabbitMQ client as Mutiny types by wrapping an
 * io.vertx.rabbitmq.RabbitMQClient held in one final field and forwarding every operation to it.
 * Most broker operations come in three forms. The first is a lazy Uni built from a Supplier of the
 * delegate's Vert.x Future. The second is an AndAwait form that blocks on that Uni, and the third
 * is an AndForget form that subscribes at once and returns this for chaining. Results that are
 * themselves Vert.x objects, such as messages, consumers and confirmation streams, are rewrapped
 * into their Mutiny counterparts inside the Uni. Static create methods unwrap a Mutiny Vertx,
 * build the delegate and wrap it, while equality, hashing and text all come from the delegate.
 */
package io.vertx.mutiny.rabbitmq;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.BasicProperties;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.core.Handler;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonObject;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.core.streams.ReadStream;
import io.vertx.rabbitmq.QueueOptions;
import io.vertx.rabbitmq.RabbitMQConfirmation;
import io.vertx.rabbitmq.RabbitMQOptions;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Wrapper for a RabbitMQ connection.
 * <p/>
 * NOTE: This class has been automatically generated from the {@link io.vertx.rabbitmq.RabbitMQClient original} non Mutiny-ified interface.
 */

@MutinyGen(io.vertx.rabbitmq.RabbitMQClient.class)
public class RabbitMQClient implements MutinyDelegate {


  /**
   * Converts in both directions between the delegate type and this wrapper, so generic Mutiny code
   * can wrap a raw object or unwrap a wrapper without knowing the concrete type. The wrapping
   * lambda casts, so handing it an object of any other type throws ClassCastException; unwrapping
   * returns the held delegate.
   */
  public static final TypeArg<RabbitMQClient> __TYPE_ARG = new TypeArg<>(    obj -> new RabbitMQClient((io.vertx.rabbitmq.RabbitMQClient) obj),
    RabbitMQClient::getDelegate
  );

  /**
   * The only state of the wrapper: every operation, and hashCode, equals and toString, forward to
   * it. Because it is final, a wrapper stays bound to one delegate for its whole life, and two
   * wrappers built on the same delegate drive the same underlying client.
   */
  private final io.vertx.rabbitmq.RabbitMQClient delegate;
  
  /**
   * Wraps the given client without checking it, so null is accepted here; newInstance instead maps
   * null to null rather than building a wrapper around it.
   */
  public RabbitMQClient(io.vertx.rabbitmq.RabbitMQClient delegate) {
    this.delegate = delegate;
  }

  /**
   * Package-private and leaves delegate null; members that read delegate, including hashCode,
   * equals and toString, need it set, so such an instance is only usable where those members are
   * not reached.
   */
  RabbitMQClient() {
    this.delegate = null;
  }

  /**
   * Accepts an untyped object and casts it: a non-null argument of another type fails here with
   * ClassCastException, while null casts through and yields a wrapper with no delegate.
   */
  public RabbitMQClient(Object delegate) {
    this.delegate = (io.vertx.rabbitmq.RabbitMQClient)delegate;
  }

  /**
   * Returns the held field itself, so calls made on the returned object act on the same client
   * this wrapper drives.
   */
  @Override
  public io.vertx.rabbitmq.RabbitMQClient getDelegate() {
    return delegate;
  }

  /**
   * Acknowledge one or several received messages. Supplying the deliveryTag from {@link io.vertx.mutiny.rabbitmq.RabbitMQConsumer} or
   * {@link io.vertx.mutiny.rabbitmq.RabbitMQClient#basicGet(java.lang.String, boolean)} result.
   */
  @CheckReturnValue
  public Uni<Void> basicAck(long deliveryTag, boolean multiple) { 
    // With multiple true, AMQP acknowledges every outstanding delivery on the channel up to and
    // including deliveryTag, not only this one.
    // The supplier defers the delegate call. AsyncResultUni.fromFuture invokes it once per
    // subscription, so no ack reaches the broker until the Uni is subscribed, and each extra
    // subscription sends another ack.
    Supplier<Future<Void>> _res = () -> {
    return getDelegate().basicAck(deliveryTag, multiple);
    };
    // On success the Uni emits a null item, since Void carries no value; a failed Future from the
    // delegate becomes a failure of the Uni.
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Blocks the calling thread with no timeout until the ack completes, and throws if it fails. On
   * a Vert.x event-loop thread this would stall that loop, so it belongs on threads that may
   * block.
   */
  public void basicAckAndAwait(long deliveryTag, boolean multiple) { 
    Uni<Void> _res = this.basicAck(deliveryTag, multiple);
    _res.await().indefinitely();
  }

  public RabbitMQClient basicAckAndForget(long deliveryTag, boolean multiple) { 
// Subscribes at once so the ack is sent now, and passes only an item callback, so a failure never
// comes back to the caller. The returned this allows chaining but may come back before the ack has
// finished.
basicAck(deliveryTag, multiple).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Reject one or several received messages. Supplying the deliveryTag from {@link io.vertx.mutiny.rabbitmq.RabbitMQConsumer} or
   * {@link io.vertx.mutiny.rabbitmq.RabbitMQClient#basicGet(java.lang.String, boolean)} result.
   */
  @CheckReturnValue
  public Uni<Void> basicNack(long deliveryTag, boolean multiple, boolean requeue) { 
    // As with basicAck, multiple true rejects every outstanding delivery up to and including
    // deliveryTag.
    // With requeue true the broker redelivers the rejected messages. With false, AMQP lets it drop
    // or dead-letter them.
    Supplier<Future<Void>> _res = () -> {
    // For example, with deliveries 4, 5 and 6 unacknowledged, basicNack(6, true, true) sends all
    // three back for redelivery, while basicNack(6, false, true) returns only tag 6 and leaves 4
    // and 5 outstanding.
    return getDelegate().basicNack(deliveryTag, multiple, requeue);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void basicNackAndAwait(long deliveryTag, boolean multiple, boolean requeue) { 
    Uni<Void> _res = this.basicNack(deliveryTag, multiple, requeue);
    _res.await().indefinitely();
  }

  public RabbitMQClient basicNackAndForget(long deliveryTag, boolean multiple, boolean requeue) { 
    // Same fire-and-forget shape as basicAckAndForget: the reject is triggered now and its outcome
    // is dropped.
    basicNack(deliveryTag, multiple, requeue).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Retrieve a message from a queue using AMQP.Basic.Get.
   */
  @CheckReturnValue
  public Uni<RabbitMQMessage> basicGet(String queue, boolean autoAck) { 
    Supplier<Future<io.vertx.rabbitmq.RabbitMQMessage>> _res = () -> {
    // The delegate is asked for a message only when the returned Uni is subscribed. With autoAck
    // true the broker treats the message as acknowledged on delivery; with false its delivery tag
    // must later go to basicAck or basicNack.
    return getDelegate().basicGet(queue, autoAck);
    };
    // map rewraps the delegate's message as the Mutiny RabbitMQMessage; a failed Future skips map
    // and fails the Uni directly.
    return AsyncResultUni.fromFuture(_res).map(el -> RabbitMQMessage.newInstance(el));
  }

  public RabbitMQMessage basicGetAndAwait(String queue, boolean autoAck) { 
    Uni<RabbitMQMessage> _res = this.basicGet(queue, autoAck);
    return _res.await().indefinitely();
  }

  public RabbitMQClient basicGetAndForget(String queue, boolean autoAck) { 
    // The fetched message is discarded: with autoAck true it is already gone from the queue, and
    // with false it stays unacknowledged on the channel, since nothing here acks it.
    basicGet(queue, autoAck).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Creates a streaming RabbitMQConsumer.
   */
  @CheckReturnValue
  public Uni<RabbitMQConsumer> basicConsumer(String queue) { 
    Supplier<Future<io.vertx.rabbitmq.RabbitMQConsumer>> _res = () -> {
    // Each subscription calls the delegate's basicConsumer again, so subscribing the same Uni
    // twice asks for two consumers on the queue.
    return getDelegate().basicConsumer(queue);
    };
    // The delegate's consumer is rewrapped through RabbitMQConsumer.newInstance so callers get the
    // Mutiny type.
    return AsyncResultUni.fromFuture(_res).map(el -> RabbitMQConsumer.newInstance(el));
  }

  public RabbitMQConsumer basicConsumerAndAwait(String queue) { 
    Uni<RabbitMQConsumer> _res = this.basicConsumer(queue);
    return _res.await().indefinitely();
  }

  public RabbitMQClient basicConsumerAndForget(String queue) { 
    // The consumer created here is not returned to the caller; only this client comes back.
    basicConsumer(queue).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Creates a streaming RabbitMQConsumer with the given queue options.
   */
  @CheckReturnValue
  public Uni<RabbitMQConsumer> basicConsumer(String queue, QueueOptions options) { 
    Supplier<Future<io.vertx.rabbitmq.RabbitMQConsumer>> _res = () -> {
    // The QueueOptions are handed to the delegate as given; this wrapper reads none of their
    // fields.
    return getDelegate().basicConsumer(queue, options);
    };
    return AsyncResultUni.fromFuture(_res).map(el -> RabbitMQConsumer.newInstance(el));
  }

  public RabbitMQConsumer basicConsumerAndAwait(String queue, QueueOptions options) { 
    Uni<RabbitMQConsumer> _res = this.basicConsumer(queue, options);
    return _res.await().indefinitely();
  }

  public RabbitMQClient basicConsumerAndForget(String queue, QueueOptions options) { 
    basicConsumer(queue, options).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Publish a message.
   */
  @CheckReturnValue
  public Uni<Void> basicPublish(String exchange, String routingKey, Buffer body) { 
    Supplier<Future<Void>> _res = () -> {
    // Publishing runs only on subscription, so an unsubscribed Uni publishes nothing, and
    // resubscribing, for instance through a retry operator, publishes the body again.
    return getDelegate().basicPublish(exchange, routingKey, body);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void basicPublishAndAwait(String exchange, String routingKey, Buffer body) { 
    Uni<Void> _res = this.basicPublish(exchange, routingKey, body);
    _res.await().indefinitely();
  }

  public RabbitMQClient basicPublishAndForget(String exchange, String routingKey, Buffer body) { 
    // Success of this publish does not by itself mean the broker stored the message; AMQP
    // publisher confirms, reached through confirmSelect, waitForConfirms and addConfirmListener,
    // report that.
    basicPublish(exchange, routingKey, body).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Publish a message with the given properties.
   */
  @CheckReturnValue
  public Uni<Void> basicPublish(String exchange, String routingKey, BasicProperties properties, Buffer body) { 
    Supplier<Future<Void>> _res = () -> {
    // BasicProperties is the RabbitMQ Java client type for AMQP message properties such as content
    // type, headers and delivery mode, and is passed straight to the delegate.
    return getDelegate().basicPublish(exchange, routingKey, properties, body);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void basicPublishAndAwait(String exchange, String routingKey, BasicProperties properties, Buffer body) { 
    Uni<Void> _res = this.basicPublish(exchange, routingKey, properties, body);
    _res.await().indefinitely();
  }

  public RabbitMQClient basicPublishAndForget(String exchange, String routingKey, BasicProperties properties, Buffer body) { 
    basicPublish(exchange, routingKey, properties, body).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Publish a message, passing its delivery tag to the given handler.
   */
  @CheckReturnValue
  public Uni<Void> basicPublishWithDeliveryTag(String exchange, String routingKey, BasicProperties properties, Buffer body, Consumer<Long> deliveryTagHandler) { 
    // The Consumer is adapted to a Vert.x Handler once, when this method is called rather than per
    // subscription, so every subscription of the returned Uni reports tags to the same handler; a
    // null Consumer stays null instead of being wrapped.
    Handler<Long> _deliveryTagHandler = deliveryTagHandler == null ? null : new DelegatingConsumerHandler<>(deliveryTagHandler);
    Supplier<Future<Void>> _res = () -> {
    // Publisher confirms identify publishes by delivery tag, so the tag passed to the handler is
    // what a confirmation read from addConfirmListener can be matched against.
    return getDelegate().basicPublishWithDeliveryTag(exchange, routingKey, properties, body, _deliveryTagHandler);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void basicPublishWithDeliveryTagAndAwait(String exchange, String routingKey, BasicProperties properties, Buffer body, Consumer<Long> deliveryTagHandler) { 
    Uni<Void> _res = this.basicPublishWithDeliveryTag(exchange, routingKey, properties, body, deliveryTagHandler);
    // Blocks until the publish completes; the delivery tag is delivered to deliveryTagHandler, not
    // returned from this method.
    _res.await().indefinitely();
  }

  public RabbitMQClient basicPublishWithDeliveryTagAndForget(String exchange, String routingKey, BasicProperties properties, Buffer body, Consumer<Long> deliveryTagHandler) { 
    basicPublishWithDeliveryTag(exchange, routingKey, properties, body, deliveryTagHandler).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Creates a stream for confirmations.
   * @param maxQueueSize max amount of messages to hold
   */
  @CheckReturnValue
  public Uni<ReadStream<RabbitMQConfirmation>> addConfirmListener(int maxQueueSize) { 
    Supplier<Future<io.vertx.core.streams.ReadStream<io.vertx.rabbitmq.RabbitMQConfirmation>>> _res = () -> {
    // Confirmations only arrive for publishes on a channel in confirm mode, so this stream is used
    // together with confirmSelect.
    return getDelegate().addConfirmListener(maxQueueSize);
    };
    // The delegate's core ReadStream is rewrapped as the Mutiny ReadStream, keeping
    // RabbitMQConfirmation as its element type.
    return AsyncResultUni.fromFuture(_res).map(el -> ReadStream.newInstance(el));
  }

  public ReadStream<RabbitMQConfirmation> addConfirmListenerAndAwait(int maxQueueSize) { 
    Uni<ReadStream<RabbitMQConfirmation>> _res = this.addConfirmListener(maxQueueSize);
    return _res.await().indefinitely();
  }

  public RabbitMQClient addConfirmListenerAndForget(int maxQueueSize) { 
    // The stream created here is dropped, so nothing in this call reads the confirmations it
    // collects.
    addConfirmListener(maxQueueSize).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Enables publisher acknowledgements on this channel.
   */
  @CheckReturnValue
  public Uni<Void> confirmSelect() { 
    Supplier<Future<Void>> _res = () -> {
    // Needs to complete before waitForConfirms or a confirmation stream can report anything,
    // because per AMQP the broker only confirms publishes made after the channel enters confirm
    // mode.
    return getDelegate().confirmSelect();
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void confirmSelectAndAwait() { 
    Uni<Void> _res = this.confirmSelect();
    _res.await().indefinitely();
  }

  public RabbitMQClient confirmSelectAndForget() { 
    confirmSelect().subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Waits until all records published are confirmed by the server.
   */
  @CheckReturnValue
  public Uni<Void> waitForConfirms() { 
    Supplier<Future<Void>> _res = () -> {
    // With no timeout, this Uni stays pending as long as confirmations are outstanding, and
    // waitForConfirmsAndAwait blocks its thread for that whole time.
    return getDelegate().waitForConfirms();
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void waitForConfirmsAndAwait() { 
    Uni<Void> _res = this.waitForConfirms();
    _res.await().indefinitely();
  }

  public RabbitMQClient waitForConfirmsAndForget() { 
    waitForConfirms().subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Waits until all records published are confirmed by the server, or the timeout passes.
   * @param timeout maximum time to wait
   */
  @CheckReturnValue
  public Uni<Void> waitForConfirms(long timeout) { 
    Supplier<Future<Void>> _res = () -> {
    // The timeout is handed to the delegate as given; its unit and what happens when it expires
    // are decided there.
    return getDelegate().waitForConfirms(timeout);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void waitForConfirmsAndAwait(long timeout) { 
    Uni<Void> _res = this.waitForConfirms(timeout);
    _res.await().indefinitely();
  }

  public RabbitMQClient waitForConfirmsAndForget(long timeout) { 
    waitForConfirms(timeout).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Request a specific prefetchCount "quality of service" settings for this channel.
   * @param prefetchCount number of messages to prefetch
   */
  @CheckReturnValue
  public Uni<Void> basicQos(int prefetchCount) { 
    Supplier<Future<Void>> _res = () -> {
    // Per AMQP a prefetchCount of 0 means no limit; for example basicQos(10) lets the broker hand
    // out up to 10 unacknowledged messages before waiting for acks.
    return getDelegate().basicQos(prefetchCount);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void basicQosAndAwait(int prefetchCount) { 
    Uni<Void> _res = this.basicQos(prefetchCount);
    _res.await().indefinitely();
  }

  public RabbitMQClient basicQosAndForget(int prefetchCount) { 
    basicQos(prefetchCount).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Request a specific prefetchCount "quality of service" settings for this channel.
   * @param prefetchCount number of messages to prefetch
   * @param global true if settings should be applied to the entire channel rather than each consumer
   */
  @CheckReturnValue
  public Uni<Void> basicQos(int prefetchCount, boolean global) { 
    Supplier<Future<Void>> _res = () -> {
    // The global flag is passed to the delegate as given; the size limit is left out of this
    // overload.
    return getDelegate().basicQos(prefetchCount, global);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void basicQosAndAwait(int prefetchCount, boolean global) { 
    Uni<Void> _res = this.basicQos(prefetchCount, global);
    _res.await().indefinitely();
  }

  public RabbitMQClient basicQosAndForget(int prefetchCount, boolean global) { 
    basicQos(prefetchCount, global).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Request a specific prefetchSize and prefetchCount "quality of service" settings for this channel.
   * @param prefetchSize maximum amount of content (measured in octets) that the server will deliver, 0 if unlimited
   * @param prefetchCount number of messages to prefetch
   * @param global true if settings should be applied to the entire channel rather than each consumer
   */
  @CheckReturnValue
  public Uni<Void> basicQos(int prefetchSize, int prefetchCount, boolean global) { 
    Supplier<Future<Void>> _res = () -> {
    // For example basicQos(0, 20, false) leaves the byte size unlimited and caps each consumer at
    // 20 unacknowledged messages.
    return getDelegate().basicQos(prefetchSize, prefetchCount, global);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void basicQosAndAwait(int prefetchSize, int prefetchCount, boolean global) { 
    Uni<Void> _res = this.basicQos(prefetchSize, prefetchCount, global);
    _res.await().indefinitely();
  }

  public RabbitMQClient basicQosAndForget(int prefetchSize, int prefetchCount, boolean global) { 
    basicQos(prefetchSize, prefetchCount, global).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Declare an exchange.
   */
  @CheckReturnValue
  public Uni<Void> exchangeDeclare(String exchange, String type, boolean durable, boolean autoDelete) { 
    Supplier<Future<Void>> _res = () -> {
    // type names an AMQP exchange type such as direct, fanout, topic or headers. Durable exchanges
    // survive a broker restart, and autoDelete ones are removed once their last binding goes.
    return getDelegate().exchangeDeclare(exchange, type, durable, autoDelete);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void exchangeDeclareAndAwait(String exchange, String type, boolean durable, boolean autoDelete) { 
    Uni<Void> _res = this.exchangeDeclare(exchange, type, durable, autoDelete);
    _res.await().indefinitely();
  }

  public RabbitMQClient exchangeDeclareAndForget(String exchange, String type, boolean durable, boolean autoDelete) { 
    exchangeDeclare(exchange, type, durable, autoDelete).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Declare an exchange with extra configuration.
   */
  @CheckReturnValue
  public Uni<Void> exchangeDeclare(String exchange, String type, boolean durable, boolean autoDelete, JsonObject config) { 
    Supplier<Future<Void>> _res = () -> {
    // config carries extra exchange arguments as a JsonObject; how its entries become AMQP
    // arguments is decided by the delegate.
    return getDelegate().exchangeDeclare(exchange, type, durable, autoDelete, config);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void exchangeDeclareAndAwait(String exchange, String type, boolean durable, boolean autoDelete, JsonObject config) { 
    Uni<Void> _res = this.exchangeDeclare(exchange, type, durable, autoDelete, config);
    _res.await().indefinitely();
  }

  public RabbitMQClient exchangeDeclareAndForget(String exchange, String type, boolean durable, boolean autoDelete, JsonObject config) { 
    exchangeDeclare(exchange, type, durable, autoDelete, config).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Delete an exchange, without regard for whether it is in use or not.
   */
  @CheckReturnValue
  public Uni<Void> exchangeDelete(String exchange) { 
    Supplier<Future<Void>> _res = () -> {
    // Per AMQP, deleting an exchange also removes the bindings to and from it.
    return getDelegate().exchangeDelete(exchange);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void exchangeDeleteAndAwait(String exchange) { 
    Uni<Void> _res = this.exchangeDelete(exchange);
    _res.await().indefinitely();
  }

  public RabbitMQClient exchangeDeleteAndForget(String exchange) { 
    exchangeDelete(exchange).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Bind an exchange to an exchange.
   */
  @CheckReturnValue
  public Uni<Void> exchangeBind(String destination, String source, String routingKey) { 
    Supplier<Future<Void>> _res = () -> {
    // Messages flow from source to destination, filtered by the routing key as a queue binding
    // would filter them. Note the argument order: destination comes first here, whereas queueBind
    // takes the queue first.
    return getDelegate().exchangeBind(destination, source, routingKey);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void exchangeBindAndAwait(String destination, String source, String routingKey) { 
    Uni<Void> _res = this.exchangeBind(destination, source, routingKey);
    _res.await().indefinitely();
  }

  public RabbitMQClient exchangeBindAndForget(String destination, String source, String routingKey) { 
    exchangeBind(destination, source, routingKey).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Bind an exchange to an exchange with binding arguments.
   */
  @CheckReturnValue
  public Uni<Void> exchangeBind(String destination, String source, String routingKey, Map<String, Object> arguments) { 
    Supplier<Future<Void>> _res = () -> {
    // Binding arguments go as a raw Map of names to values, unlike exchangeDeclare, whose extras
    // are a JsonObject.
    return getDelegate().exchangeBind(destination, source, routingKey, arguments);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void exchangeBindAndAwait(String destination, String source, String routingKey, Map<String, Object> arguments) { 
    Uni<Void> _res = this.exchangeBind(destination, source, routingKey, arguments);
    _res.await().indefinitely();
  }

  public RabbitMQClient exchangeBindAndForget(String destination, String source, String routingKey, Map<String, Object> arguments) { 
    exchangeBind(destination, source, routingKey, arguments).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Unbind an exchange from an exchange.
   */
  @CheckReturnValue
  public Uni<Void> exchangeUnbind(String destination, String source, String routingKey) { 
    Supplier<Future<Void>> _res = () -> {
    // The destination, source and routing key must match those used when binding; otherwise no
    // binding is removed.
    return getDelegate().exchangeUnbind(destination, source, routingKey);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void exchangeUnbindAndAwait(String destination, String source, String routingKey) { 
    Uni<Void> _res = this.exchangeUnbind(destination, source, routingKey);
    _res.await().indefinitely();
  }

  public RabbitMQClient exchangeUnbindAndForget(String destination, String source, String routingKey) { 
    exchangeUnbind(destination, source, routingKey).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Unbind an exchange from an exchange with binding arguments.
   */
  @CheckReturnValue
  public Uni<Void> exchangeUnbind(String destination, String source, String routingKey, Map<String, Object> arguments) { 
    Supplier<Future<Void>> _res = () -> {
    return getDelegate().exchangeUnbind(destination, source, routingKey, arguments);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void exchangeUnbindAndAwait(String destination, String source, String routingKey, Map<String, Object> arguments) { 
    Uni<Void> _res = this.exchangeUnbind(destination, source, routingKey, arguments);
    _res.await().indefinitely();
  }

  public RabbitMQClient exchangeUnbindAndForget(String destination, String source, String routingKey, Map<String, Object> arguments) { 
    exchangeUnbind(destination, source, routingKey, arguments).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Declare a queue with an auto generated name, non durable, exclusive and autodelete.
   */
  @CheckReturnValue
  public Uni<JsonObject> queueDeclareAuto() { 
    Supplier<Future<JsonObject>> _res = () -> {
    // The broker picks the queue name, so the returned JsonObject is where the caller finds out
    // which queue was created.
    return getDelegate().queueDeclareAuto();
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public JsonObject queueDeclareAutoAndAwait() { 
    Uni<JsonObject> _res = this.queueDeclareAuto();
    return _res.await().indefinitely();
  }

  public RabbitMQClient queueDeclareAutoAndForget() { 
    queueDeclareAuto().subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Declare a queue.
   */
  @CheckReturnValue
  public Uni<AMQP.Queue.DeclareOk> queueDeclare(String queue, boolean durable, boolean exclusive, boolean autoDelete) { 
    Supplier<Future<AMQP.Queue.DeclareOk>> _res = () -> {
    // DeclareOk is the AMQP reply and carries the queue name with its message and consumer counts.
    // Redeclaring an existing queue with different flags fails per AMQP instead of changing it.
    return getDelegate().queueDeclare(queue, durable, exclusive, autoDelete);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public AMQP.Queue.DeclareOk queueDeclareAndAwait(String queue, boolean durable, boolean exclusive, boolean autoDelete) { 
    Uni<AMQP.Queue.DeclareOk> _res = this.queueDeclare(queue, durable, exclusive, autoDelete);
    return _res.await().indefinitely();
  }

  public RabbitMQClient queueDeclareAndForget(String queue, boolean durable, boolean exclusive, boolean autoDelete) { 
    queueDeclare(queue, durable, exclusive, autoDelete).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Declare a queue with extra configuration.
   */
  @CheckReturnValue
  public Uni<AMQP.Queue.DeclareOk> queueDeclare(String queue, boolean durable, boolean exclusive, boolean autoDelete, JsonObject config) { 
    Supplier<Future<AMQP.Queue.DeclareOk>> _res = () -> {
    // config passes extra queue arguments through the delegate, alongside the same flags as the
    // overload above.
    return getDelegate().queueDeclare(queue, durable, exclusive, autoDelete, config);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public AMQP.Queue.DeclareOk queueDeclareAndAwait(String queue, boolean durable, boolean exclusive, boolean autoDelete, JsonObject config) { 
    Uni<AMQP.Queue.DeclareOk> _res = this.queueDeclare(queue, durable, exclusive, autoDelete, config);
    return _res.await().indefinitely();
  }

  public RabbitMQClient queueDeclareAndForget(String queue, boolean durable, boolean exclusive, boolean autoDelete, JsonObject config) { 
    queueDeclare(queue, durable, exclusive, autoDelete, config).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Delete a queue, without regard for whether it is in use or has messages on it.
   */
  @CheckReturnValue
  public Uni<AMQP.Queue.DeleteOk> queueDelete(String queue) { 
    Supplier<Future<AMQP.Queue.DeleteOk>> _res = () -> {
    // DeleteOk reports how many messages were removed along with the queue.
    return getDelegate().queueDelete(queue);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public AMQP.Queue.DeleteOk queueDeleteAndAwait(String queue) { 
    Uni<AMQP.Queue.DeleteOk> _res = this.queueDelete(queue);
    return _res.await().indefinitely();
  }

  public RabbitMQClient queueDeleteAndForget(String queue) { 
    queueDelete(queue).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Delete a queue.
   */
  @CheckReturnValue
  public Uni<AMQP.Queue.DeleteOk> queueDeleteIf(String queue, boolean ifUnused, boolean ifEmpty) { 
    Supplier<Future<AMQP.Queue.DeleteOk>> _res = () -> {
    // With ifUnused true the broker refuses the delete if the queue has consumers, and with
    // ifEmpty true it refuses if the queue holds messages; per AMQP, both false deletes
    // unconditionally.
    return getDelegate().queueDeleteIf(queue, ifUnused, ifEmpty);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public AMQP.Queue.DeleteOk queueDeleteIfAndAwait(String queue, boolean ifUnused, boolean ifEmpty) { 
    Uni<AMQP.Queue.DeleteOk> _res = this.queueDeleteIf(queue, ifUnused, ifEmpty);
    return _res.await().indefinitely();
  }

  public RabbitMQClient queueDeleteIfAndForget(String queue, boolean ifUnused, boolean ifEmpty) { 
    queueDeleteIf(queue, ifUnused, ifEmpty).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Bind a queue to an exchange.
   */
  @CheckReturnValue
  public Uni<Void> queueBind(String queue, String exchange, String routingKey) { 
    Supplier<Future<Void>> _res = () -> {
    // Messages published to exchange with a matching routing key are routed into queue. Matching
    // depends on the exchange type: an exact key for direct, patterns for topic, and the key is
    // ignored for fanout.
    return getDelegate().queueBind(queue, exchange, routingKey);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void queueBindAndAwait(String queue, String exchange, String routingKey) { 
    Uni<Void> _res = this.queueBind(queue, exchange, routingKey);
    _res.await().indefinitely();
  }

  public RabbitMQClient queueBindAndForget(String queue, String exchange, String routingKey) { 
    queueBind(queue, exchange, routingKey).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Bind a queue to an exchange with binding arguments.
   */
  @CheckReturnValue
  public Uni<Void> queueBind(String queue, String exchange, String routingKey, Map<String, Object> arguments) { 
    Supplier<Future<Void>> _res = () -> {
    return getDelegate().queueBind(queue, exchange, routingKey, arguments);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void queueBindAndAwait(String queue, String exchange, String routingKey, Map<String, Object> arguments) { 
    Uni<Void> _res = this.queueBind(queue, exchange, routingKey, arguments);
    _res.await().indefinitely();
  }

  public RabbitMQClient queueBindAndForget(String queue, String exchange, String routingKey, Map<String, Object> arguments) { 
    queueBind(queue, exchange, routingKey, arguments).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Unbind a queue from an exchange.
   */
  @CheckReturnValue
  public Uni<Void> queueUnbind(String queue, String exchange, String routingKey) { 
    Supplier<Future<Void>> _res = () -> {
    // Removes only a binding whose queue, exchange and routing key match those given when binding.
    return getDelegate().queueUnbind(queue, exchange, routingKey);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void queueUnbindAndAwait(String queue, String exchange, String routingKey) { 
    Uni<Void> _res = this.queueUnbind(queue, exchange, routingKey);
    _res.await().indefinitely();
  }

  public RabbitMQClient queueUnbindAndForget(String queue, String exchange, String routingKey) { 
    queueUnbind(queue, exchange, routingKey).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Unbind a queue from an exchange with binding arguments.
   */
  @CheckReturnValue
  public Uni<Void> queueUnbind(String queue, String exchange, String routingKey, Map<String, Object> arguments) { 
    Supplier<Future<Void>> _res = () -> {
    return getDelegate().queueUnbind(queue, exchange, routingKey, arguments);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void queueUnbindAndAwait(String queue, String exchange, String routingKey, Map<String, Object> arguments) { 
    Uni<Void> _res = this.queueUnbind(queue, exchange, routingKey, arguments);
    _res.await().indefinitely();
  }

  public RabbitMQClient queueUnbindAndForget(String queue, String exchange, String routingKey, Map<String, Object> arguments) { 
    queueUnbind(queue, exchange, routingKey, arguments).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Returns the number of messages in a queue ready to be delivered.
   */
  @CheckReturnValue
  public Uni<Long> messageCount(String queue) { 
    Supplier<Future<Long>> _res = () -> {
    // The count covers ready messages only, not those already delivered and still awaiting an ack,
    // and it is a snapshot that may change before the caller reads it.
    return getDelegate().messageCount(queue);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public Long messageCountAndAwait(String queue) { 
    Uni<Long> _res = this.messageCount(queue);
    return _res.await().indefinitely();
  }

  public RabbitMQClient messageCountAndForget(String queue) { 
    messageCount(queue).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Start the rabbitMQ client. Create the connection and the channel.
   */
  @CheckReturnValue
  public Uni<Void> start() { 
    Supplier<Future<Void>> _res = () -> {
    // Operations that use the channel depend on start having completed. Subscribing again calls
    // the delegate's start again.
    return getDelegate().start();
    };
    return AsyncResultUni.fromFuture(_res);
  }

  /**
   * Blocks until the connection and channel are up, or throws the start failure.
   */
  public void startAndAwait() { 
    Uni<Void> _res = this.start();
    _res.await().indefinitely();
  }

  public RabbitMQClient startAndForget() { 
    start().subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Stop the rabbitMQ client. Close the connection and its channel.
   */
  @CheckReturnValue
  public Uni<Void> stop() { 
    Supplier<Future<Void>> _res = () -> {
    // Subscribing is what closes the connection; building the Uni alone leaves it open.
    return getDelegate().stop();
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void stopAndAwait() { 
    Uni<Void> _res = this.stop();
    _res.await().indefinitely();
  }

  public RabbitMQClient stopAndForget() { 
    stop().subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Restart the rabbitMQ client. Re-create the connection and the channel.
   * @param attempts retry attempts
   */
  @CheckReturnValue
  public Uni<Void> restartConnect(int attempts) { 
    Supplier<Future<Void>> _res = () -> {
    // attempts is handed to the delegate as given; how and when those attempts run is decided
    // there.
    return getDelegate().restartConnect(attempts);
    };
    return AsyncResultUni.fromFuture(_res);
  }

  public void restartConnectAndAwait(int attempts) { 
    Uni<Void> _res = this.restartConnect(attempts);
    _res.await().indefinitely();
  }

  public RabbitMQClient restartConnectAndForget(int attempts) { 
    restartConnect(attempts).subscribe().with(result -> {
      // NOOP
    });
    return this;
  }

  /**
   * Unwraps the Mutiny Vertx to the core Vertx the delegate needs, then wraps the new client,
   * leaving options at the delegate's defaults. The connection itself is created later by start.
   */
  public static RabbitMQClient create(Vertx vertx) { 
    io.vertx.core.Vertx _vertx = vertx.getDelegate();
    io.vertx.rabbitmq.RabbitMQClient _res = io.vertx.rabbitmq.RabbitMQClient.create(_vertx);
    return new RabbitMQClient(_res);
  }

  /**
   * config is passed through as given; vertx must be non-null, since getDelegate is called on it.
   */
  public static RabbitMQClient create(Vertx vertx, RabbitMQOptions config) { 
    io.vertx.core.Vertx _vertx = vertx.getDelegate();
    io.vertx.rabbitmq.RabbitMQClient _res = io.vertx.rabbitmq.RabbitMQClient.create(_vertx, config);
    return new RabbitMQClient(_res);
  }

  /**
   * Answered synchronously from the delegate's current state rather than through a Uni, so the
   * value can change right after it returns, for example when the connection drops.
   */
  public boolean isConnected() { 
    return this.getDelegate().isConnected();
  }

  /**
   * Like isConnected, this is a synchronous look at the channel's current state.
   */
  public boolean isOpenChannel() { 
    return this.getDelegate().isOpenChannel();
  }

  /**
   * Null-safe factory for wrapping delegate results: null in gives null out, whereas the public
   * constructor would wrap null.
   */
  public static RabbitMQClient newInstance(io.vertx.rabbitmq.RabbitMQClient arg) {
    return arg != null ? new RabbitMQClient(arg) : null;
  }

  /**
   * Hashes the delegate, so wrappers of the same delegate hash alike, matching equals.
   */
  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  /**
   * Two wrappers are equal when their delegates are equal. The getClass check means an instance of
   * a subclass never equals a plain RabbitMQClient, even when both hold the same delegate.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    RabbitMQClient that = (RabbitMQClient) obj;
    return delegate.equals(that.delegate);
  }

  /**
   * Uses the delegate's text, so the wrapper prints exactly as the client it holds.
   */
  @Override
  public String toString() {
    return delegate.toString();
  }
}

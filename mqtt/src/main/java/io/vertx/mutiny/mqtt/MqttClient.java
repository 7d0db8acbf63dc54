/*
 * Wraps a core Vert.x MQTT client so that each asynchronous operation comes in three forms: a lazy
 * Uni, a blocking AndAwait variant that subscribes and waits, and an AndForget variant that
 * subscribes and returns this. Each Uni method puts the delegate call in a supplier, passes it to
 * Uni.createFrom().completionStage, and maps core message results to their Mutiny wrappers.
 * Handler setters turn a Consumer or Runnable into a Vert.x Handler, register it on the delegate
 * and return this. The only state is the final delegate field, which every operation, equals,
 * hashCode and toString read.
 */
package io.vertx.mutiny.mqtt;

import io.netty.handler.codec.mqtt.MqttProperties;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.MutinyHelper;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.core.Handler;
import io.vertx.core.buffer.Buffer;
import io.vertx.mqtt.MqttClientOptions;
import io.vertx.mqtt.messages.codes.MqttAuthenticateReasonCode;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.mqtt.messages.MqttAuthenticationExchangeMessage;
import io.vertx.mutiny.mqtt.messages.MqttConnAckMessage;
import io.vertx.mutiny.mqtt.messages.MqttDisconnectMessage;
import io.vertx.mutiny.mqtt.messages.MqttPubAckMessage;
import io.vertx.mutiny.mqtt.messages.MqttPubCompMessage;
import io.vertx.mutiny.mqtt.messages.MqttPubRecMessage;
import io.vertx.mutiny.mqtt.messages.MqttPublishMessage;
import io.vertx.mutiny.mqtt.messages.MqttSubAckMessage;
import io.vertx.mutiny.mqtt.messages.MqttUnsubAckMessage;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * An MQTT client
 */
@MutinyGen(io.vertx.mqtt.MqttClient.class)
public class MqttClient implements MutinyDelegate {

  /**
   * Converts between this wrapper and the underlying client; newer wrappers are created on each
   * conversion, so identity is not kept, only equals.
   */
  public static final TypeArg<MqttClient> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttClient((io.vertx.mqtt.MqttClient) obj),
    MqttClient::getDelegate
  );

  /**
   * Set once by a constructor and never replaced, so one wrapper always speaks for the same
   * underlying client.
   */
  private final io.vertx.mqtt.MqttClient delegate;
  
  /**
   * Accepts null without a check; newInstance is the route that turns a null client into a null
   * wrapper instead.
   */
  public MqttClient(io.vertx.mqtt.MqttClient delegate) {
    this.delegate = delegate;
  }
  /**
   * Leaves the delegate null; hashCode, equals and toString on such an instance throw
   * NullPointerException.
   */
  MqttClient() {
    delegate = null;
  }
  /**
   * Casts the argument, so any object that is not an underlying client fails here with
   * ClassCastException.
   */
  public MqttClient(Object delegate) {
    this.delegate = (io.vertx.mqtt.MqttClient)delegate;
  }
  /**
   * Operations reach the client through this getter, while hashCode, equals and toString read the
   * field directly.
   */
  @Override
  public io.vertx.mqtt.MqttClient getDelegate() {
    return delegate;
  }

  /**
   * Because the delegate is called only when the Uni is subscribed, subscribing to the same Uni
   * twice calls the delegate's connect twice and so makes two connection attempts.
   */
  @CheckReturnValue
    public  Uni<MqttConnAckMessage> connect(int port, String host){ 
      Supplier<Future<io.vertx.mqtt.messages.MqttConnAckMessage>> _res = 
        () -> {
        return this.getDelegate().connect(port, host);
    };
    // The supplier is called inside the completion-stage factory so that the Future is created per
    // subscription, not when this method is called.
    return Uni.createFrom().completionStage(() ->
      {
        // The delegate's Future is adapted to a CompletionStage; its success or failure becomes
        // the Uni's item or failure.
        return _res.get().toCompletionStage();
    }).map(el -> MqttConnAckMessage.newInstance(el));
  }

  /**
   * Blocks the calling thread with no timeout until the connection attempt succeeds or fails; a
   * failure is rethrown from here.
   */
  public  MqttConnAckMessage connectAndAwait(int port, String host) {
        Uni<MqttConnAckMessage> _res = connect(port, host);
    return _res.await().indefinitely();
  }


  public  MqttClient connectAndForget(int port, String host) {
        // Subscribes right away and drops the result; a failure reaches no handler here and is not
        // rethrown.
        connect(port, host).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Same lazy pattern as the two-argument connect; serverName is passed to the delegate unchanged.
   */
  @CheckReturnValue
  public  Uni<MqttConnAckMessage> connect(int port, String host, String serverName){ 
      Supplier<Future<io.vertx.mqtt.messages.MqttConnAckMessage>> _res = 
        () -> {
        return this.getDelegate().connect(port, host, serverName);
    };
    return Uni.createFrom().completionStage(() ->
      {
        return _res.get().toCompletionStage();
    }).map(el -> MqttConnAckMessage.newInstance(el));
  }

  public  MqttConnAckMessage connectAndAwait(int port, String host, String serverName) {
        Uni<MqttConnAckMessage> _res = connect(port, host, serverName);
    return _res.await().indefinitely();
  }


  public  MqttClient connectAndForget(int port, String host, String serverName) {
        connect(port, host, serverName).subscribe().with(ignored -> {});
    return this;
    }
    
    
  /**
   * The map reference is captured by the supplier, so the delegate receives the map as it stands
   * at subscription time, not when this method is called.
   */
  @CheckReturnValue
  public  Uni<MqttConnAckMessage> connect(int port, String host, String serverName, Map<String, String> userProperties){ 
    Supplier<Future<io.vertx.mqtt.messages.MqttConnAckMessage>> _res =
      () -> {
        return this.getDelegate().connect(port, host, serverName, userProperties);
      };
    return Uni.createFrom().completionStage(() ->
      {
        return _res.get().toCompletionStage();
      }).map(el -> MqttConnAckMessage.newInstance(el));
  }

  public  MqttConnAckMessage connectAndAwait(int port, String host, String serverName,
      Map<String, String> userProperties) {
        Uni<MqttConnAckMessage> _res = connect(port, host, serverName, userProperties);
    return _res.await().indefinitely();
  }


  /**
   * Returning this lets the call chain, but the connect may still be in progress when the next
   * chained call runs.
   */
  public  MqttClient connectAndForget(int port, String host, String serverName, Map<String, String> userProperties) {
        connect(port, host, serverName, userProperties).subscribe().with(ignored -> {});
      return this;
  }


  @CheckReturnValue
  public  Uni<Void> disconnect(){ 
      Supplier<Future<Void>> _res = 
        () -> {
        return this.getDelegate().disconnect();
    };
    // Unlike connect, no mapping step is needed since Void carries no value to wrap.
    return Uni.createFrom().completionStage(() ->
      {
        return _res.get().toCompletionStage();
    });
  }

  /**
   * Any failure of the disconnect is rethrown from await, and the thread blocks with no timeout
   * until then.
   */
  public  void disconnectAndAwait() {
        Uni<Void> _res = disconnect();
    _res.await().indefinitely();
  }


  /**
   * A failed disconnect is dropped here with no report to the caller.
   */
  public  MqttClient disconnectAndForget() {
        disconnect().subscribe().with(ignored -> {});
    return this;
  }

  /**
   * No map step follows, since an Integer needs no Mutiny wrapper; the Uni emits whatever Integer
   * the delegate's Future completes with.
   */
  @CheckReturnValue
  public  Uni<Integer> publish(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain){ 
    Supplier<Future<Integer>> _res =
      () -> {
        return this.getDelegate().publish(topic, payload, qosLevel, isDup, isRetain);
      };
    return Uni.createFrom().completionStage(() ->
    {
      return _res.get().toCompletionStage();
    });
  }

  public  Integer publishAndAwait(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup,
      boolean isRetain) {
        Uni<Integer> _res = publish(topic, payload, qosLevel, isDup, isRetain);
    return _res.await().indefinitely();
  }


  /**
   * Errors are discarded, so a caller that must know the publish succeeded should use publish or
   * publishAndAwait, or register the completion handlers below.
   */
  public  MqttClient publishAndForget(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain) {
        publish(topic, payload, qosLevel, isDup, isRetain).subscribe().with(ignored -> {});
      return this;
  }

  /**
   * Same as the five-argument publish, except that the caller supplies id and the delegate
   * receives it unchanged.
   */
  @CheckReturnValue
  public  Uni<Integer> publish(int id, String topic, Buffer payload, MqttQoS qosLevel, boolean isDup,
      boolean isRetain){ 
      Supplier<Future<Integer>> _res =
        () -> {
          return this.getDelegate().publish(id, topic, payload, qosLevel, isDup, isRetain);
        };
    return Uni.createFrom().completionStage(() ->
      {
      return _res.get().toCompletionStage();
    });
  }

  public  Integer publishAndAwait(int id, String topic, Buffer payload, MqttQoS qosLevel, boolean isDup,
      boolean isRetain) {
        Uni<Integer> _res = publish(id, topic, payload, qosLevel, isDup, isRetain);
    return _res.await().indefinitely();
  }


  public  MqttClient publishAndForget(int id, String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain) {
        publish(id, topic, payload, qosLevel, isDup, isRetain).subscribe().with(ignored -> {});
      return this;
  }

  /**
   * Emits no item on success; only completion or failure carries information.
   */
  @CheckReturnValue
  public  Uni<Void> publishRelease(int publishMessageId){ 
      Supplier<Future<Void>> _res = 
        () -> {
        return this.getDelegate().publishRelease(publishMessageId);
    };
    return Uni.createFrom().completionStage(() ->
      {
        return _res.get().toCompletionStage();
    });
  }

  /**
   * Blocks with no timeout; a failure of the release is rethrown from here.
   */
  public  void publishReleaseAndAwait(int publishMessageId) {
        Uni<Void> _res = publishRelease(publishMessageId);
    _res.await().indefinitely();
  }


  public  MqttClient publishReleaseAndForget(int publishMessageId) {
        publishRelease(publishMessageId).subscribe().with(ignored -> {});
      return this;
  }

  /**
   * Unlike publish, the QoS is given as a plain int rather than an MqttQoS value, and it is passed
   * through without any range check here.
   */
  @CheckReturnValue
  public  Uni<Integer> subscribe(String topic, int qos){ 
      Supplier<Future<Integer>> _res =
        () -> {
          return this.getDelegate().subscribe(topic, qos);
        };
    return Uni.createFrom().completionStage(() ->
      {
        return _res.get().toCompletionStage();
      });
  }

  public  Integer subscribeAndAwait(String topic, int qos) {
        Uni<Integer> _res = subscribe(topic, qos);
    return _res.await().indefinitely();
  }


  public  MqttClient subscribeAndForget(String topic, int qos) {
        subscribe(topic, qos).subscribe().with(ignored -> {});
      return this;
  }

  /**
   * One call covers every topic in the map, each keyed to its QoS, and the Uni still emits a
   * single Integer; an empty map is handed to the delegate as is.
   */
  @CheckReturnValue
  public  Uni<Integer> subscribe(Map<String, Integer> topics){ 
      Supplier<Future<Integer>> _res = 
        () -> {
        return this.getDelegate().subscribe(topics);
    };
    return Uni.createFrom().completionStage(() ->
      {
        return _res.get().toCompletionStage();
    });
  }

  public  Integer subscribeAndAwait(Map<String, Integer> topics) {
        Uni<Integer> _res = subscribe(topics);
    return _res.await().indefinitely();
  }


  public  MqttClient subscribeAndForget(Map<String, Integer> topics) {
        subscribe(topics).subscribe().with(ignored -> {});
      return this;
  }

  /**
   * Lazy like the others; the topic is not checked here before it reaches the delegate.
   */
  @CheckReturnValue
  public  Uni<Integer> unsubscribe(String topic){ 
      Supplier<Future<Integer>> _res = 
        () -> {
        return this.getDelegate().unsubscribe(topic);
    };
    return Uni.createFrom().completionStage(() ->
      {
        return _res.get().toCompletionStage();
    });
  }

  public  Integer unsubscribeAndAwait(String topic) {
        Uni<Integer> _res = unsubscribe(topic);
    return _res.await().indefinitely();
  }


  public  MqttClient unsubscribeAndForget(String topic) {
        unsubscribe(topic).subscribe().with(ignored -> {});
      return this;
  }

  /**
   * Passes the whole list in one delegate call, so the Uni emits one Integer for all the listed
   * topics.
   */
  @CheckReturnValue
  public  Uni<Integer> unsubscribe(List<String> topics){ 
      Supplier<Future<Integer>> _res = 
        () -> {
        return this.getDelegate().unsubscribe(topics);
    };
    return Uni.createFrom().completionStage(() ->
      {
        return _res.get().toCompletionStage();
    });
  }

  public  Integer unsubscribeAndAwait(List<String> topics) {
        Uni<Integer> _res = unsubscribe(topics);
    return _res.await().indefinitely();
  }


  public  MqttClient unsubscribeAndForget(List<String> topics) {
        unsubscribe(topics).subscribe().with(ignored -> {});
      return this;
  }

  /**
   * Both the reason code and the properties go to the delegate as given; the Uni carries only
   * success or failure.
   */
  @CheckReturnValue
  public  Uni<Void> authenticationExchange(MqttAuthenticateReasonCode reasonCode, MqttProperties properties){ 
      Supplier<Future<Void>> _res = 
        () -> {
        return this.getDelegate().authenticationExchange(reasonCode, properties);
    };
    return Uni.createFrom().completionStage(() ->
      {
        return _res.get().toCompletionStage();
    });
  }

  /**
   * Blocks until the exchange call completes, rethrowing its failure here.
   */
  public  void authenticationExchangeAndAwait(MqttAuthenticateReasonCode reasonCode, MqttProperties properties) {
        Uni<Void> _res = authenticationExchange(reasonCode, properties);
    _res.await().indefinitely();
  }


  public  MqttClient authenticationExchangeAndForget(MqttAuthenticateReasonCode reasonCode, MqttProperties properties) {
        authenticationExchange(reasonCode, properties).subscribe().with(ignored -> {});
      return this;
  }


  /**
   * Unwraps the Mutiny Vertx to its core instance; the options object is passed on unchanged.
   */
  public static  MqttClient create(Vertx vertx, MqttClientOptions options) { 
        // A null vertx throws NullPointerException here, before any client is created.
        io.vertx.core.Vertx _vertx = vertx.getDelegate();
        io.vertx.mqtt.MqttClient _res = io.vertx.mqtt.MqttClient.create(_vertx, options);
    return new MqttClient(_res);
  }

  /**
   * Same as the two-argument create, but the delegate's own create without options is used.
   */
  public static  MqttClient create(Vertx vertx) { 
        io.vertx.core.Vertx _vertx = vertx.getDelegate();
        io.vertx.mqtt.MqttClient _res = io.vertx.mqtt.MqttClient.create(_vertx);
    return new MqttClient(_res);
  }

  /**
   * Receives the packet id of each publish once it completes; replaces any earlier handler on the
   * delegate.
   */
  public  MqttClient publishCompletionHandler(Consumer<Integer> publishCompletionHandler) { 
        // The consumer is adapted as it stands, so passing null is not caught here.
        Handler<java.lang.Integer> _publishCompletionHandler = new DelegatingConsumerHandler(publishCompletionHandler);
        this.getDelegate().publishCompletionHandler(_publishCompletionHandler);
    return this;
  }

  public  MqttClient publishAckMessageHandler(Consumer<MqttPubAckMessage> handler) { 
        // Each incoming event is wrapped in a new Mutiny message before the consumer sees it.
        Handler<io.vertx.mqtt.messages.MqttPubAckMessage> _handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> 
          MqttPubAckMessage.newInstance(event));
        this.getDelegate().publishAckMessageHandler(_handler);
    return this;
  }

  /**
   * Each incoming core message gets a new wrapper per event, so wrappers for the same message are
   * equal by delegate but not the same object.
   */
  public  MqttClient publishRecMessageHandler(Consumer<MqttPubRecMessage> handler) { 
        Handler<io.vertx.mqtt.messages.MqttPubRecMessage> _handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> 
          MqttPubRecMessage.newInstance(event));
        this.getDelegate().publishRecMessageHandler(_handler);
    return this;
  }

  /**
   * Same wrapping as the other message handlers; registering again hands the delegate a new
   * handler.
   */
  public  MqttClient publishCompMessageHandler(Consumer<MqttPubCompMessage> handler) { 
        Handler<io.vertx.mqtt.messages.MqttPubCompMessage> _handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> 
          MqttPubCompMessage.newInstance(event));
        this.getDelegate().publishCompMessageHandler(_handler);
    return this;
  }

  /**
   * Receives the packet id of a publish whose acknowledgement did not arrive in time.
   */
  public  MqttClient publishCompletionExpirationHandler(Consumer<Integer> publishCompletionExpirationHandler) { 
        Handler<java.lang.Integer> _publishCompletionExpirationHandler = new DelegatingConsumerHandler(publishCompletionExpirationHandler);
        this.getDelegate().publishCompletionExpirationHandler(_publishCompletionExpirationHandler);
    return this;
  }

  /**
   * Receives a packet id that acknowledges no publish the delegate knows of.
   */
  public  MqttClient publishCompletionUnknownPacketIdHandler(Consumer<Integer> publishCompletionPhantomHandler) { 
        Handler<java.lang.Integer> _publishCompletionPhantomHandler = new DelegatingConsumerHandler(publishCompletionPhantomHandler);
        this.getDelegate().publishCompletionUnknownPacketIdHandler(_publishCompletionPhantomHandler);
    return this;
  }

  public  MqttClient publishHandler(Consumer<MqttPublishMessage> publishHandler) { 
        // Every incoming message is wrapped before reaching the consumer; the consumer runs on
        // whatever thread the delegate calls it from.
        Handler<io.vertx.mqtt.messages.MqttPublishMessage> _publishHandler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(publishHandler), event -> 
          MqttPublishMessage.newInstance(event));
        this.getDelegate().publishHandler(_publishHandler);
    return this;
  }

  /**
   * The consumer receives the wrapped acknowledgement message, while the subscribe Uni carries
   * only an Integer.
   */
  public  MqttClient subscribeCompletionHandler(Consumer<MqttSubAckMessage> subscribeCompletionHandler) { 
        Handler<io.vertx.mqtt.messages.MqttSubAckMessage> _subscribeCompletionHandler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(subscribeCompletionHandler), event -> 
          MqttSubAckMessage.newInstance(event));
        this.getDelegate().subscribeCompletionHandler(_subscribeCompletionHandler);
    return this;
  }

  /**
   * Receives only an Integer per unsubscribe acknowledgement; unsubscribeCompletionMessageHandler
   * receives the full wrapped message instead.
   */
  public  MqttClient unsubscribeCompletionHandler(Consumer<Integer> unsubscribeCompletionHandler) { 
        Handler<java.lang.Integer> _unsubscribeCompletionHandler = new DelegatingConsumerHandler(unsubscribeCompletionHandler);
        this.getDelegate().unsubscribeCompletionHandler(_unsubscribeCompletionHandler);
    return this;
  }

  /**
   * Wraps each acknowledgement into the Mutiny message type before the consumer runs.
   */
  public  MqttClient unsubscribeCompletionMessageHandler(Consumer<MqttUnsubAckMessage> unsubscribeCompletionMessageHandler) { 
        Handler<io.vertx.mqtt.messages.MqttUnsubAckMessage> _unsubscribeCompletionMessageHandler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(unsubscribeCompletionMessageHandler), event -> 
          MqttUnsubAckMessage.newInstance(event));
        this.getDelegate().unsubscribeCompletionMessageHandler(_unsubscribeCompletionMessageHandler);
    return this;
  }

  /**
   * A null Runnable is not rejected here; the lambda would throw NullPointerException only when a
   * ping response arrives.
   */
  public  MqttClient pingResponseHandler(Runnable pingResponseHandler) { 
        // The Void event is discarded and only run() is called.
        Handler<Void> _pingResponseHandler = ignored -> pingResponseHandler.run();
        this.getDelegate().pingResponseHandler(_pingResponseHandler);
    return this;
  }

  /**
   * The consumer is wrapped without conversion, since a Throwable needs no Mutiny wrapper.
   */
  public  MqttClient exceptionHandler(Consumer<Throwable> handler) { 
        Handler<java.lang.Throwable> _handler = new DelegatingConsumerHandler(handler);
        this.getDelegate().exceptionHandler(_handler);
    return this;
  }

  /**
   * Each disconnect message from the delegate is wrapped before reaching the consumer.
   */
  public  MqttClient disconnectMessageHandler(Consumer<MqttDisconnectMessage> handler) { 
        Handler<io.vertx.mqtt.messages.MqttDisconnectMessage> _handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> 
          MqttDisconnectMessage.newInstance(event));
        this.getDelegate().disconnectMessageHandler(_handler);
    return this;
  }

  /**
   * Each wrapped exchange message reaches the consumer, while authenticationExchange only sends
   * one.
   */
  public  MqttClient authenticationExchangeHandler(Consumer<MqttAuthenticationExchangeMessage> handler) { 
        Handler<io.vertx.mqtt.messages.MqttAuthenticationExchangeMessage> _handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> 
          MqttAuthenticationExchangeMessage.newInstance(event));
        this.getDelegate().authenticationExchangeHandler(_handler);
    return this;
  }

  /**
   * As with pingResponseHandler, a null Runnable fails only when the close event fires, not at
   * registration.
   */
  public  MqttClient closeHandler(Runnable closeHandler) { 
        Handler<Void> _closeHandler = ignored -> closeHandler.run();
        this.getDelegate().closeHandler(_closeHandler);
    return this;
  }

  public  MqttClient ping() { 
        // Returns immediately; the answer arrives through pingResponseHandler.
        this.getDelegate().ping();
    return this;
  }

  /**
   * Delegates directly and returns nothing, so unlike the other calls this cannot be chained.
   */
  public  void pause() { 
        this.getDelegate().pause();
  }

  /**
   * Returns nothing, like pause, so it cannot be chained either.
   */
  public  void resume() { 
        this.getDelegate().resume();
  }

   /**
    * Asks the delegate on every call; nothing is cached in this wrapper.
    */
   public String clientId() { 
    return getDelegate().clientId();
    }

       /**
        * A live check on each call, so the answer can change between two calls without any action
        * on this wrapper.
        */
       public boolean isConnected() { 
    return getDelegate().isConnected();
    }


  public static  MqttClient newInstance(io.vertx.mqtt.MqttClient arg) {
    // Null in gives null out instead of a wrapper around null.
    return arg != null ? new MqttClient(arg) : null;
  }

  @Override
  public int hashCode(){
    // Hash and equality follow the delegate, so two wrappers around the same client are equal.
    return delegate.hashCode();
  }

  /**
   * A wrapper built with a null delegate throws NullPointerException here unless compared with
   * itself.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match; a subclass of this wrapper never equals a plain instance.
    if (o == null || getClass() != o.getClass()) return false;
    MqttClient that = (MqttClient) o;
    return (delegate.equals(that.getDelegate()));
  }
  
  /**
   * Gives exactly the delegate's text, so the wrapper cannot be told apart from the client it
   * wraps in logs.
   */
  @Override
  public String toString() {
    return delegate.toString();
  }
}

package io.vertx.mutiny.mqtt;

import io.netty.handler.codec.mqtt.MqttConnectReturnCode;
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
import io.vertx.core.MultiMap;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.net.SocketAddress;
import io.vertx.mqtt.MqttAuth;
import io.vertx.mqtt.MqttWill;
import io.vertx.mqtt.messages.codes.MqttDisconnectReasonCode;
import io.vertx.mqtt.messages.codes.MqttPubAckReasonCode;
import io.vertx.mqtt.messages.codes.MqttPubCompReasonCode;
import io.vertx.mqtt.messages.codes.MqttPubRecReasonCode;
import io.vertx.mqtt.messages.codes.MqttPubRelReasonCode;
import io.vertx.mqtt.messages.codes.MqttSubAckReasonCode;
import io.vertx.mqtt.messages.codes.MqttUnsubAckReasonCode;
import io.vertx.mutiny.mqtt.messages.MqttAuthenticationExchangeMessage;
import io.vertx.mutiny.mqtt.messages.MqttDisconnectMessage;
import io.vertx.mutiny.mqtt.messages.MqttPubAckMessage;
import io.vertx.mutiny.mqtt.messages.MqttPubCompMessage;
import io.vertx.mutiny.mqtt.messages.MqttPubRecMessage;
import io.vertx.mutiny.mqtt.messages.MqttPubRelMessage;
import io.vertx.mutiny.mqtt.messages.MqttPublishMessage;
import io.vertx.mutiny.mqtt.messages.MqttSubscribeMessage;
import io.vertx.mutiny.mqtt.messages.MqttUnsubscribeMessage;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Represents a remote MQTT client connection implementing building blocks for a Vert.x MQTT server.
 */
@MutinyGen(io.vertx.mqtt.MqttEndpoint.class)
public class MqttEndpoint implements  MutinyDelegate
{

    /**
     * Every method below forwards to the wrapped endpoint, so this wrapper keeps no MQTT state of
     * its own. This pair turns a raw endpoint into a wrapper and back again. The cast throws
     * ClassCastException when handed any other type.
     */
    public static final TypeArg<MqttEndpoint> __TYPE_ARG = new TypeArg<>(    obj -> new MqttEndpoint((io.vertx.mqtt.MqttEndpoint) obj),
    MqttEndpoint::getDelegate
    );

    /**
     * Fixed for the life of the wrapper. hashCode, equals and toString read it directly, so a null
     * here makes those three throw NullPointerException.
     */
    private final io.vertx.mqtt.MqttEndpoint delegate;
    
    public MqttEndpoint(io.vertx.mqtt.MqttEndpoint delegate) {
        this.delegate = delegate;
    }

    /**
     * Leaves the delegate null, so every forwarding method on an instance built this way throws
     * NullPointerException.
     */
    MqttEndpoint() {
        this.delegate = null;
    }

    /**
     * Takes an untyped value and casts it. Anything other than an endpoint fails here with
     * ClassCastException. A null passes through and only fails on first use.
     */
    public MqttEndpoint(Object delegate) {
        this.delegate = (io.vertx.mqtt.MqttEndpoint)delegate;
    }

    @Override
    public io.vertx.mqtt.MqttEndpoint getDelegate() {
        return delegate;
    }

    /**
     * Sends a PUBLISH message to the client.
     *
     * @param topic         topic on which the message is published
     * @param payload       message payload
     * @param qosLevel      quality of service level
     * @param isDup         if the message is a duplicate
     * @param isRetain      if the message needs to be retained
     * @return              the id of the message
     */
    @CheckReturnValue
    public Uni<Integer> publish(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain) { 
        // Nothing is sent yet: the delegate is asked to publish only when the returned Uni is
        // subscribed to. Each further subscription calls it again and sends another PUBLISH. A Uni
        // that is never subscribed to sends nothing, which is why the result must not be dropped.
        Supplier<Future<Integer>> result = () ->  getDelegate().publish(topic, payload, qosLevel, isDup, isRetain);
        // The Vert.x future is adapted to a completion stage, so the Uni completes with the
        // message id or fails with the send error.
        return Uni.createFrom().completionStage(() -> result.get().toCompletionStage());
    }
    /**
     * Sends a PUBLISH message to the client and blocks until the result is available.
     *
     * @param topic         topic on which the message is published
     * @param payload       message payload
     * @param qosLevel      quality of service level
     * @param isDup         if the message is a duplicate
     * @param isRetain      if the message needs to be retained
     * @return              the id of the message
     */
    public java.lang.Integer  publishAndAwait(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain) { 
        // Subscribes exactly once, so exactly one PUBLISH goes out per call.
        Uni<Integer> result = publish(topic, payload, qosLevel, isDup, isRetain);
        // Blocks the calling thread with no timeout and throws the send failure, if any. Called on
        // the thread that has to complete the send, it never returns.
        return result.await().indefinitely();
    }
    /**
     * Sends a PUBLISH message to the client, ignoring the result.
     *
     * @param topic         topic on which the message is published
     * @param payload       message payload
     * @param qosLevel      quality of service level
     * @param isDup         if the message is a duplicate
     * @param isRetain      if the message needs to be retained
     * @return              the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint publishAndForget(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain) { 
        // Subscribes with an item callback only. The send starts at once and this method returns
        // before it finishes. A failure never reaches the caller, and the message id is discarded.
        publish(topic, payload, qosLevel, isDup, isRetain).subscribe().with((v) -> {
        });
        return this;
    }

    /**
     * Sends a PUBLISH message to the client.
     *
     * @param topic         topic on which the message is published
     * @param payload       message payload
     * @param qosLevel      quality of service level
     * @param isDup         if the message is a duplicate
     * @param isRetain      if the message needs to be retained
     * @param messageId     message identifier
     * @return              the id of the message
     */
    @CheckReturnValue
    public Uni<Integer> publish(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain, int messageId) { 
        // Same deferred call as above, but the caller chooses the id. In MQTT a packet identifier
        // is a non-zero 16-bit value from 1 to 65535, and a QoS 0 PUBLISH carries none.
        Supplier<Future<Integer>> result = () ->  getDelegate().publish(topic, payload, qosLevel, isDup, isRetain, messageId);
        return Uni.createFrom().completionStage(() -> result.get().toCompletionStage());
    }
    /**
     * Sends a PUBLISH message to the client and blocks until the result is available.
     *
     * @param topic         topic on which the message is published
     * @param payload       message payload
     * @param qosLevel      quality of service level
     * @param isDup         if the message is a duplicate
     * @param isRetain      if the message needs to be retained
     * @param messageId     message identifier
     * @return              the id of the message
     */
    public java.lang.Integer  publishAndAwait(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain, int messageId) { 
        Uni<Integer> result = publish(topic, payload, qosLevel, isDup, isRetain, messageId);
        // Same blocking rule as the shorter overload: no timeout, and the failure is thrown here.
        return result.await().indefinitely();
    }
    /**
     * Sends a PUBLISH message to the client, ignoring the result.
     *
     * @param topic         topic on which the message is published
     * @param payload       message payload
     * @param qosLevel      quality of service level
     * @param isDup         if the message is a duplicate
     * @param isRetain      if the message needs to be retained
     * @param messageId     message identifier
     * @return              the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint publishAndForget(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain, int messageId) { 
        // Fire and forget: returns before the send completes, and a failure is not reported to the
        // caller.
        publish(topic, payload, qosLevel, isDup, isRetain, messageId).subscribe().with((v) -> {
        });
        return this;
    }

    /**
     * Sends a PUBLISH message to the client.
     *
     * @param topic         topic on which the message is published
     * @param payload       message payload
     * @param qosLevel      quality of service level
     * @param isDup         if the message is a duplicate
     * @param isRetain      if the message needs to be retained
     * @param messageId     message identifier
     * @param properties    MQTT 5 properties
     * @return              the id of the message
     */
    @CheckReturnValue
    public Uni<Integer> publish(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain, int messageId, MqttProperties properties) { 
        // The properties object reaches the delegate only at subscription time. Changes made to it
        // before the Uni is subscribed to are therefore part of what gets sent.
        Supplier<Future<Integer>> result = () ->  getDelegate().publish(topic, payload, qosLevel, isDup, isRetain, messageId, properties);
        return Uni.createFrom().completionStage(() -> result.get().toCompletionStage());
    }
    /**
     * Sends a PUBLISH message to the client and blocks until the result is available.
     *
     * @param topic         topic on which the message is published
     * @param payload       message payload
     * @param qosLevel      quality of service level
     * @param isDup         if the message is a duplicate
     * @param isRetain      if the message needs to be retained
     * @param messageId     message identifier
     * @param properties    MQTT 5 properties
     * @return              the id of the message
     */
    public java.lang.Integer  publishAndAwait(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain, int messageId, MqttProperties properties) { 
        Uni<Integer> result = publish(topic, payload, qosLevel, isDup, isRetain, messageId, properties);
        // Blocks with no timeout, like the other publishAndAwait overloads.
        return result.await().indefinitely();
    }
    /**
     * Sends a PUBLISH message to the client, ignoring the result.
     *
     * @param topic         topic on which the message is published
     * @param payload       message payload
     * @param qosLevel      quality of service level
     * @param isDup         if the message is a duplicate
     * @param isRetain      if the message needs to be retained
     * @param messageId     message identifier
     * @param properties    MQTT 5 properties
     * @return              the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint publishAndForget(String topic, Buffer payload, MqttQoS qosLevel, boolean isDup, boolean isRetain, int messageId, MqttProperties properties) { 
        // The properties are handed over immediately, because subscription happens inside this
        // call.
        publish(topic, payload, qosLevel, isDup, isRetain, messageId, properties).subscribe().with((v) -> {
        });
        return this;
    }

    /**
     * Disconnects the client.
     */
    public void close() { 
        getDelegate().close();
    }

    /**
     * @return the remote client address.
     */
    public SocketAddress remoteAddress() { 
        return getDelegate().remoteAddress();
    }

    /**
     * @return the local client address.
     */
    public SocketAddress localAddress() { 
        return getDelegate().localAddress();
    }

    /**
     * @return is SSL/TLS is enabled
     */
    public boolean isSsl() { 
        return getDelegate().isSsl();
    }

    /**
     * When the MQTT server acts as a reverse proxy, this option lists all HTTP headers sent by the remote client.
     * @return the MQTT connection HTTP headers
     */
    public MultiMap httpHeaders() { 
        return getDelegate().httpHeaders();
    }

    /**
     * When the MQTT server acts as a reverse proxy, this option returns the HTTP URI of CONNECT request.
     * @return the HTTP request uri
     */
    public java.lang.String httpRequestURI() { 
        return getDelegate().httpRequestURI();
    }

    /**
     * @return the client identifier
     */
    public java.lang.String clientIdentifier() { 
        return getDelegate().clientIdentifier();
    }

    /**
     * @return MQTT authentication
     */
    public MqttAuth auth() { 
        return getDelegate().auth();
    }

    /**
     * @return MQTT will message
     */
    public MqttWill will() { 
        return getDelegate().will();
    }

    /**
     * @return the MQTT protocol version
     */
    public int protocolVersion() { 
        // MQTT encodes the version as a level: 3 for 3.1, 4 for 3.1.1 and 5 for MQTT 5. Reason
        // codes and properties, as taken by the overloads below, are MQTT 5 features.
        return getDelegate().protocolVersion();
    }

    /**
     * @return the MQTT protocol name
     */
    public java.lang.String protocolName() { 
        return getDelegate().protocolName();
    }

    /**
     * @return is a clean session, or not
     */
    public boolean isCleanSession() { 
        return getDelegate().isCleanSession();
    }

    /**
     * @return the keep alive timeout (in seconds)
     */
    public int keepAliveTimeSeconds() { 
        // Taken from the client's CONNECT. In MQTT, 0 turns keep-alive off. Any other value lets
        // the server drop the link after one and a half times that long with no packet, so 60
        // allows 90 s of silence.
        return getDelegate().keepAliveTimeSeconds();
    }

    /**
     * @return last message id used for outgoing messages
     */
    public int lastMessageId() { 
        return getDelegate().lastMessageId();
    }

    /**
     * Set automatic acknowledge to SUBSCRIBE/UNSUBSCRIBE incoming requests.
     *
     * @param isSubscriptionAutoAck if automatic acknowledge is enabled
     */
    public void subscriptionAutoAck(boolean isSubscriptionAutoAck) { 
        getDelegate().subscriptionAutoAck(isSubscriptionAutoAck);
    }

    /**
     * @return if MQTT endpoint is supporting automatic acknowledge for incoming SUBSCRIBE/UNSUBSCRIBE requests.
     */
    public boolean isSubscriptionAutoAck() { 
        return getDelegate().isSubscriptionAutoAck();
    }

    /**
     * Set automatic acknowledge to PUBLISH incoming requests.
     *
     * If set to false, you may need to manually send the corresponding suitable acknowledge in response to a
     * received PUBLISH message, according to the QoS value, using {@link MqttEndpoint#publishAcknowledge(int)},
     * {@link MqttEndpoint#publishReceived(int)} and {@link MqttEndpoint#publishComplete(int)}.
     *
     * @param isPublishAutoAck <code>true</code> to handle acknowledging as automatic, <code>false</code> otherwise.
     * @return MQTT Endpoint instance
     */
    public MqttEndpoint publishAutoAck(boolean isPublishAutoAck) { 
        // With this off, a received QoS 1 PUBLISH needs publishAcknowledge with its id. A QoS 2
        // PUBLISH needs publishReceived, and then publishComplete once the client's PUBREL arrives
        // on publishReleaseHandler.
        getDelegate().publishAutoAck(isPublishAutoAck);
        return this;
    }

    /**
     * @return is PUBLISH messages results in automatic acknowledging
     */
    public boolean isPublishAutoAck() { 
        return getDelegate().isPublishAutoAck();
    }

    /**
     * Whether incoming PINGREQ are automatically handled or not.
     *
     * @param isAutoKeepAlive <code>true</code> to automatically handle PINGREQ, <code>false</code> otherwise
     * @return a reference to this, so the API can be used fluently
     */
    public MqttEndpoint autoKeepAlive(boolean isAutoKeepAlive) { 
        // With this off, a PINGREQ is answered only if pingHandler calls pong(). A client that
        // gets no PINGRESP treats the connection as lost.
        getDelegate().autoKeepAlive(isAutoKeepAlive);
        return this;
    }

    /**
     * Whether incoming PINGREQ are automatically handled or not
     *
     * @return <code>true</code> if incoming PINGREQ are automatically handled, <code>false</code> otherwise
     */
    public boolean isAutoKeepAlive() { 
        return getDelegate().isAutoKeepAlive();
    }

    /**
     * Returns a boolean specifying whether this endpoint is still connected or not.
     *
     * @return true/false - a connection already received
     */
    public boolean isConnected() { 
        return getDelegate().isConnected();
    }

    /**
     * Returns the MQTT 5 connect properties
     * @return  the properties
     */
    public MqttProperties connectProperties() { 
        return getDelegate().connectProperties();
    }

    /**
     * Allows to modify the identifier for the remote client
     *
     * @param clientIdentifier new clientIdentifier value
     * @return a reference to this, so the API can be used fluently
     */
    public MqttEndpoint setClientIdentifier(java.lang.String clientIdentifier) { 
        getDelegate().setClientIdentifier(clientIdentifier);
        return this;
    }

    /**
     * Set a handler that will be called when the connection with the remote client is closed.
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint disconnectHandler(Runnable handler) { 
        // The Void event argument is ignored. A null handler is not rejected here: the lambda
        // throws NullPointerException only when the event fires, so passing null does not clear a
        // handler.
        Handler<Void> __handler = x -> handler.run();
        getDelegate().disconnectHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when a DISCONNECT message is received from the remote client.
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint disconnectMessageHandler(Consumer<MqttDisconnectMessage> handler) { 
        // Each event's raw message is wrapped in a new Mutiny message before the consumer sees it,
        // so the consumer never receives the io.vertx.mqtt type.
        Handler<io.vertx.mqtt.messages.MqttDisconnectMessage> __handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> MqttDisconnectMessage.newInstance(event));
        getDelegate().disconnectMessageHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client subscribe to a topic.
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint subscribeHandler(Consumer<MqttSubscribeMessage> handler) { 
        Handler<io.vertx.mqtt.messages.MqttSubscribeMessage> __handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> MqttSubscribeMessage.newInstance(event));
        getDelegate().subscribeHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client unsubscribe from a topic.
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint unsubscribeHandler(Consumer<MqttUnsubscribeMessage> handler) { 
        Handler<io.vertx.mqtt.messages.MqttUnsubscribeMessage> __handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> MqttUnsubscribeMessage.newInstance(event));
        getDelegate().unsubscribeHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client publish a message.
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint publishHandler(Consumer<MqttPublishMessage> handler) { 
        // Each incoming PUBLISH gets its own wrapper. When publishAutoAck is off, the
        // acknowledgement still has to be sent with this endpoint's methods, using the message's
        // id.
        Handler<io.vertx.mqtt.messages.MqttPublishMessage> __handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> MqttPublishMessage.newInstance(event));
        getDelegate().publishHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client acknowledge a PUBLISH message (with QoS level 1).
     * It avoids creating a {@link MqttPubAckMessage} instance.
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint publishAcknowledgeHandler(Consumer<Integer> handler) { 
 
        // The raw handler type passes the packet identifier through as the delegate supplies it,
        // with no wrapper and no conversion.
        Handler<Integer> __handler = new DelegatingConsumerHandler(handler);

        getDelegate().publishAcknowledgeHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client acknowledge a PUBLISH message (with QoS level 1).
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint publishAcknowledgeMessageHandler(Consumer<MqttPubAckMessage> handler) { 
        // Builds a wrapper for every PUBACK. Use publishAcknowledgeHandler when only the id is
        // needed.
        Handler<io.vertx.mqtt.messages.MqttPubAckMessage> __handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> MqttPubAckMessage.newInstance(event));
        getDelegate().publishAcknowledgeMessageHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client send a reception of a PUBLISH message (with QoS level 2).
     * It avoids creating a {@link MqttPubRecMessage} instance.
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint publishReceivedHandler(Consumer<Integer> handler) { 
 
        // Like publishAcknowledgeHandler: only the id of the PUBREC is passed on. The id is the
        // one to hand to publishRelease next.
        Handler<Integer> __handler = new DelegatingConsumerHandler(handler);

        getDelegate().publishReceivedHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client send a reception of a PUBLISH message (with QoS level 2)
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint publishReceivedMessageHandler(Consumer<MqttPubRecMessage> handler) { 
        Handler<io.vertx.mqtt.messages.MqttPubRecMessage> __handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> MqttPubRecMessage.newInstance(event));
        getDelegate().publishReceivedMessageHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client send a release of a PUBLISH message (with QoS level 2).
     * It avoids creating a {@link MqttPubRelMessage} instance.
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint publishReleaseHandler(Consumer<Integer> handler) { 
 
        // Passes the id of the client's PUBREL. For a QoS 2 PUBLISH received with auto-ack off,
        // this is the point at which to call publishComplete with that id.
        Handler<Integer> __handler = new DelegatingConsumerHandler(handler);

        getDelegate().publishReleaseHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client send a release of a PUBLISH message (with QoS level 2)
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint publishReleaseMessageHandler(Consumer<MqttPubRelMessage> handler) { 
        Handler<io.vertx.mqtt.messages.MqttPubRelMessage> __handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> MqttPubRelMessage.newInstance(event));
        getDelegate().publishReleaseMessageHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client send a completion of a PUBLISH message (with QoS level 2).
     * It avoids creating a {@link MqttPubCompMessage} instance.
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint publishCompletionHandler(Consumer<Integer> handler) { 
 
        // Passes the id of the client's PUBCOMP, which ends the QoS 2 exchange for a PUBLISH this
        // server sent.
        Handler<Integer> __handler = new DelegatingConsumerHandler(handler);

        getDelegate().publishCompletionHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client send a completion of a PUBLISH message (with QoS level 2).
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint publishCompletionMessageHandler(Consumer<MqttPubCompMessage> handler) { 
        Handler<io.vertx.mqtt.messages.MqttPubCompMessage> __handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> MqttPubCompMessage.newInstance(event));
        getDelegate().publishCompletionMessageHandler(__handler);
        return this;
    }

    /**
     * Set an handler which is called when the server endpoint receives an authentication exchange message
     * @param handler the handler
     * @return a reference to this, so the API can be used fluently
     */
    public MqttEndpoint authenticationExchangeHandler(Consumer<MqttAuthenticationExchangeMessage> handler) { 
        Handler<io.vertx.mqtt.messages.MqttAuthenticationExchangeMessage> __handler = MutinyHelper.convertHandler(MutinyHelper.convertConsumer(handler), event -> MqttAuthenticationExchangeMessage.newInstance(event));
        getDelegate().authenticationExchangeHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client send a PINGREQ message.
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint pingHandler(Runnable handler) { 
        // Same Void adaptation and late null failure as disconnectHandler.
        Handler<Void> __handler = x -> handler.run();
        getDelegate().pingHandler(__handler);
        return this;
    }

    /**
     * Set a handler that will be called when the remote client is closed.
     *
     * @param handler the handler
     * @return reference to this, for fluency
     */
    public MqttEndpoint closeHandler(Runnable handler) { 
        Handler<Void> __handler = x -> handler.run();
        getDelegate().closeHandler(__handler);
        return this;
    }

    /**
     * Set an exception handler on the read stream.
     *
     * @param handler the exception handler
     * @return a reference to this, so the API can be used fluently
     */
    public MqttEndpoint exceptionHandler(Consumer<Throwable> handler) { 
 
        // Exceptions reach the consumer as they are, without wrapping.
        Handler<Throwable> __handler = new DelegatingConsumerHandler(handler);

        getDelegate().exceptionHandler(__handler);
        return this;
    }

    /**
     * Accept the connection from the remote MQTT client with no session present.
     *
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint accept() { 
        // In MQTT the server answers a CONNECT with one CONNACK. Call one accept or reject per
        // endpoint.
        getDelegate().accept();
        return this;
    }

    /**
     * Accept the connection from the remote MQTT client.
     *
     * @param sessionPresent    if an already stored session is present
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint accept(boolean sessionPresent) { 
        // sessionPresent tells the client whether state from an earlier session is being kept.
        getDelegate().accept(sessionPresent);
        return this;
    }

    /**
     * Accept the connection from the remote MQTT client.
     *
     * @param sessionPresent    if an already stored session is present
     * @param properties        the MQTT properties
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint accept(boolean sessionPresent, MqttProperties properties) { 
        getDelegate().accept(sessionPresent, properties);
        return this;
    }

    /**
     * Reject the connection from the remote MQTT client with the specified return code.
     *
     * @param returnCode    connection response will be rejected with this return code
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint reject(MqttConnectReturnCode returnCode) { 
        // Sends a refusing CONNACK instead of accepting. Pick a code that the client's protocol
        // level defines.
        getDelegate().reject(returnCode);
        return this;
    }

    /**
     * Reject the connection from the remote MQTT client with the specified return code.
     *
     * @param returnCode    connection response will be rejected with this return code
     * @param properties    the MQTT properties
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint reject(MqttConnectReturnCode returnCode, MqttProperties properties) { 
        getDelegate().reject(returnCode, properties);
        return this;
    }

    /**
     * Acknowledge a received and accepted SUBSCRIBE message.
     *
     * @param subscribeMessageId    identifier of the subscribe message to acknowledge
     * @param grantedQoSLevels      array of granted QoS on subscription
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint subscribeAcknowledge(int subscribeMessageId, List<MqttQoS> grantedQoSLevels) { 
        // In MQTT a SUBACK lists one entry per topic filter, in the order the SUBSCRIBE listed
        // them. This list must match the subscription's topics in both size and order.
        getDelegate().subscribeAcknowledge(subscribeMessageId, grantedQoSLevels);
        return this;
    }

    /**
     * Acknowledge a received and accepted SUBSCRIBE message for MQTT5.
     * It accepts a list of {@link MqttSubAckReasonCode} (reason code) instead of a list of {@link MqttQoS}.
     *
     * @param subscribeMessageId    identifier of the subscribe message to acknowledge
     * @param reasonCodes           array of reason codes on granted subscription
     * @param properties            the MQTT user properties
     *
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint subscribeAcknowledge(int subscribeMessageId, List<MqttSubAckReasonCode> reasonCodes, MqttProperties properties) { 
        // Same size and order rule, with MQTT 5 reason codes taking the place of plain granted QoS
        // values.
        getDelegate().subscribeAcknowledge(subscribeMessageId, reasonCodes, properties);
        return this;
    }

    /**
     * Acknowledge a received UNSUBSCRIBE message.
     *
     * @param unsubscribeMessageId  identifier of the unsubscribe message to acknowledge
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint unsubscribeAcknowledge(int unsubscribeMessageId) { 
        getDelegate().unsubscribeAcknowledge(unsubscribeMessageId);
        return this;
    }

    /**
     * Acknowledge a received UNSUBSCRIBE for MQTT 5.
     *
     * @param unsubscribeMessageId  identifier of the unsubscribe message to acknowledge
     * @param reasonCodes           the reason codes
     * @param properties            the MQTT user properties
     *
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint unsubscribeAcknowledge(int unsubscribeMessageId, List<MqttUnsubAckReasonCode> reasonCodes, MqttProperties properties) { 
        // One reason code per topic filter, in the order the UNSUBSCRIBE listed them.
        getDelegate().unsubscribeAcknowledge(unsubscribeMessageId, reasonCodes, properties);
        return this;
    }

    /**
     * Acknowledge a received PUBLISH message with QoS 1.
     *
     * @param publishMessageId  identifier of the publish message to acknowledge
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint publishAcknowledge(int publishMessageId) { 
        // Only needed when publishAutoAck is off. The id must be the one carried by the received
        // QoS 1 PUBLISH.
        getDelegate().publishAcknowledge(publishMessageId);
        return this;
    }

    /**
     * Acknowledge a received and accepted PUBLISH message with QoS 1 for MQTT5.
     *
     * @param publishMessageId  identifier of the publish message to acknowledge
     * @param reasonCode        the reason code
     * @param properties        the MQTT user properties
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint publishAcknowledge(int publishMessageId, MqttPubAckReasonCode reasonCode, MqttProperties properties) { 
        getDelegate().publishAcknowledge(publishMessageId, reasonCode, properties);
        return this;
    }

    /**
     * Send a PUBREC message related to a PUBLISH message with QoS level 2.
     *
     * @param publishMessageId  identifier of the PUBLISH message to acknowledge
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint publishReceived(int publishMessageId) { 
        // First server step of the QoS 2 exchange for a PUBLISH from the client. The client then
        // sends PUBREL, and publishComplete finishes with the same id.
        getDelegate().publishReceived(publishMessageId);
        return this;
    }

    /**
     * Send a PUBREC message related to a PUBLISH message with QoS level 2 for MQTT5.
     *
     * @param publishMessageId  identifier of the publish message to acknowledge
     * @param reasonCode the reason code
     * @param properties the MQTT user properties
     *
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint publishReceived(int publishMessageId, MqttPubRecReasonCode reasonCode, MqttProperties properties) { 
        getDelegate().publishReceived(publishMessageId, reasonCode, properties);
        return this;
    }

    /**
     * Send a PUBREL message related to a PUBLISH message with QoS level 2.
     *
     * @param publishMessageId  identifier of the PUBLISH message to acknowledge
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint publishRelease(int publishMessageId) { 
        // For a QoS 2 PUBLISH this server sent: call this after the client's PUBREC, then expect
        // its PUBCOMP on publishCompletionHandler.
        getDelegate().publishRelease(publishMessageId);
        return this;
    }

    /**
     * Send a PUBREL message related to a PUBLISH message with QoS level 2 for MQTT5.
     *
     * @param publishMessageId  identifier of the PUBLISH message to acknowledge
     * @param reasonCode the reason code
     * @param properties the MQTT user properties
     *
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint publishRelease(int publishMessageId, MqttPubRelReasonCode reasonCode, MqttProperties properties) { 
        getDelegate().publishRelease(publishMessageId, reasonCode, properties);
        return this;
    }

    /**
     * Send a PUBCOMP message related to a PUBLISH message with QoS level 2.
     *
     * @param publishMessageId  identifier of the PUBLISH message to acknowledge
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint publishComplete(int publishMessageId) { 
        // Last step for a QoS 2 PUBLISH from the client. It belongs after that client's PUBREL,
        // not straight after publishReceived.
        getDelegate().publishComplete(publishMessageId);
        return this;
    }

    /**
     * Send a PUBCOMP message related to a PUBLISH message with QoS level 2 for MQTT5.
     *
     * @param publishMessageId  identifier of the PUBLISH message to acknowledge
     * @param reasonCode the reason code
     * @param properties the MQTT user properties
     *
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint publishComplete(int publishMessageId, MqttPubCompReasonCode reasonCode, MqttProperties properties) { 
        getDelegate().publishComplete(publishMessageId, reasonCode, properties);
        return this;
    }

    /**
     * Sends the client an AUTH message for continuing or completing an MQTT 5 extended authentication
     * @param message the authentication exchange message
     * @return a reference to this, so the API can be used fluently
     */
    public MqttEndpoint authenticationExchange(MqttAuthenticationExchangeMessage message) { 
        // The message is dereferenced first, so a null message throws NullPointerException before
        // anything is sent.
        io.vertx.mqtt.messages.MqttAuthenticationExchangeMessage msg_delegate = message.getDelegate();
        getDelegate().authenticationExchange(msg_delegate);
        return this;
    }

    /**
     * Send a PINGRESP message in response to a PINGREQ one.
     *
     * @return  the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint pong() { 
        // Needed only when autoKeepAlive is off and pingHandler answers PINGREQ itself.
        getDelegate().pong();
        return this;
    }

    /**
     * Sends a DISCONNECT message to the client.
     * @param code the disconnect reason code
     * @param properties the MQTT properties
     * @return the current {@link MqttEndpoint} instance
     */
    public MqttEndpoint disconnect(MqttDisconnectReasonCode code, MqttProperties properties) { 
        // A DISCONNECT sent by the server exists only in MQTT 5. Clients on levels 3 and 4 have no
        // such packet.
        getDelegate().disconnect(code, properties);
        return this;
    }

    /**
     * Null maps to null rather than to a wrapper around null, which would fail on first use.
     */
    public static MqttEndpoint newInstance(io.vertx.mqtt.MqttEndpoint arg) {
        return arg != null ? new MqttEndpoint(arg) : null;
    }

    @Override
    public int hashCode() {
        // Hashing follows the delegate, so two wrappers around the same endpoint hash alike,
        // consistent with equals.
        return delegate.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof: a subclass instance is never equal to a plain wrapper,
        // even with the same delegate.
        if (o == null || getClass() != o.getClass()) return false;
        MqttEndpoint that = (MqttEndpoint) o;
        // A fresh wrapper from newInstance equals any existing wrapper around the same endpoint.
        return delegate.equals(that.getDelegate());
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}

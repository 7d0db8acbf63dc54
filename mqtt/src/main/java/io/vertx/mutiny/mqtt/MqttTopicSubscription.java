/*
 * Wraps a Vert.x MQTT topic subscription for Mutiny code, forwarding each accessor to the object
 * held in one final field. Equality, hash code and string form also come from that object, so two
 * wrappers around equal subscriptions compare equal.
 */
package io.vertx.mutiny.mqtt;

import io.netty.handler.codec.mqtt.MqttQoS;
import io.netty.handler.codec.mqtt.MqttSubscriptionOption;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Represents request and response for the subscription to a topic
 */
@MutinyGen(io.vertx.mqtt.MqttTopicSubscription.class)
public class MqttTopicSubscription implements  MutinyDelegate
{

    /**
     * The first lambda casts an Object and wraps it; the second unwraps through getDelegate.
     */
    public static final TypeArg<MqttTopicSubscription> __TYPE_ARG = new TypeArg<>(    obj -> new MqttTopicSubscription((io.vertx.mqtt.MqttTopicSubscription) obj),
    MqttTopicSubscription::getDelegate
    );

    private final io.vertx.mqtt.MqttTopicSubscription delegate;
    
    public MqttTopicSubscription(io.vertx.mqtt.MqttTopicSubscription delegate) {
        this.delegate = delegate;
    }

    /**
     * With delegate null, any accessor, hashCode, equals or toString throws NullPointerException.
     */
    MqttTopicSubscription() {
        this.delegate = null;
    }

    /**
     * Throws ClassCastException if the argument is not a Vert.x MqttTopicSubscription.
     */
    public MqttTopicSubscription(Object delegate) {
        this.delegate = (io.vertx.mqtt.MqttTopicSubscription)delegate;
    }

    @Override
    public io.vertx.mqtt.MqttTopicSubscription getDelegate() {
        return delegate;
    }

    /**
     * @return the topic name
     */
    public java.lang.String topicName() { 
        return getDelegate().topicName();
    }

    /**
     * @return the quality of service level
     */
    public MqttQoS qualityOfService() { 
        return getDelegate().qualityOfService();
    }

    /**
     * @return the MQTT subscription option
     */
    public MqttSubscriptionOption subscriptionOption() { 
        return getDelegate().subscriptionOption();
    }

    /**
     * Null input yields null, not a wrapper around null.
     */
    public static MqttTopicSubscription newInstance(io.vertx.mqtt.MqttTopicSubscription arg) {
        return arg != null ? new MqttTopicSubscription(arg) : null;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check keeps a subclass instance from ever equaling a plain wrapper.
        if (o == null || getClass() != o.getClass()) return false;
        MqttTopicSubscription that = (MqttTopicSubscription) o;
        return delegate.equals(that.getDelegate());
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}

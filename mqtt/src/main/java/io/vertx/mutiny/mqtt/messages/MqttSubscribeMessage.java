/*
 * Wraps one core SUBSCRIBE message for the Mutiny API, delegating identity to it while converting
 * its topic list into Mutiny topic wrappers. equals, hashCode and toString answer from the
 * delegate, so wrappers around equal messages are equal. The type argument and the null-preserving
 * factory convert in both directions.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.mutiny.mqtt.MqttTopicSubscription;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttSubscribeMessage}, a SUBSCRIBE message.
 */
@MutinyGen(io.vertx.mqtt.messages.MqttSubscribeMessage.class)
public class MqttSubscribeMessage implements MutinyDelegate {

  /**
   * Generic code wraps a raw object by casting it to the core SUBSCRIBE type, and unwraps with
   * getDelegate.
   */
  public static final TypeArg<MqttSubscribeMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttSubscribeMessage((io.vertx.mqtt.messages.MqttSubscribeMessage) obj),
    MqttSubscribeMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttSubscribeMessage delegate;

  public MqttSubscribeMessage(io.vertx.mqtt.messages.MqttSubscribeMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttSubscribeMessage getDelegate() {
    return delegate;
  }

  /**
   * @return the topics the client subscribes to, with their QoS
   */
  public List<MqttTopicSubscription> topicSubscriptions() {
    // Builds a new list on every call, wrapping each core subscription through the
    // MqttTopicSubscription constructor; changes to the returned list never reach the message.
    return delegate.topicSubscriptions().stream().map(MqttTopicSubscription::new).collect(Collectors.toList());
  }

  public static MqttSubscribeMessage newInstance(io.vertx.mqtt.messages.MqttSubscribeMessage delegate) {
    // null maps to null instead of to a wrapper.
    return delegate != null ? new MqttSubscribeMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match, so only wrappers of this class can be equal.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttSubscribeMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

/*
 * Wraps one core PUBACK so that it can travel through the Mutiny API, delegating equality, hash
 * code and text to it. Two wrappers are equal exactly when their delegates are.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttPubAckMessage}, a PUBACK message (QoS 1 publish acknowledged).
 */
@MutinyGen(io.vertx.mqtt.messages.MqttPubAckMessage.class)
public class MqttPubAckMessage implements MutinyDelegate {

  /**
   * Type argument for generic code: cast-and-wrap in one direction, getDelegate in the other.
   */
  public static final TypeArg<MqttPubAckMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttPubAckMessage((io.vertx.mqtt.messages.MqttPubAckMessage) obj),
    MqttPubAckMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttPubAckMessage delegate;

  public MqttPubAckMessage(io.vertx.mqtt.messages.MqttPubAckMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttPubAckMessage getDelegate() {
    return delegate;
  }

  public static MqttPubAckMessage newInstance(io.vertx.mqtt.messages.MqttPubAckMessage delegate) {
    // Returns null for a null delegate instead of building a wrapper.
    return delegate != null ? new MqttPubAckMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact-class check keeps wrappers of other classes unequal, even if they hold an equal
    // message.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttPubAckMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

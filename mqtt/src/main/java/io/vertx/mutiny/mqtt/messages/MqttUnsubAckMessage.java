/*
 * Holds one core UNSUBACK for the Mutiny API and forwards equals, hashCode and toString to it.
 * Wrappers around equal delegates are equal and hash alike.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttUnsubAckMessage}, an UNSUBACK message.
 */
@MutinyGen(io.vertx.mqtt.messages.MqttUnsubAckMessage.class)
public class MqttUnsubAckMessage implements MutinyDelegate {

  /**
   * Type argument for generic code: cast-and-wrap a raw object, or unwrap with getDelegate.
   */
  public static final TypeArg<MqttUnsubAckMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttUnsubAckMessage((io.vertx.mqtt.messages.MqttUnsubAckMessage) obj),
    MqttUnsubAckMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttUnsubAckMessage delegate;

  public MqttUnsubAckMessage(io.vertx.mqtt.messages.MqttUnsubAckMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttUnsubAckMessage getDelegate() {
    return delegate;
  }

  public static MqttUnsubAckMessage newInstance(io.vertx.mqtt.messages.MqttUnsubAckMessage delegate) {
    // A null delegate gives null, not a wrapper.
    return delegate != null ? new MqttUnsubAckMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass ensures only an instance of exactly this wrapper class can match.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttUnsubAckMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

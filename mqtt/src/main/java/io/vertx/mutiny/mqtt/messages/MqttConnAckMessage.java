/*
 * Carries one core CONNACK for the Mutiny API and defers equality, hashing and text to it. Two
 * wrappers around equal delegates are therefore equal and hash alike.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttConnAckMessage}, the CONNACK message answering a CONNECT.
 */
@MutinyGen(io.vertx.mqtt.messages.MqttConnAckMessage.class)
public class MqttConnAckMessage implements MutinyDelegate {

  /**
   * Converter pair used by generic code: the first function casts and wraps a raw object, the
   * second unwraps through getDelegate.
   */
  public static final TypeArg<MqttConnAckMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttConnAckMessage((io.vertx.mqtt.messages.MqttConnAckMessage) obj),
    MqttConnAckMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttConnAckMessage delegate;

  public MqttConnAckMessage(io.vertx.mqtt.messages.MqttConnAckMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttConnAckMessage getDelegate() {
    return delegate;
  }

  public static MqttConnAckMessage newInstance(io.vertx.mqtt.messages.MqttConnAckMessage delegate) {
    // Maps null to null, so callers can wrap optional values without checking them first.
    return delegate != null ? new MqttConnAckMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact same class, so a subclass wrapper never equals this one.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttConnAckMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

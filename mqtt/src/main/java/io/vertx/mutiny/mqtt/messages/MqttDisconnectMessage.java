/*
 * Keeps one core DISCONNECT message and hands equals, hashCode and toString straight to it.
 * Wrappers around equal delegates are interchangeable in sets and maps.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttDisconnectMessage}, a DISCONNECT message.
 */
@MutinyGen(io.vertx.mqtt.messages.MqttDisconnectMessage.class)
public class MqttDisconnectMessage implements MutinyDelegate {

  /**
   * Wraps a raw object by casting it to the core DISCONNECT type, and unwraps through getDelegate;
   * generic Mutiny code relies on this pair.
   */
  public static final TypeArg<MqttDisconnectMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttDisconnectMessage((io.vertx.mqtt.messages.MqttDisconnectMessage) obj),
    MqttDisconnectMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttDisconnectMessage delegate;

  public MqttDisconnectMessage(io.vertx.mqtt.messages.MqttDisconnectMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttDisconnectMessage getDelegate() {
    return delegate;
  }

  public static MqttDisconnectMessage newInstance(io.vertx.mqtt.messages.MqttDisconnectMessage delegate) {
    // null in gives null out instead of a wrapper.
    return delegate != null ? new MqttDisconnectMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only an instance of exactly this class, holding an equal delegate, counts as equal.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttDisconnectMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

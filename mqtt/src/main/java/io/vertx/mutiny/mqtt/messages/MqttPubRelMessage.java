/*
 * Carries one core PUBREL through the Mutiny API and takes equality, hash code and string form
 * from it. Wrappers whose delegates are equal are equal.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttPubRelMessage}, a PUBREL message (QoS 2 publish released).
 */
@MutinyGen(io.vertx.mqtt.messages.MqttPubRelMessage.class)
public class MqttPubRelMessage implements MutinyDelegate {

  /**
   * Used by generic code to wrap a raw PUBREL via a cast, and to get it back through getDelegate.
   */
  public static final TypeArg<MqttPubRelMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttPubRelMessage((io.vertx.mqtt.messages.MqttPubRelMessage) obj),
    MqttPubRelMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttPubRelMessage delegate;

  public MqttPubRelMessage(io.vertx.mqtt.messages.MqttPubRelMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttPubRelMessage getDelegate() {
    return delegate;
  }

  public static MqttPubRelMessage newInstance(io.vertx.mqtt.messages.MqttPubRelMessage delegate) {
    // Passes null through unchanged instead of wrapping it.
    return delegate != null ? new MqttPubRelMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass comparison limits equality to wrappers of precisely this class.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttPubRelMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

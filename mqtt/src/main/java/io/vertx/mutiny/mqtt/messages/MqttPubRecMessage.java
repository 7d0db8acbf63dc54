/*
 * Wraps a core PUBREC for use in the Mutiny API and answers identity questions through it. Equal
 * delegates make equal wrappers with the same hash code and text.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttPubRecMessage}, a PUBREC message (QoS 2 publish received).
 */
@MutinyGen(io.vertx.mqtt.messages.MqttPubRecMessage.class)
public class MqttPubRecMessage implements MutinyDelegate {

  /**
   * Conversion pair for generic code: a raw object is cast and wrapped, and a wrapper is unwrapped
   * with getDelegate.
   */
  public static final TypeArg<MqttPubRecMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttPubRecMessage((io.vertx.mqtt.messages.MqttPubRecMessage) obj),
    MqttPubRecMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttPubRecMessage delegate;

  public MqttPubRecMessage(io.vertx.mqtt.messages.MqttPubRecMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttPubRecMessage getDelegate() {
    return delegate;
  }

  public static MqttPubRecMessage newInstance(io.vertx.mqtt.messages.MqttPubRecMessage delegate) {
    // A null delegate yields null, not an empty wrapper.
    return delegate != null ? new MqttPubRecMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match first, then equality of the held messages.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttPubRecMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

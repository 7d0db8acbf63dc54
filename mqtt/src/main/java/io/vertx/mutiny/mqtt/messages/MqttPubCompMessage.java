/*
 * Holds a core PUBCOMP for the Mutiny API and lets it answer equals, hashCode and toString.
 * Wrappers around equal messages therefore behave as the same key in hash-based collections.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttPubCompMessage}, a PUBCOMP message (QoS 2 publish completed).
 */
@MutinyGen(io.vertx.mqtt.messages.MqttPubCompMessage.class)
public class MqttPubCompMessage implements MutinyDelegate {

  /**
   * Lets generic code turn a raw PUBCOMP into this wrapper by casting, and back through
   * getDelegate.
   */
  public static final TypeArg<MqttPubCompMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttPubCompMessage((io.vertx.mqtt.messages.MqttPubCompMessage) obj),
    MqttPubCompMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttPubCompMessage delegate;

  public MqttPubCompMessage(io.vertx.mqtt.messages.MqttPubCompMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttPubCompMessage getDelegate() {
    return delegate;
  }

  public static MqttPubCompMessage newInstance(io.vertx.mqtt.messages.MqttPubCompMessage delegate) {
    // Keeps null as null rather than wrapping it.
    return delegate != null ? new MqttPubCompMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Compares classes exactly, so only another wrapper of this class can match.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttPubCompMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

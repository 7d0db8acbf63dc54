/*
 * Wraps one core SUBACK for the Mutiny API and answers equality, hashing and text through it.
 * Equal delegates give equal wrappers with the same hash.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttSubAckMessage}, a SUBACK message.
 */
@MutinyGen(io.vertx.mqtt.messages.MqttSubAckMessage.class)
public class MqttSubAckMessage implements MutinyDelegate {

  /**
   * Conversion pair for generic code: a cast and wrap one way, getDelegate the other way.
   */
  public static final TypeArg<MqttSubAckMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttSubAckMessage((io.vertx.mqtt.messages.MqttSubAckMessage) obj),
    MqttSubAckMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttSubAckMessage delegate;

  public MqttSubAckMessage(io.vertx.mqtt.messages.MqttSubAckMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttSubAckMessage getDelegate() {
    return delegate;
  }

  public static MqttSubAckMessage newInstance(io.vertx.mqtt.messages.MqttSubAckMessage delegate) {
    // Yields null for null input, so no wrapper ever holds nothing.
    return delegate != null ? new MqttSubAckMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the identical class before comparing the held messages.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttSubAckMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

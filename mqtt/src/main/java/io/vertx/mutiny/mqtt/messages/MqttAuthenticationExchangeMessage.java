/*
 * Holds one core AUTH message for the Mutiny API and forwards identity to it. equals, hashCode and
 * toString all answer from the delegate, so two wrappers around equal messages compare equal.
 * Conversion runs both ways through the type argument and the null-preserving factory.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttAuthenticationExchangeMessage}, an MQTT 5 AUTH message.
 */
@MutinyGen(io.vertx.mqtt.messages.MqttAuthenticationExchangeMessage.class)
public class MqttAuthenticationExchangeMessage implements MutinyDelegate {

  /**
   * Lets generic Mutiny code wrap a raw object by casting it to the core type, and unwrap a
   * wrapper again through getDelegate.
   */
  public static final TypeArg<MqttAuthenticationExchangeMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttAuthenticationExchangeMessage((io.vertx.mqtt.messages.MqttAuthenticationExchangeMessage) obj),
    MqttAuthenticationExchangeMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttAuthenticationExchangeMessage delegate;

  public MqttAuthenticationExchangeMessage(io.vertx.mqtt.messages.MqttAuthenticationExchangeMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttAuthenticationExchangeMessage getDelegate() {
    return delegate;
  }

  public static MqttAuthenticationExchangeMessage newInstance(io.vertx.mqtt.messages.MqttAuthenticationExchangeMessage delegate) {
    // A null delegate gives null rather than a wrapper around nothing.
    return delegate != null ? new MqttAuthenticationExchangeMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass instead of instanceof, so only wrappers of exactly this class can be equal.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttAuthenticationExchangeMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

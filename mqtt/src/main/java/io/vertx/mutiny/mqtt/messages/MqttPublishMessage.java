/*
 * Holds one core PUBLISH message for the Mutiny API and delegates equals, hashCode and toString to
 * it. Two wrappers compare equal exactly when their messages do.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttPublishMessage}, a PUBLISH message.
 */
@MutinyGen(io.vertx.mqtt.messages.MqttPublishMessage.class)
public class MqttPublishMessage implements MutinyDelegate {

  /**
   * Generic code wraps a raw object with a cast to the core PUBLISH type, and unwraps with
   * getDelegate.
   */
  public static final TypeArg<MqttPublishMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttPublishMessage((io.vertx.mqtt.messages.MqttPublishMessage) obj),
    MqttPublishMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttPublishMessage delegate;

  public MqttPublishMessage(io.vertx.mqtt.messages.MqttPublishMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttPublishMessage getDelegate() {
    return delegate;
  }

  public static MqttPublishMessage newInstance(io.vertx.mqtt.messages.MqttPublishMessage delegate) {
    // Null stays null rather than becoming a wrapper.
    return delegate != null ? new MqttPublishMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact-class test keeps a subclass or a different wrapper from ever matching.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttPublishMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

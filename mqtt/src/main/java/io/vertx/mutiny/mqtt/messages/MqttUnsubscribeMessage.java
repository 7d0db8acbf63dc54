/*
 * Carries one core UNSUBSCRIBE message through the Mutiny API and takes identity from it. Two
 * wrappers around equal messages are equal, share a hash code and print the same text.
 */
package io.vertx.mutiny.mqtt.messages;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.mqtt.messages.MqttUnsubscribeMessage}, an UNSUBSCRIBE message.
 */
@MutinyGen(io.vertx.mqtt.messages.MqttUnsubscribeMessage.class)
public class MqttUnsubscribeMessage implements MutinyDelegate {

  /**
   * Lets generic code wrap a raw UNSUBSCRIBE by casting it, and unwrap through getDelegate.
   */
  public static final TypeArg<MqttUnsubscribeMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new MqttUnsubscribeMessage((io.vertx.mqtt.messages.MqttUnsubscribeMessage) obj),
    MqttUnsubscribeMessage::getDelegate
  );

  private final io.vertx.mqtt.messages.MqttUnsubscribeMessage delegate;

  public MqttUnsubscribeMessage(io.vertx.mqtt.messages.MqttUnsubscribeMessage delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.mqtt.messages.MqttUnsubscribeMessage getDelegate() {
    return delegate;
  }

  public static MqttUnsubscribeMessage newInstance(io.vertx.mqtt.messages.MqttUnsubscribeMessage delegate) {
    // Returns null rather than wrapping a null delegate.
    return delegate != null ? new MqttUnsubscribeMessage(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Equality first demands the exact class, then compares the held messages.
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((MqttUnsubscribeMessage) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

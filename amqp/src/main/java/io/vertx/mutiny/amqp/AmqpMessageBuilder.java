package io.vertx.mutiny.amqp;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.json.JsonObject;

/**
 * Mutiny wrapper around {@link io.vertx.amqp.AmqpMessageBuilder}, which builds an AMQP message.
 */
@MutinyGen(io.vertx.amqp.AmqpMessageBuilder.class)
public class AmqpMessageBuilder implements MutinyDelegate {

  public static final TypeArg<AmqpMessageBuilder> __TYPE_ARG = new TypeArg<>(
    obj -> new AmqpMessageBuilder((io.vertx.amqp.AmqpMessageBuilder) obj),
    AmqpMessageBuilder::getDelegate
  );

  private final io.vertx.amqp.AmqpMessageBuilder delegate;

  public AmqpMessageBuilder(io.vertx.amqp.AmqpMessageBuilder delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.amqp.AmqpMessageBuilder getDelegate() {
    return delegate;
  }

  public AmqpMessageBuilder withBody(String value) {
    delegate.withBody(value);
    return this;
  }

  public AmqpMessageBuilder withJsonObjectAsBody(JsonObject json) {
    delegate.withJsonObjectAsBody(json);
    return this;
  }

  public AmqpMessageBuilder applicationProperties(JsonObject props) {
    delegate.applicationProperties(props);
    return this;
  }

  public AmqpMessageBuilder subject(String subject) {
    delegate.subject(subject);
    return this;
  }

  public AmqpMessageBuilder ttl(long ttl) {
    delegate.ttl(ttl);
    return this;
  }

  public AmqpMessageBuilder durable(boolean durable) {
    delegate.durable(durable);
    return this;
  }

  public AmqpMessageBuilder id(String id) {
    delegate.id(id);
    return this;
  }

  public AmqpMessageBuilder correlationId(String correlationId) {
    delegate.correlationId(correlationId);
    return this;
  }

  public AmqpMessageBuilder address(String address) {
    delegate.address(address);
    return this;
  }

  /**
   * @return the message built from what was set
   */
  public AmqpMessage build() {
    return AmqpMessage.newInstance(delegate.build());
  }

  public static AmqpMessageBuilder newInstance(io.vertx.amqp.AmqpMessageBuilder delegate) {
    return delegate != null ? new AmqpMessageBuilder(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((AmqpMessageBuilder) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

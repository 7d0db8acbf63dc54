package io.vertx.mutiny.kafka.client.producer;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.kafka.client.producer.KafkaHeader}, a key/value header of a Kafka record.
 */
@MutinyGen(io.vertx.kafka.client.producer.KafkaHeader.class)
public class KafkaHeader implements MutinyDelegate {

  public static final TypeArg<KafkaHeader> __TYPE_ARG = new TypeArg<>(
    obj -> new KafkaHeader((io.vertx.kafka.client.producer.KafkaHeader) obj),
    KafkaHeader::getDelegate
  );

  private final io.vertx.kafka.client.producer.KafkaHeader delegate;

  public KafkaHeader(io.vertx.kafka.client.producer.KafkaHeader delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.kafka.client.producer.KafkaHeader getDelegate() {
    return delegate;
  }

  public static KafkaHeader newInstance(io.vertx.kafka.client.producer.KafkaHeader delegate) {
    return delegate != null ? new KafkaHeader(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((KafkaHeader) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}

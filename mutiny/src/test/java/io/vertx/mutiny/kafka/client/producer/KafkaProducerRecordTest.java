/*
 * Checks that the Mutiny Kafka producer record wrapper returns what its factory methods set and
 * keeps headers in the order they were added, each wrapped.
 */
package io.vertx.mutiny.kafka.client.producer;

import io.vertx.core.buffer.Buffer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class KafkaProducerRecordTest {

  @Test
  void keepsWhatWasSetAndWrapsHeaders() {
    KafkaProducerRecord<String, String> plain = KafkaProducerRecord.create("t1", "v1");
    assertEquals("t1", plain.topic());
    // The two-argument create leaves the key null.
    assertNull(plain.key());
    assertEquals("v1", plain.value());

    KafkaProducerRecord<String, Integer> keyed = KafkaProducerRecord.create("t2", "k", 7);
    assertEquals("k", keyed.key());
    assertEquals(7, keyed.value());

    KafkaProducerRecord<String, String> full = KafkaProducerRecord.create("t3", "k", "v", 42L, 3);
    assertEquals(42L, full.timestamp());
    assertEquals(3, full.partition());

    KafkaHeader extra = new KafkaHeader(io.vertx.kafka.client.producer.KafkaHeader.header("h3", "c"));
    // Headers added by string, by buffer and as a ready list all end up in one list, in call
    // order.
    full.addHeader("h1", "a").addHeader("h2", Buffer.buffer("b")).addHeaders(List.of(extra));
    List<KafkaHeader> headers = full.headers();
    assertEquals(3, headers.size());
    assertEquals("h1", headers.get(0).getDelegate().key());
    assertEquals("b", headers.get(1).getDelegate().value().toString());
    // This passes only if the returned wrapper equals the one passed in, which checks that
    // addHeaders keeps it as given.
    assertEquals(extra, headers.get(2));
  }
}

/*
 * Wraps a Vert.x Kafka producer record so that Mutiny-style code can build and read it. Every
 * accessor and header method forwards to the single wrapped record. Keys and values are passed
 * through the per-instance TypeArg converters on the way out. Header methods change the wrapped
 * record in place and return this for chaining. Equality, hashing and text output all come from
 * the wrapped record.
 */
package io.vertx.mutiny.kafka.client.producer;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.buffer.Buffer;

import java.util.List;
import java.util.stream.Collectors;

 /**
 * Vert.x Kafka abstraction of a Kafka record, a key/value pair to be sent to the Kafka cluster.
 */
@MutinyGen(io.vertx.kafka.client.producer.KafkaProducerRecord.class)
public class KafkaProducerRecord<K, V>  implements MutinyDelegate {
    /**
     * Converts in both directions between the core record and this wrapper: the first lambda casts
     * a raw object and wraps it, and the second unwraps it through getDelegate.
     */
    public static final TypeArg<KafkaProducerRecord> __TYPE_ARG = new TypeArg<>(obj -> new KafkaProducerRecord((io.vertx.kafka.client.producer.KafkaProducerRecord)obj), KafkaProducerRecord::getDelegate);

        /**
         * The record that all calls forward to; it is final, so a wrapper stays tied to one
         * record. __typeArg_0 converts keys read through key().
         */
        private final io.vertx.kafka.client.producer.KafkaProducerRecord<K, V> delegate;        public final TypeArg<K> __typeArg_0;
        /**
         * Converts values read through value().
         */
        public final TypeArg<V> __typeArg_1;

    
    /**
     * Both converters are set to TypeArg.unknown(); newInstance(arg) and all three create
     * overloads reach this constructor.
     */
    public KafkaProducerRecord(io.vertx.kafka.client.producer.KafkaProducerRecord<K, V> delegate) {
        this.delegate = delegate;
        this.__typeArg_0 = TypeArg.unknown();
        this.__typeArg_1 = TypeArg.unknown();
    }

    /**
     * Leaves delegate null, so getDelegate returns null, and hashCode, equals or toString on such
     * an instance throws NullPointerException.
     */
    KafkaProducerRecord() {
        this.delegate = null;
        this.__typeArg_0 = TypeArg.unknown();
        this.__typeArg_1 = TypeArg.unknown();
    }

        /**
         * Lets the caller choose the key and value converters instead of the unknown defaults.
         */
        public KafkaProducerRecord(io.vertx.kafka.client.producer.KafkaProducerRecord<K, V> delegate, TypeArg<K> typeArg_0, TypeArg<V> typeArg_1) {
            this.delegate = delegate;
            this.__typeArg_0 = typeArg_0;
            this.__typeArg_1 = typeArg_1;
        }

    
    @Override
    public io.vertx.kafka.client.producer.KafkaProducerRecord<K, V> getDelegate() {
        return delegate;
    }

        /**
         * The cast runs at construction, so a non-record argument throws ClassCastException here
         * rather than on a later call.
         */
        public KafkaProducerRecord(Object delegate,  TypeArg<K> typeArg_0, TypeArg<V> typeArg_1) {
            this.delegate = (io.vertx.kafka.client.producer.KafkaProducerRecord) delegate;
            this.__typeArg_0 = typeArg_0;
            this.__typeArg_1 = typeArg_1;
        }

    /**
     * Builds the core record and wraps it through newInstance, which turns a null core result into
     * null instead of an empty wrapper.
     */
    public static <K, V> KafkaProducerRecord<K, V>  create(String topic, K key, V value, java.lang.Long timestamp, java.lang.Integer partition) { 
        io.vertx.kafka.client.producer.KafkaProducerRecord<K, V> _res = io.vertx.kafka.client.producer.KafkaProducerRecord.create(topic, key, value, timestamp, partition);
        return KafkaProducerRecord.newInstance(_res);
    }

    public static <K, V> KafkaProducerRecord<K, V>  create(String topic, K key, V value) { 
        io.vertx.kafka.client.producer.KafkaProducerRecord<K, V> _res = io.vertx.kafka.client.producer.KafkaProducerRecord.create(topic, key, value);
        return KafkaProducerRecord.newInstance(_res);
    }

    public static <K, V> KafkaProducerRecord<K, V>  create(String topic, V value) { 
        io.vertx.kafka.client.producer.KafkaProducerRecord<K, V> _res = io.vertx.kafka.client.producer.KafkaProducerRecord.create(topic, value);
        return KafkaProducerRecord.newInstance(_res);
    }

    public String topic() { 
        return this.getDelegate().topic();
    }

    public K key() { 
        // The raw key from the core record passes through __typeArg_0 before being returned.
        return __typeArg_0.wrap(this.getDelegate().key());
    }

    public V value() { 
        // A type arg that does not yield a V fails only where the caller uses the result.
        return __typeArg_1.wrap(this.getDelegate().value());
    }

    public Long timestamp() { 
        return this.getDelegate().timestamp();
    }

    public Integer partition() { 
        return this.getDelegate().partition();
    }

    /**
     * Adds to the shared core record and returns this, so record.addHeader("a",
     * "1").addHeader("b", buf) puts two headers on the same record.
     */
    public KafkaProducerRecord<K, V>  addHeader(String key, String value) { 
        this.getDelegate().addHeader(key, value);
        return this;
    }

    public KafkaProducerRecord<K, V>  addHeader(String key, Buffer value) { 
        this.getDelegate().addHeader(key, value);
        return this;
    }

    public KafkaProducerRecord<K, V>  addHeader(KafkaHeader header) { 
        // Unwraps the header first, so a null header throws NullPointerException before anything
        // is added.
        this.getDelegate().addHeader(header.getDelegate());
        return this;
    }

    public KafkaProducerRecord<K, V>  addHeaders(List<KafkaHeader> headers) { 
        // Each wrapper is unwrapped into a new list before forwarding; a null list or null element
        // throws NullPointerException.
        this.getDelegate().addHeaders(headers.stream().map(item -> item.getDelegate()).collect(Collectors.toList()));
        return this;
    }

    public List<KafkaHeader> headers() { 
        List<io.vertx.kafka.client.producer.KafkaHeader> _res = this.getDelegate().headers();
        // Builds a fresh list of new wrappers on every call, so adding to the returned list does
        // not add headers to the record; a null list from the core record stays null.
        return _res == null ? null : _res.stream().map(KafkaHeader::new).collect(Collectors.toList());
    }


    public static <K, V> KafkaProducerRecord<K, V> newInstance(io.vertx.kafka.client.producer.KafkaProducerRecord<K, V> arg) {
        // Null in, null out; otherwise the wrapper gets unknown type args.
        return arg != null ? new KafkaProducerRecord(arg) : null;
    }

        public static <K, V> KafkaProducerRecord<K, V> newInstance(io.vertx.kafka.client.producer.KafkaProducerRecord<K, V> arg, TypeArg<K> typeArg_0, TypeArg<V> typeArg_1) {
            return arg != null ? new KafkaProducerRecord(arg, typeArg_0, typeArg_1) : null;
        }

    @Override
    public int hashCode() {
        // Hashing and equality use only the core record, so two wrappers around the same record
        // are equal whatever their type args.
        return delegate.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass wrapper never equals a plain KafkaProducerRecord
        // wrapper.
        if (o == null || getClass() != o.getClass()) return false;
        KafkaProducerRecord that = (KafkaProducerRecord) o;
        return delegate.equals(that.getDelegate());
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}

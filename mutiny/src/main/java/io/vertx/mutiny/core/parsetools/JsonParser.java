/*
 * Adapts a Vert.x core JSON parser to Mutiny by forwarding every call to one wrapped core parser.
 * Buffers go in through handle, accept or write, and the parsed JsonEvents come out through a
 * handler, a pipe, or a Multi built from the core stream. Mode setters and handler setters return
 * this wrapper. pause, resume and fetch instead wrap whatever the core call returns in a new
 * instance. The only state beyond the delegate is the Multi that toMulti caches.
 */
package io.vertx.mutiny.core.parsetools;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MultiHelper;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.ReadStreamSubscriber;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Handler;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.parsetools.JsonEvent;
import io.vertx.mutiny.core.streams.Pipe;
import io.vertx.mutiny.core.streams.ReadStream;
import io.vertx.mutiny.core.streams.WriteStream;

import java.util.concurrent.Flow;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Mutiny wrapper around {@link io.vertx.core.parsetools.JsonParser}, a parser for JSON streams emitting
 * {@link JsonEvent}s.
 */
@MutinyGen(io.vertx.core.parsetools.JsonParser.class)
public class JsonParser implements ReadStream<JsonEvent>, Consumer<Buffer>, Handler<Buffer>, MutinyDelegate {

  /**
   * Converts in both directions between the core parser and this wrapper, so generic Mutiny
   * helpers can wrap and unwrap values of this type.
   */
  public static final TypeArg<JsonParser> __TYPE_ARG = new TypeArg<>(    obj -> new JsonParser((io.vertx.core.parsetools.JsonParser) obj),
    JsonParser::getDelegate
  );

  private final io.vertx.core.parsetools.JsonParser delegate;
  /**
   * Built lazily by toMulti and reused afterwards; each wrapper instance has its own cache.
   */
  private Multi<JsonEvent> multi;

  public JsonParser(io.vertx.core.parsetools.JsonParser delegate) {
    this.delegate = delegate;
  }

  JsonParser() {
    this.delegate = null;
  }

  /**
   * The cast throws ClassCastException when the object is not a core JSON parser.
   */
  public JsonParser(Object delegate) {
    this.delegate = (io.vertx.core.parsetools.JsonParser)delegate;
  }


  /**
   * Lets the parser serve as a plain java.util.function.Consumer, for example as another stream's
   * item callback; each buffer takes the same path as handle.
   */
  public void accept(Buffer event) {
    handle(event);
  }

  public void handle(Buffer event) {
    this.delegate.handle(event);
  }

  public io.vertx.core.parsetools.JsonParser getDelegate() {
    return delegate;
  }

  /**
   * Pipes this stream to {@code writeStream}.
   * @param writeStream the write stream to pipe to
   * @return a uni completed when the operation completes
   */
  @CheckReturnValue
  public Uni<Void> pipeTo(WriteStream<JsonEvent> writeStream) { 
    io.vertx.core.streams.WriteStream<JsonEvent> writeStreamDelegate = writeStream.getDelegate();
    // A supplier is passed rather than a future, so the core pipeTo is called only when the
    // returned Uni is subscribed, and again on each subscription.
    Supplier<io.vertx.core.Future<Void>> supplier = () -> {
      return getDelegate().pipeTo(writeStreamDelegate);
    };
    return AsyncResultUni.fromFuture(supplier);
  }

  /**
   * Synchronously pipes into a {@code writeStream}.
   * @param writeStream the pipe target
   */
  public void pipeToAndAwait(WriteStream<JsonEvent> writeStream) { 
    Uni<Void> result = pipeTo(writeStream);
    // Blocks the calling thread with no timeout until piping completes; a pipe failure surfaces as
    // an exception from await.
    result.await().indefinitely();
  }

  /**
   * Asynchronously pipes into a {@code writeStream} in a fire and forget manner.
   * @param writeStream the pipe target
   */
  public JsonParser pipeToAndForget(WriteStream<JsonEvent> writeStream) { 
    // Subscribing here starts the pipe at once; the empty item callback discards the Void result.
    pipeTo(writeStream).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Create a new {@code JsonParser} instance.
   * @return the parser
   */
  public static JsonParser newParser() { 
    io.vertx.core.parsetools.JsonParser result = io.vertx.core.parsetools.JsonParser.newParser();
    return new JsonParser(result);
  }

  /**
   * Create a parser that will use {@code stream} for reading inputs and emit JSON events.
   * @param stream the stream to read
   * @return the parser
   */
  public static JsonParser newParser(ReadStream<Buffer> stream) { 
    io.vertx.core.streams.ReadStream<Buffer> streamDelegate = stream.getDelegate();
    io.vertx.core.parsetools.JsonParser result = io.vertx.core.parsetools.JsonParser.newParser(streamDelegate);
    return new JsonParser(result);
  }

  public static JsonParser newParser(Flow.Publisher<Buffer> stream) {
    // Adapts the publisher into a core ReadStream with an identity mapping. resume() puts it in
    // flowing mode so buffers reach the parser without an explicit fetch.
    io.vertx.core.streams.ReadStream<Buffer> delegate = ReadStreamSubscriber.asReadStream(stream, obj -> obj).resume();
    io.vertx.core.parsetools.JsonParser result = io.vertx.core.parsetools.JsonParser.newParser(delegate);
    return new JsonParser(result);
  }

  public JsonParser write(Buffer buffer) { 
    getDelegate().write(buffer);
    return this;
  }

  public void end() { 
    getDelegate().end();
  }

  public JsonParser objectEventMode() { 
    getDelegate().objectEventMode();
    return this;
  }

  public JsonParser objectValueMode() { 
    getDelegate().objectValueMode();
    return this;
  }

  public JsonParser arrayEventMode() { 
    getDelegate().arrayEventMode();
    return this;
  }

  public JsonParser arrayValueMode() { 
    getDelegate().arrayValueMode();
    return this;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JsonParser pause() { 
    // The wrapper returned is a fresh instance, so it does not share this instance's cached Multi,
    // though equals still compares the two by delegate.
    io.vertx.core.parsetools.JsonParser result = getDelegate().pause();
    return new JsonParser(result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JsonParser resume() { 
    io.vertx.core.parsetools.JsonParser result = getDelegate().resume();
    return new JsonParser(result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JsonParser fetch(long amount) { 
    io.vertx.core.parsetools.JsonParser result = getDelegate().fetch(amount);
    return new JsonParser(result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JsonParser endHandler(Runnable endHandler) { 
    // The core end event carries a Void value, which is dropped before the Runnable is run.
    Handler<Void> endHandlerDelegate = event -> endHandler.run();
    getDelegate().endHandler(endHandlerDelegate);
    return this;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JsonParser handler(Consumer<JsonEvent> handler) { 
    // Wraps the Consumer so the core parser can call it as a Vert.x Handler.
    Handler<JsonEvent> handlerDelegate = new DelegatingConsumerHandler<>(handler);
    getDelegate().handler(handlerDelegate);
    return this;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JsonParser exceptionHandler(Consumer<Throwable> handler) { 
    Handler<Throwable> handlerDelegate = new DelegatingConsumerHandler<>(handler);
    getDelegate().exceptionHandler(handlerDelegate);
    return this;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Pipe<JsonEvent> pipe() { 
    io.vertx.core.streams.Pipe<JsonEvent> result = getDelegate().pipe();
    // JsonEvent is used as is, with no Mutiny wrapper, so no conversion is supplied for the pipe's
    // items.
    TypeArg<JsonEvent> typeArg = TypeArg.unknown();
    return Pipe.newInstance(result, typeArg);
  }

  public static JsonParser newInstance(io.vertx.core.parsetools.JsonParser delegate) {
    // A null delegate yields null rather than a wrapper around null.
    return delegate != null ? new JsonParser(delegate) : null;  }

  public int hashCode() {
    return delegate.hashCode();
  }

  /**
   * Two wrappers are equal when their delegates are equal, whatever Multi each has cached;
   * hashCode follows the delegate for the same reason.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    JsonParser that = (JsonParser) o;
    return this.delegate.equals(that.getDelegate());
  }

  public String toString() {
    return delegate.toString();
  }

  /**
   * synchronized so concurrent first calls build only one Multi; later calls return that same
   * instance.
   */
  @CheckReturnValue
  public synchronized Multi<JsonEvent> toMulti() {
    if (multi == null) {
      multi = MultiHelper.toMulti(getDelegate());
    }
    return multi;
  }

  public Iterable<JsonEvent> toBlockingIterable() {
    // Each call makes a new subscription to the shared Multi and returns a blocking iterable over
    // it.
    return toMulti().subscribe().asIterable();
  }

  public Stream<JsonEvent> toBlockingStream() {
    return toMulti().subscribe().asStream();
  }

}

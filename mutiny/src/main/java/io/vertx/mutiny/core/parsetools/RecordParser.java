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
import io.vertx.mutiny.core.streams.Pipe;
import io.vertx.mutiny.core.streams.ReadStream;
import io.vertx.mutiny.core.streams.WriteStream;

import java.util.concurrent.Flow;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Mutiny wrapper around {@link io.vertx.core.parsetools.RecordParser}, which splits incoming {@link Buffer}s into
 * delimited or fixed size records.
 */
@MutinyGen(io.vertx.core.parsetools.RecordParser.class)
public class RecordParser implements Consumer<Buffer>, Handler<Buffer>, ReadStream<Buffer>, MutinyDelegate {

  /**
   * Converts a raw core parser into this wrapper and back again; the cast throws
   * ClassCastException for any object that is not a core RecordParser.
   */
  public static final TypeArg<RecordParser> __TYPE_ARG = new TypeArg<>(    obj -> new RecordParser((io.vertx.core.parsetools.RecordParser) obj),
    RecordParser::getDelegate
  );

  private final io.vertx.core.parsetools.RecordParser delegate;
  /**
   * Set only by toMulti, on first call, and guarded by that method's lock.
   */
  private Multi<Buffer> multi;

  public RecordParser(io.vertx.core.parsetools.RecordParser delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null, so every forwarding method, hashCode, equals and toString throws
   * NullPointerException on an instance built this way.
   */
  RecordParser() {
    this.delegate = null;
  }

  /**
   * Throws ClassCastException unless the argument is a core RecordParser.
   */
  public RecordParser(Object delegate) {
    this.delegate = (io.vertx.core.parsetools.RecordParser)delegate;
  }


  /**
   * Lets the parser be passed wherever a Consumer<Buffer> is expected; bytes take the same path as
   * handle.
   */
  public void accept(Buffer event) {
    handle(event);
  }

  public io.vertx.core.parsetools.RecordParser getDelegate() {
    return delegate;
  }

  /**
   * Pipes this stream to {@code writeStream}.
   * @param writeStream the write stream to pipe to
   * @return a uni completed when the operation completes
   */
  @CheckReturnValue
  public Uni<Void> pipeTo(WriteStream<Buffer> writeStream) { 
    // The target's delegate is read now, so a null writeStream fails at this call; the pipe itself
    // starts only when the supplier runs on subscription.
    io.vertx.core.streams.WriteStream<Buffer> writeStreamDelegate = writeStream.getDelegate();
    Supplier<io.vertx.core.Future<Void>> supplier = () -> {
      return getDelegate().pipeTo(writeStreamDelegate);
    };
    return AsyncResultUni.fromFuture(supplier);
  }

  /**
   * Synchronously pipes into a {@code writeStream}.
   * @param writeStream the pipe target
   */
  public void pipeToAndAwait(WriteStream<Buffer> writeStream) { 
    Uni<Void> result = pipeTo(writeStream);
    // Blocks the calling thread with no timeout until the pipe ends; a pipe failure is thrown from
    // here.
    result.await().indefinitely();
  }

  /**
   * Asynchronously pipes into a {@code writeStream} in a fire and forget manner.
   * @param writeStream the pipe target
   */
  public RecordParser pipeToAndForget(WriteStream<Buffer> writeStream) { 
    // Only an item callback is given, so a pipe failure never reaches the caller.
    pipeTo(writeStream).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Sets the handler {@code output} that receives the parsed records.
   * @param output the handler for records
   */
  public void setOutput(Consumer<Buffer> output) { 
    // Replaces the record output handler; the method returns void, so it cannot be chained like
    // maxRecordSize.
    Handler<io.vertx.core.buffer.Buffer> outputHandler = new DelegatingConsumerHandler<>(output);
    getDelegate().setOutput(outputHandler);
  }

  /**
   * Like {@link #newDelimited(io.vertx.core.buffer.Buffer, Consumer)} but with a String {@code delim}
   */
  public static RecordParser newDelimited(String delim, Consumer<Buffer> output) { 
    Handler<io.vertx.core.buffer.Buffer> outputHandler = new DelegatingConsumerHandler<>(output);
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newDelimited(delim, outputHandler);
    return new RecordParser(result);
  }

  /**
   * Like {@link #newDelimited(io.vertx.core.buffer.Buffer, Consumer)} but using an arbitrary {@link ReadStream}.
   */
  public static RecordParser newDelimited(String delim, ReadStream<Buffer> stream) { 
    io.vertx.core.streams.ReadStream<io.vertx.core.buffer.Buffer> streamDelegate = stream.getDelegate();
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newDelimited(delim, streamDelegate);
    return new RecordParser(result);
  }

  /**
   * Like {@link #newDelimited(io.vertx.core.buffer.Buffer, Consumer)} but using an arbitrary {@link Flow.Publisher}.
   */
  public static RecordParser newDelimited(String delim, Flow.Publisher<Buffer> stream) {
    // resume() puts the adapted publisher into flowing mode before the core parser takes it over;
    // the identity mapper passes each Buffer through as it is.
    io.vertx.core.streams.ReadStream<io.vertx.core.buffer.Buffer> delegate = ReadStreamSubscriber.asReadStream(stream, obj -> obj).resume();
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newDelimited(delim, delegate);
    return new RecordParser(result);
  }

  /**
   * Create a new {@code RecordParser} instance, initialized in {@literal delimited} mode with a string delimiter.
   * @param delim the initial delimiter string
   */
  public static RecordParser newDelimited(String delim) { 
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newDelimited(delim);
    return new RecordParser(result);
  }

  /**
   * Create a new {@code RecordParser} instance, initialised with the provided delimiter.
   * @param delim the initial delimiter buffer
   */
  public static RecordParser newDelimited(Buffer delim) { 
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newDelimited(delim);
    return new RecordParser(result);
  }

  /**
   * Create a new {@code RecordParser} instance, initialized with the provided delimiter buffer and an output handler
   * receiving the records.
   * @param delim the initial delimiter buffer
   * @param output the handler
   */
  public static RecordParser newDelimited(Buffer delim, Consumer<Buffer> output) { 
    Handler<io.vertx.core.buffer.Buffer> outputHandler = new DelegatingConsumerHandler<>(output);
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newDelimited(delim, outputHandler);
    return new RecordParser(result);
  }

  /**
   * Like {@link #newDelimited(io.vertx.core.buffer.Buffer, Consumer)} but using an arbitrary {@link ReadStream}.
   */
  public static RecordParser newDelimited(Buffer delim, ReadStream<Buffer> stream) { 
    io.vertx.core.streams.ReadStream<io.vertx.core.buffer.Buffer> streamDelegate = stream.getDelegate();
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newDelimited(delim, streamDelegate);
    return new RecordParser(result);
  }

  /**
   * Like {@link #newDelimited(io.vertx.core.buffer.Buffer, Consumer)} but using an arbitrary {@link Flow.Publisher}.
   */
  public static RecordParser newDelimited(Buffer delim, Flow.Publisher<Buffer> stream) {
    // Same adaptation as the String overload; only the delimiter type differs.
    io.vertx.core.streams.ReadStream<io.vertx.core.buffer.Buffer> delegate = ReadStreamSubscriber.asReadStream(stream, obj -> obj).resume();
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newDelimited(delim, delegate);
    return new RecordParser(result);
  }

  /**
   * Create a new {@code RecordParser} instance, initialised in {@literal fixed} mode where the records are the
   * specified {@code size} length.
   * @param size the record size
   */
  public static RecordParser newFixed(int size) { 
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newFixed(size);
    return new RecordParser(result);
  }

  /**
   * Like {@link #newFixed(int)} but with an {@code output} handler
   * @param size the record size
   * @param output the output handler
   */
  public static RecordParser newFixed(int size, Consumer<Buffer> output) { 
    Handler<io.vertx.core.buffer.Buffer> outputHandler = new DelegatingConsumerHandler<>(output);
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newFixed(size, outputHandler);
    return new RecordParser(result);
  }

  /**
   * Like {@link #newFixed(int, Consumer)} but using an arbitrary {@link ReadStream}.
   */
  public static RecordParser newFixed(int size, ReadStream<Buffer> stream) { 
    io.vertx.core.streams.ReadStream<io.vertx.core.buffer.Buffer> streamDelegate = stream.getDelegate();
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newFixed(size, streamDelegate);
    return new RecordParser(result);
  }

  /**
   * Like {@link #newFixed(int, Consumer)} but using an arbitrary {@link Flow.Publisher}.
   */
  public static RecordParser newFixed(int size, Flow.Publisher<Buffer> stream) {
    // Same adaptation as the delimited overloads, with a fixed record size instead of a delimiter.
    io.vertx.core.streams.ReadStream<io.vertx.core.buffer.Buffer> delegate = ReadStreamSubscriber.asReadStream(stream, obj -> obj).resume();
    io.vertx.core.parsetools.RecordParser result = io.vertx.core.parsetools.RecordParser.newFixed(size, delegate);
    return new RecordParser(result);
  }

  /**
   * Flip the parser into delimited mode with a string delimiter.
   * @param delim the new delimiter string
   */
  public void delimitedMode(String delim) { 
    getDelegate().delimitedMode(delim);
  }

  /**
   * Flip the parser into delimited mode, where the delimiter is the sequence of bytes in the buffer {@code delim}.
   * @param delim the new delimiter buffer
   */
  public void delimitedMode(Buffer delim) { 
    getDelegate().delimitedMode(delim);
  }

  /**
   * Flip the parser into fixed size mode, where the record size is specified by {@code size} in bytes.
   * @param size the new record size
   */
  public void fixedSizeMode(int size) { 
    getDelegate().fixedSizeMode(size);
  }

  /**
   * Set the maximum allowed size for a record.
   * @param size the maximum record size
   * @return this reference, so it can be used fluently
   */
  public RecordParser maxRecordSize(int size) { 
    // Unlike the mode switches, this returns this, so it can be chained with other setup calls.
    getDelegate().maxRecordSize(size);
    return this;
  }

  public void handle(Buffer buffer) { 
    // Feeds raw bytes into the parser; whole records go to the output handler, while a partial
    // record stays with the delegate until more bytes arrive.
    getDelegate().handle(buffer);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RecordParser exceptionHandler(Consumer<Throwable> handler) { 
    Handler<Throwable> handlerDelegate = new DelegatingConsumerHandler<>(handler);
    // Unlike JsonParser's setters, this returns a fresh wrapper around whatever the delegate
    // returns, not this, so == against the original is false.
    io.vertx.core.parsetools.RecordParser result = getDelegate().exceptionHandler(handlerDelegate);
    return new RecordParser(result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RecordParser handler(Consumer<Buffer> handler) { 
    Handler<io.vertx.core.buffer.Buffer> handlerDelegate = new DelegatingConsumerHandler<>(handler);
    // Also returns a fresh wrapper rather than this; compare wrappers with equals, which compares
    // delegates.
    io.vertx.core.parsetools.RecordParser result = getDelegate().handler(handlerDelegate);
    return new RecordParser(result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RecordParser pause() { 
    // pause, fetch and resume likewise return fresh wrappers rather than this.
    io.vertx.core.parsetools.RecordParser result = getDelegate().pause();
    return new RecordParser(result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RecordParser fetch(long amount) { 
    io.vertx.core.parsetools.RecordParser result = getDelegate().fetch(amount);
    return new RecordParser(result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RecordParser resume() { 
    io.vertx.core.parsetools.RecordParser result = getDelegate().resume();
    return new RecordParser(result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RecordParser endHandler(Runnable endHandler) { 
    // A null endHandler is not rejected here; it only fails when the end event fires.
    Handler<Void> endHandlerDelegate = event -> endHandler.run();
    io.vertx.core.parsetools.RecordParser result = getDelegate().endHandler(endHandlerDelegate);
    return new RecordParser(result);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Pipe<Buffer> pipe() { 
    io.vertx.core.streams.Pipe<Buffer> result = getDelegate().pipe();
    TypeArg<Buffer> typeArg = TypeArg.unknown();
    return Pipe.newInstance(result, typeArg);
  }

  public static RecordParser newInstance(io.vertx.core.parsetools.RecordParser delegate) {
    // Null in, null out, so callers need not check before wrapping.
    return delegate != null ? new RecordParser(delegate) : null;  }

  public int hashCode() {
    // hashCode and equals both go to the delegate, so two wrappers over one core parser hash and
    // compare alike.
    return delegate.hashCode();
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses getClass rather than instanceof, so a subclass instance never equals this class.
    if (o == null || getClass() != o.getClass()) return false;
    RecordParser that = (RecordParser) o;
    return this.delegate.equals(that.getDelegate());
  }

  public String toString() {
    return delegate.toString();
  }

  /**
   * Built once under the lock and cached, so every call returns the same Multi over the same
   * delegate.
   */
  @CheckReturnValue
  public synchronized Multi<Buffer> toMulti() {
    if (multi == null) {
      multi = MultiHelper.toMulti(getDelegate());
    }
    return multi;
  }

  /**
   * Each call makes a new subscription to the shared Multi and blocks while iterating.
   */
  public Iterable<Buffer> toBlockingIterable() {
    return toMulti().subscribe().asIterable();
  }

  public Stream<Buffer> toBlockingStream() {
    return toMulti().subscribe().asStream();
  }

}

/*
 * Adapts a core Vert.x StreamChannel to the Mutiny API. The interface declares the operations, and
 * the nested StreamChannelImpl forwards each one to a single wrapped core channel. Asynchronous
 * operations return a Uni built from the core Future. Each of them also has an AndAwait variant
 * that blocks until it finishes and an AndForget variant that subscribes and returns the wrapper.
 * Handler setters turn Java Consumer and Runnable callbacks into core Handler objects before
 * passing them down, and reading as a reactive stream goes through toMulti, which builds one Multi
 * over the core channel per wrapper and caches it.
 */
package io.vertx.mutiny.core.net;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MultiHelper;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.vertx.core.buffer.Buffer;
import io.vertx.mutiny.core.streams.Pipe;
import io.vertx.mutiny.core.streams.ReadStream;
import io.vertx.mutiny.core.streams.WriteStream;

import java.time.Duration;
import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * Mutiny wrapper around {@link io.vertx.core.net.StreamChannel}, a full-duplex stream of {@code Buffer} segments.
 */

@MutinyGen(io.vertx.core.net.StreamChannel.class)
public interface StreamChannel extends ReadStream<Buffer>, WriteStream<Buffer>, MutinyDelegate {

    /**
     * Returns the core channel that every implementation method forwards to; in StreamChannelImpl
     * this is the object given to the public constructor.
     */
    @Override
    io.vertx.core.net.StreamChannel getDelegate();

    /**
     * Completes when the core write of the string completes; in the implementation the Uni must be
     * subscribed or awaited before anything is written.
     */
    @CheckReturnValue
    Uni<Void> write(String data);

    @CheckReturnValue
    Uni<Void> write(String data, String enc);

    /**
     * The three sendFile overloads differ only in how much of the file they ask for; offset and
     * length are passed to the core channel unchanged.
     */
    @CheckReturnValue
    Uni<Void> sendFile(String filename);

    @CheckReturnValue
    Uni<Void> sendFile(String filename, long offset);

    @CheckReturnValue
    Uni<Void> sendFile(String filename, long offset, long length);

    /**
     * Ends the stream.
     */
    @Override
    @CheckReturnValue
    Uni<Void> end();

    /**
     * Closes the channel.
     */
    @CheckReturnValue
    Uni<Void> close();

    @Override
    @CheckReturnValue
    Uni<Void> write(Buffer data);

    @Override
    @CheckReturnValue
    Uni<Void> end(Buffer buffer);

    /**
     * Pipes everything read from this channel into dst, after unwrapping dst to its core stream.
     */
    @Override
    @CheckReturnValue
    Uni<Void> pipeTo(WriteStream<Buffer> dst);

    @Override
    StreamChannel exceptionHandler(Consumer<Throwable> handler);

    @Override
    StreamChannel handler(Consumer<Buffer> handler);

    @Override
    StreamChannel pause();

    @Override
    StreamChannel resume();

    @Override
    StreamChannel fetch(long amount);

    @Override
    StreamChannel endHandler(Runnable endHandler);

    @Override
    StreamChannel setWriteQueueMaxSize(int maxSize);

    @Override
    StreamChannel drainHandler(Runnable handler);

    /**
     * Sets a {@code handler} called when the channel is closed.
     *
     * @param handler the handler, or {@code null} to remove it
     * @return a reference to this, so the API can be used fluently
     */
    StreamChannel closeHandler(Runnable handler);

    /**
     * Sets a handler to be called at certain steps of the channel shutdown sequence.
     *
     * @param handler the handler, or {@code null} to remove it
     * @return a reference to this, so the API can be used fluently
     */
    StreamChannel shutdownHandler(Consumer<java.time.Duration> handler);

    @Override
    Pipe<Buffer> pipe();

    @Override
    boolean writeQueueFull();

    /**
     * A null core channel maps to null instead of a wrapper, so nullable results can be converted
     * directly. Each non-null call makes a fresh wrapper with its own toMulti cache.
     */
    static StreamChannel newInstance(io.vertx.core.net.StreamChannel arg) {
        return arg != null ? new StreamChannelImpl(arg) : null;
    }

    /**
     * Views incoming buffers as a Multi; the implementation builds it on the first call and
     * returns that same instance afterwards.
     */
    Multi<Buffer> toMulti();

    class StreamChannelImpl implements StreamChannel {

        /**
         * The core channel, fixed at construction. All reads, writes and handler registrations go
         * straight to it, so the wrapper keeps no stream state apart from the cached Multi.
         */
        private final io.vertx.core.net.StreamChannel delegate;

        public StreamChannelImpl(io.vertx.core.net.StreamChannel delegate) {
            this.delegate = delegate;
        }

        /**
         * Leaves the final delegate null for the wrapper's whole life; only the public constructor
         * gives a wrapper whose methods have a channel to forward to.
         */
        StreamChannelImpl() {
            this.delegate = null;
        }

        @Override
        public io.vertx.core.net.StreamChannel getDelegate() {
            return delegate;
        }

        /**
         * Write some data to the connection.
         *
         * @param str the data to write
         */
        @Override
        @CheckReturnValue
        public Uni<Void> write(String str) {
            // Passing a supplier instead of an already-started Future defers the core write until
            // the Uni is subscribed. Building the Uni alone sends nothing, and each new
            // subscription calls write again.
            java.util.function.Supplier<io.vertx.core.Future<Void>> result = () -> {
                return getDelegate().write(str);
            };
            return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(result);
        }

        public void writeAndAwait(String str) {
            Uni<Void> result = write(str);
            // Blocks the calling thread with no timeout until the write finishes; a failed write
            // surfaces here as a thrown exception.
            result.await().indefinitely();
        }


        public StreamChannelImpl writeAndForget(String str) {
            // Subscribes with an empty item callback only to trigger the write, then returns at
            // once without waiting for it to finish.
            write(str).subscribe().with(ignored -> {
            });
            return this;
        }

        /**
         * Write some data to the connection.
         *
         * @param str the data to write
         * @param enc the encoding of the data
         */
        @Override
        @CheckReturnValue
        public Uni<Void> write(String str, String enc) {
            // Same deferred pattern as write(String); enc names the character encoding the core
            // channel uses to turn the string into bytes.
            java.util.function.Supplier<io.vertx.core.Future<Void>> result = () -> {
                return getDelegate().write(str, enc);
            };
            return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(result);
        }

        public void writeAndAwait(String str, String enc) {
            Uni<Void> result = write(str, enc);
            result.await().indefinitely();
        }


        public StreamChannelImpl writeAndForget(String str, String enc) {
            write(str, enc).subscribe().with(ignored -> {
            });
            return this;
        }

        /**
         * Tell the operating system to stream a file through the socket
         *
         * @param filename filename
         */
        @Override
        @CheckReturnValue
        public Uni<Void> sendFile(String filename) {
            // Deferred like the writes: the core sendFile runs on subscription, and the Uni
            // completes with that call's Future.
            java.util.function.Supplier<io.vertx.core.Future<Void>> result = () -> {
                return getDelegate().sendFile(filename);
            };
            return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(result);
        }

        public void sendFileAndAwait(String filename) {
            Uni<Void> result = sendFile(filename);
            result.await().indefinitely();
        }


        public StreamChannelImpl sendFileAndForget(String filename) {
            sendFile(filename).subscribe().with(ignored -> {
            });
            return this;
        }

        /**
         * Tell the operating system to stream a file through the socket
         *
         * @param filename filename
         * @param offset offset
         */
        @Override
        @CheckReturnValue
        public Uni<Void> sendFile(String filename, long offset) {
            java.util.function.Supplier<io.vertx.core.Future<Void>> result = () -> {
                return getDelegate().sendFile(filename, offset);
            };
            return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(result);
        }

        public void sendFileAndAwait(String filename, long offset) {
            Uni<Void> result = sendFile(filename, offset);
            result.await().indefinitely();
        }


        public StreamChannelImpl sendFileAndForget(String filename, long offset) {
            sendFile(filename, offset).subscribe().with(ignored -> {
            });
            return this;
        }

        /**
         * Tell the operating system to stream a file through the socket
         *
         * @param filename filename
         * @param offset offset
         * @param length length
         */
        @Override
        @CheckReturnValue
        public Uni<Void> sendFile(String filename, long offset, long length) {
            java.util.function.Supplier<io.vertx.core.Future<Void>> result = () -> {
                // Both offset and length are forwarded unchanged; this wrapper does no range
                // checking of its own.
                return getDelegate().sendFile(filename, offset, length);
            };
            return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(result);
        }

        public void sendFileAndAwait(String filename, long offset, long length) {
            Uni<Void> result = sendFile(filename, offset, length);
            result.await().indefinitely();
        }


        public StreamChannelImpl sendFileAndForget(String filename, long offset, long length) {
            sendFile(filename, offset, length).subscribe().with(ignored -> {
            });
            return this;
        }

        /**
         * Ends the stream.
         */
        @Override
        @CheckReturnValue
        public Uni<Void> end() {
            java.util.function.Supplier<io.vertx.core.Future<Void>> result = () -> {
                // Ending is deferred to subscription like the writes; endAndForget below starts it
                // without waiting.
                return getDelegate().end();
            };
            return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(result);
        }

        public void endAndAwait() {
            Uni<Void> result = end();
            result.await().indefinitely();
        }


        public StreamChannelImpl endAndForget() {
            end().subscribe().with(ignored -> {
            });
            return this;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @CheckReturnValue
        public Uni<Void> close() {
            java.util.function.Supplier<io.vertx.core.Future<Void>> result = () -> {
                // Closing is also deferred to subscription, so calling close() without subscribing
                // or awaiting leaves the channel open.
                return getDelegate().close();
            };
            return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(result);
        }

        public void closeAndAwait() {
            Uni<Void> result = close();
            result.await().indefinitely();
        }


        public StreamChannelImpl closeAndForget() {
            close().subscribe().with(ignored -> {
            });
            return this;
        }

        @Override
        @CheckReturnValue
        public Uni<Void> write(Buffer data) {
            java.util.function.Supplier<io.vertx.core.Future<Void>> result = () -> {
                return getDelegate().write(data);
            };
            return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(result);
        }

        public void writeAndAwait(Buffer data) {
            Uni<Void> result = write(data);
            result.await().indefinitely();
        }


        public StreamChannelImpl writeAndForget(Buffer data) {
            write(data).subscribe().with(ignored -> {
            });
            return this;
        }

        @Override
        @CheckReturnValue
        public Uni<Void> end(Buffer buffer) {
            java.util.function.Supplier<io.vertx.core.Future<Void>> result = () -> {
                // Writing the final buffer and ending the stream both happen in the one core call
                // made on subscription.
                return getDelegate().end(buffer);
            };
            return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(result);
        }

        public void endAndAwait(Buffer buffer) {
            Uni<Void> result = end(buffer);
            result.await().indefinitely();
        }


        public StreamChannelImpl endAndForget(Buffer buffer) {
            end(buffer).subscribe().with(ignored -> {
            });
            return this;
        }

        @Override
        @CheckReturnValue
        public Uni<Void> pipeTo(WriteStream<Buffer> dst) {
            // dst is unwrapped right away, outside the supplier, so a null dst fails when pipeTo
            // is called rather than when the Uni is subscribed.
            io.vertx.core.streams.WriteStream<Buffer> dstLocal = dst.getDelegate();
            java.util.function.Supplier<io.vertx.core.Future<Void>> result = () -> {
                return getDelegate().pipeTo(dstLocal);
            };
            return io.smallrye.mutiny.vertx.AsyncResultUni.fromFuture(result);
        }

        public void pipeToAndAwait(WriteStream<Buffer> dst) {
            Uni<Void> result = pipeTo(dst);
            result.await().indefinitely();
        }


        public StreamChannelImpl pipeToAndForget(WriteStream<Buffer> dst) {
            pipeTo(dst).subscribe().with(ignored -> {
            });
            return this;
        }

        @Override
        public StreamChannel exceptionHandler(Consumer<Throwable> handler) {
            // The Consumer is wrapped in a core Handler so the core channel can call it with each
            // exception.
            io.vertx.core.Handler<java.lang.Throwable> handlerLocal = new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
            getDelegate().exceptionHandler(handlerLocal);
            // Each fluent setter returns this, so its chain keeps one wrapper and one toMulti cache.
            return this;
        }

        @Override
        public StreamChannel handler(Consumer<Buffer> handler) {
            // Each incoming Buffer reaches the Consumer through the wrapping Handler. Buffer is
            // already the core type, so no per-item conversion happens.
            io.vertx.core.Handler<io.vertx.core.buffer.Buffer> handlerLocal = new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler);
            getDelegate().handler(handlerLocal);
            return this;
        }

        @Override
        public StreamChannel pause() {
            // pause, resume and fetch are forwarded as-is and act on the core channel, which any
            // Multi from toMulti also reads from.
            getDelegate().pause();
            return this;
        }

        @Override
        public StreamChannel resume() {
            getDelegate().resume();
            return this;
        }

        @Override
        public StreamChannel fetch(long amount) {
            // amount is passed through unchanged, with no bounds check in this wrapper.
            getDelegate().fetch(amount);
            return this;
        }

        @Override
        public StreamChannel endHandler(Runnable endHandler) {
            // The core end handler receives a Void event; the lambda drops it and runs the
            // Runnable.
            io.vertx.core.Handler<java.lang.Void> endHandlerLocal = ignored -> endHandler.run();
            getDelegate().endHandler(endHandlerLocal);
            return this;
        }

        @Override
        public StreamChannel setWriteQueueMaxSize(int maxSize) {
            getDelegate().setWriteQueueMaxSize(maxSize);
            return this;
        }

        @Override
        public StreamChannel drainHandler(Runnable handler) {
            // Adapted the same way as endHandler: the Void drain event is dropped and the Runnable
            // runs.
            io.vertx.core.Handler<java.lang.Void> handlerLocal = ignored -> handler.run();
            getDelegate().drainHandler(handlerLocal);
            return this;
        }

        /**
         * Sets a {@code handler} called when the channel is closed.
         *
         * @param handler the handler, or {@code null} to remove it
         * @return a reference to this, so the API can be used fluently
         */
        @Override
        public StreamChannelImpl closeHandler(Runnable handler) {
            // Null is checked before wrapping because a lambda around a null Runnable would itself
            // be non-null, and the core channel could not tell it apart from a real handler.
            io.vertx.core.Handler<java.lang.Void> handlerLocal = (handler != null) ? ignored -> handler.run() : null;
            getDelegate().closeHandler(handlerLocal);
            return this;
        }

        /**
         * Sets a handler to be called at certain steps of the channel shutdown sequence.
         *
         * @param handler the handler, or {@code null} to remove it
         * @return a reference to this, so the API can be used fluently
         */
        @Override
        public StreamChannelImpl shutdownHandler(Consumer<java.time.Duration> handler) {
            // Same null check as closeHandler; the Consumer receives the Duration the core channel
            // passes at each shutdown step.
            io.vertx.core.Handler<java.time.Duration> handlerLocal = (handler != null) ? new io.smallrye.mutiny.vertx.DelegatingConsumerHandler<>(handler) : null;
            getDelegate().shutdownHandler(handlerLocal);
            return this;
        }

        @Override
        public Pipe<Buffer> pipe() {
            // Each call takes a new pipe from the core channel and wraps it in a new Mutiny Pipe,
            // with TypeArg.unknown() as the element type descriptor.
            io.vertx.core.streams.Pipe<Buffer> ret = getDelegate().pipe();
            io.smallrye.mutiny.vertx.TypeArg<Buffer> __typeArg_0 = io.smallrye.mutiny.vertx.TypeArg.unknown();
            return Pipe.newInstance(ret, __typeArg_0);
        }

        @Override
        public boolean writeQueueFull() {
            // Answered synchronously by the core channel; pair it with drainHandler to wait for
            // room before writing more.
            return getDelegate().writeQueueFull();
        }

        /**
         * Filled lazily by toMulti under its synchronized lock; once set it is never replaced.
         */
        private Multi<Buffer> multi;

        @Override
        @CheckReturnValue
        public synchronized Multi<Buffer> toMulti() {
            // The null check runs under the lock, so concurrent first calls create only one Multi.
            // For example, two threads calling toMulti at once both receive the same instance.
            if (multi == null) {
                // The Multi is built over the core channel itself, not over this wrapper.
                multi = MultiHelper.toMulti(getDelegate());
            }
            return multi;
        }

        public Iterable<Buffer> toBlockingIterable() {
            // Each call adds a new subscription to the cached Multi; iterating blocks the calling
            // thread while it waits for the next buffer.
            return toMulti().subscribe().asIterable();
        }

        public Stream<Buffer> toBlockingStream() {
            // Like toBlockingIterable but as a java.util.stream.Stream; consuming it blocks while
            // it waits for buffers.
            return toMulti().subscribe().asStream();
        }

    }
}

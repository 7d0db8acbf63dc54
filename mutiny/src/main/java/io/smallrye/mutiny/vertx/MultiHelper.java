/*
 * Each subscription installs fresh handlers on the one stream. A per-subscription done flag lets
 * only the first of failure, end or cancel take effect, and items arriving after that are dropped
 * instead of reaching the subscriber.
 */
package io.smallrye.mutiny.vertx;

import io.smallrye.mutiny.Multi;
import io.vertx.core.streams.ReadStream;

import java.util.concurrent.Flow;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

/**
 * Turns a Vert.x {@link ReadStream} into a {@link Multi}. The subscriber's requests become {@code fetch} calls on
 * the paused stream, the end of the stream completes the Multi and a stream failure fails it. A stream is read
 * by one subscriber at a time.
 */
public final class MultiHelper {

  private MultiHelper() {
  }

  public static <T> Multi<T> toMulti(ReadStream<T> stream) {
    return toMulti(stream, Function.identity());
  }

  /**
   * @param conversion applied to each item of the stream
   */
  public static <T, U> Multi<U> toMulti(ReadStream<T> stream, Function<T, U> conversion) {
    Flow.Publisher<U> publisher = subscriber -> {
      AtomicBoolean done = new AtomicBoolean();
      // Pausing before the handlers are set means no item is delivered until the subscriber has
      // received its subscription and requested.
      stream.pause();
      stream.exceptionHandler(failure -> {
        if (done.compareAndSet(false, true)) {
          subscriber.onError(failure);
        }
      });
      stream.endHandler(ignored -> {
        if (done.compareAndSet(false, true)) {
          subscriber.onComplete();
        }
      });
      stream.handler(item -> {
        if (!done.get()) {
          subscriber.onNext(conversion.apply(item));
        }
      });
      subscriber.onSubscribe(new Flow.Subscription() {
        @Override
        public void request(long n) {
          // Requests after termination or cancel are ignored, so a late request pulls no items
          // that no one would receive.
          if (!done.get()) {
            stream.fetch(n);
          }
        }

        @Override
        public void cancel() {
          if (done.compareAndSet(false, true)) {
            // Clearing all three handlers detaches this subscriber, so a later subscription can
            // install its own.
            stream.handler(null);
            stream.endHandler(null);
            stream.exceptionHandler(null);
          }
        }
      });
    };
    return Multi.createFrom().publisher(publisher);
  }
}

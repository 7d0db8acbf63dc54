/*
 * Pumps upstream items into a write stream with batched demand, stopping requests while
 * writeQueueFull is true and resuming from the drain handler. outstanding and done are shared by
 * upstream signals and stream callbacks under the instance lock.
 */
package io.smallrye.mutiny.vertx;

import io.vertx.core.streams.WriteStream;

import java.util.concurrent.Flow;

/**
 * A {@link Flow.Subscriber} that writes each item to a Vert.x {@link WriteStream} and ends the stream when the
 * upstream completes. It asks for more items only while the stream's write queue is not full, and waits for
 * its drain otherwise. A failed write cancels the upstream.
 *
 * @param <T> the item type
 */
public class WriteStreamSubscriber<T> implements Flow.Subscriber<T> {

  private static final long BATCH = 16;

  private final WriteStream<T> stream;
  private Flow.Subscription subscription;
  private long outstanding;
  private boolean done;

  public WriteStreamSubscriber(WriteStream<T> stream) {
    this.stream = stream;
  }

  @Override
  public void onSubscribe(Flow.Subscription s) {
    synchronized (this) {
      if (subscription != null) {
        s.cancel();
        return;
      }
      subscription = s;
    }
    // The drain handler is set before the first request, so a queue that fills during the first
    // batch can still resume.
    stream.drainHandler(ignored -> requestMore());
    requestMore();
  }

  @Override
  public void onNext(T item) {
    synchronized (this) {
      if (done) {
        return;
      }
      outstanding--;
    }
    stream.write(item).onFailure(failure -> cancel());
    requestMore();
  }

  @Override
  public void onError(Throwable failure) {
    synchronized (this) {
      // A failure only stops further writes and makes a later onComplete a no-op; the stream is
      // not ended here.
      done = true;
    }
  }

  @Override
  public void onComplete() {
    synchronized (this) {
      if (done) {
        return;
      }
      done = true;
    }
    stream.end();
  }

  private void cancel() {
    synchronized (this) {
      if (done) {
        return;
      }
      done = true;
    }
    subscription.cancel();
  }

  private void requestMore() {
    synchronized (this) {
      // A new batch waits until all requested items have arrived; with outstanding 3, no request
      // is made even if the queue has room.
      if (done || outstanding > 0 || stream.writeQueueFull()) {
        return;
      }
      outstanding = BATCH;
    }
    subscription.request(BATCH);
  }
}
